/*
 * Main screen of the app: a bottom menu that swaps fragments into the main content area, plus a
 * side drawer whose items open other screens, run account actions or clear the cache. onCreate
 * sets up the menu and drawer, shows the first tab and may check for an update. The logged-in
 * state is read from App.GUID: saveCurrentUser sets or clears it, and setNavigationViewItem
 * redraws the drawer from it in onCreate, onStart and after login. The push library's click result
 * is kept in a static field in onStart, so the static setFragmentint can tell whether the screen
 * was opened from a notification.
 */
package cn.bravidor.handinfo.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.V21.SimpleHtmlActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.cache.DiskGildeCache;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.finger.BiometricPromptManager;
import cn.bravidor.handinfo.fragment.BusinessFragmemt;
import cn.bravidor.handinfo.fragment.NewCustomFragment;
import cn.bravidor.handinfo.fragment.NewMessageFragment;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.network.api.LoginApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.PayMentTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.tools.UpdateApkUtils;
import cn.bravidor.handinfo.view.ButtonMenuView;

import com.google.android.material.navigation.NavigationView;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;

import app.net.callback.SimpleSubscriber;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import retrofit2.Retrofit;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";
    private static int currentIndex;
    /**
     * Written in onStart and read then cleared by setFragmentint; static so that static method can
     * see it.
     */
    static XGPushClickedResult xgPushClickedResult;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    private PayMentTools payMentTools;
    private BiometricPromptManager mManager;
    Button btn_login;
    TextView tv_username;

    /**
     * Static so setFragmentint can reach the menu without an instance; it is only valid after
     * onCreate has assigned it.
     */
    private static ButtonMenuView buttomMenu;
    Subscription subscription = null;
    /**
     * Carries the server message from onNext to onCompleted in unBind, where it is decoded and
     * shown.
     */
    private String msg;
    private void aotuLogin() throws JSONException, UnsupportedEncodingException {
        SharedPreferencesTools tools = SharedPreferencesTools.newInstance(MainActivity.this, "shareCurrent");
        UserResult userResult = (UserResult) tools.getInfo("currentUser");
        initDeviceInfo();
        if (userResult != null && userResult.GUID != null) {
            Log.e(TAG, "aotuLogin: 自动登陆了" );
            SimpleSubscriber simpleSubscriber = new SimpleSubscriber<UserResult>() {
                @Override
                public void onError(Throwable error) {
                    error.printStackTrace();
                    ToastUtil.showMsg_By_String(MainActivity.this, "自动登录失败,请自助登录", Toast.LENGTH_SHORT, Gravity.CENTER);

                }

                @Override
                public void onComplete() {
                    super.onComplete();
                buttomMenu.setFragmentByIndex(0);
                buttomMenu.setFragmentByIndex(4);
                try {
                    setNavigationViewItem();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                }

                @Override
                public void onNext(UserResult userResult) {
                    if (userResult.getSuccess() == 0) {
                        try {
                            ToastUtil.showMsg_By_String(MainActivity.this, "自动登录失败,请自助登录(" + CommonTools.decode2String(userResult.getMessage()) + ")", Toast.LENGTH_SHORT, Gravity.CENTER);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        saveCurrentUser(null);
                    } else {
                        saveCurrentUser(userResult);
                    }
                }
            };
            ApiLoader apiLoader = new ApiLoader(simpleSubscriber, MainActivity.this);
            ApiRequest apiRequest = new ApiRequest() {
                @Override
                public Observable<UserResult> getObservable(Retrofit retrofit) throws JSONException {
                    LoginApi api = retrofit.create(LoginApi.class);
                    ParamFactory paramFactory = ParamFactory.createFratory();
                    return api.doLogin(paramFactory.createAutoLogin(userResult.GUID, userResult.userInfo.getMobileNumber()));
                }
            };
            apiRequest.setBaseUrl(ProjectConfig.BASEURL);
            apiLoader.load(apiRequest);
        }
    }
    /**
     * Must run before any setFragmentByIndex call, because it tells the bottom menu which
     * container to put fragments into.
     */
    private void init() throws JSONException {
        buttomMenu.setFragmentLayout(R.id.main_content);
        payMentTools = new PayMentTools(this);
    }

    /**
     * Needs mNavigationView bound by ButterKnife first; it fills btn_login and tv_username, which
     * setNavigationViewItem and setUserName use later.
     */
    private void initNavigationView() throws UnsupportedEncodingException {
        View headerView = mNavigationView.getHeaderView(0);
        tv_username =  headerView.findViewById(R.id.username);

        btn_login = (Button) mNavigationView.getHeaderView(0).findViewById(R.id.login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                // Request code 1006 is the one onActivityResult checks to refresh the drawer after
                // a login.
                startActivityForResult(intent, 1006);
            }
        });

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.item_wxjiebang:
                        //解绑微信
                        unBind("1");
                        break;
                    case R.id.item_qqjiebang:
                        //解绑qq
                        unBind("2");
                        break;
                    case R.id.item_share:
                        Intent intent02 = new Intent(MainActivity.this, SimpleHtmlActivity.class);
                        // urlType picks the page SimpleHtmlActivity shows: 1 here and 2 for the
                        // error item below.
                        intent02.putExtra("urlType", 1);
                        startActivity(intent02);
                        break;
                    case R.id.item_error:
                        Intent intent01 = new Intent(MainActivity.this, SimpleHtmlActivity.class);
                        intent01.putExtra("urlType", 2);
                        startActivity(intent01);
                        break;
                    case R.id.item_lizhonghuansuan:
                        Intent sShopIntent = new Intent();
                        sShopIntent.setClass(MainActivity.this, LiZhongHuanSuanActivity.class);
                        startActivity(sShopIntent);
                        break;
                    case R.id.item_shoucang:
                        //收藏
                        Intent shouCangIntent = new Intent(MainActivity.this, ShouCangActivity.class);
                        startActivity(shouCangIntent);
                        break;
                    case R.id.item_account_info:
                        if(App.GUID!=null){
                            Intent account = new Intent(MainActivity.this, MyAccountInformation.class);
                            startActivity(account);
                        }
                        break;
                    case R.id.item_privacy:
                        //隐私政策
                        long timemi = System.currentTimeMillis();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        String url = "https://www.portal.example/secret/privacy_policy.html?timemills="+timemi+"&device_type=1";

                        bundle.putString("url", url);
                        bundle.putInt("htmlType",  2);
                        bundle.putString("title", "示例APP隐私政策");
                        intent.putExtras(bundle);
                        intent.setClass(MainActivity.this, HtmlActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.item_recharge:
                        Intent intentBanBenGengXin = new Intent(MainActivity.this, RechargeProtocolActivity.class);
                        startActivity(intentBanBenGengXin);
                        break;
                    case R.id.item_jiancegengxin:
                        int id = menuItem.getItemId();
                        UpdateApkUtils.detectionUpdateHttp(MainActivity.this);
                        break;
                    case R.id.item_zizhujiebang:
                        Intent intentZiZhu = new Intent(MainActivity.this, HelPunBundLingActivity.class);
                        startActivity(intentZiZhu);
                        break;

                    case R.id.item_finger:
                        // Fingerprint checks need API 23 or higher; below that, or when the device
                        // has no hardware, no enrolled fingerprint or no secure lock screen, only
                        // a toast is shown.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            mManager = BiometricPromptManager.from(MainActivity.this);
                            if(mManager.isHardwareDetected()&&mManager.hasEnrolledFingerprints()&& mManager.isKeyguardSecure()){
                                if(App.GUID!=null){
                                    Intent intentFingerActivity = new Intent(MainActivity.this, FingerActivity.class);
                                    startActivity(intentFingerActivity);
                                }else{
                                    // When logged out, the stored "open_finger" flag (default
                                    // false) decides the path: true opens the login screen, false
                                    // shows a dialog telling the user to turn fingerprint login on
                                    // first.
                                    SharedPreferences spf = getSharedPreferences("share",MODE_PRIVATE);
                                     App.OPEN_FINGER = spf.getBoolean("open_finger",false);
                                    if(  App.OPEN_FINGER ){
                                        Intent intentLogin = new Intent(MainActivity.this, LoginActivity.class);
                                        startActivity(intentLogin);
                                    }else{
                                        showTsDiaolg();
                                    }
                                }
                            }else{
                                ToastUtil.showMsg_By_String(MainActivity.this, getResources().getString(R.string.no_finger), 0);
                            }
                        }else{
                            ToastUtil.showMsg_By_String(MainActivity.this, getResources().getString(R.string.no_finger), 0);
                        }

                        break;
                    case R.id.item_logoff://注销
                        initLogoffDialog();
                        break;
                    case R.id.item_logout:
                        initLogoutDialog(drawerLayout);
                        break;
                    case R.id.item_clear_cache:
                        DiskGildeCache.deleteFilesByDirectory(MainActivity.this);//清理缓存
                        break;


                    default:
                        break;
                }
                /**
                 * 隐藏DrawerLayout布局
                 */
                drawerLayout.closeDrawers();
                return true;
            }
        });
    }

    /**
     * Stores the given user under "currentUser" (null included) and keeps App.GUID in step with
     * it. A non-null user registers for push with the tag list from "phoneInfo" and the user's own
     * Tags; null clears App.GUID and unregisters push.
     */
    private void saveCurrentUser(UserResult userResult) {
        SharedPreferencesTools tools = SharedPreferencesTools.newInstance(this, "shareCurrent");
        tools.saveInfo(userResult, "currentUser");
        SharedPreferencesTools phoneInfohareshare = SharedPreferencesTools.newInstance(this, "phoneInfo");

        List<String> userTag = (List<String>) phoneInfohareshare.getInfo("tag");
        Log.e(TAG, "saveCurrentUser: "+(userResult != null ? userResult.GUID : null) );
        if (userResult != null) {
            App.GUID = userResult.GUID;
            registerPush(userTag,userResult.Tags);


        } else {
            App.GUID = null;
            unRegisterPush();
        }
    }

    /**
     * Called from outside without an instance. When the screen was not opened from a notification
     * click, the bottom menu is set to index 0 and then 4, so index 4 is the one left showing. The
     * stored click result is cleared in both cases, so only the first call after a notification
     * skips the switch.
     */
    public static  void  setFragmentint(){

        Log.e(TAG, "setFragmentint: ");
        if(xgPushClickedResult==null){
            buttomMenu.setFragmentByIndex(0);
            buttomMenu.setFragmentByIndex(4);
        }
        xgPushClickedResult = null;
    }

    /**
     * The true name is decoded before it is shown. An empty result falls back to a fixed
     * placeholder name, and a missing user or user info shows the "please login" text.
     */
    private void setUserName() throws UnsupportedEncodingException {
        SharedPreferencesTools tools = SharedPreferencesTools.newInstance(this, "shareCurrent");
        UserResult userResult = (UserResult) tools.getInfo("currentUser");
        if (userResult != null&&userResult.userInfo != null) {
            String username = CommonTools.decode2String(userResult.userInfo.getTrueName());
            tv_username.setText(username.equals("") ? "测试用户" : username);

        } else {
            tv_username.setText(getResources().getString(R.string.please_login));
        }
    }


    @Override
    public void onBackPressed() {
        // The back key first closes an open left drawer; only when the drawer is closed does it go
        // on to the default back handling.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers(); // 关闭抽屉
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e(TAG, "进来MainActivity了！！");
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById and ButterKnife.bind, otherwise the menu and
        // drawer views cannot be found.
        setContentView(R.layout.activity_main_layout);
        buttomMenu = findViewById(R.id.buttom_menu);
        ButterKnife.bind(this);//黄油刀绑定注解
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, content is laid out under the status bar and the bar is made
            // transparent.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(option);
            //设置状态栏颜色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        currentIndex = 0;

        try {
            // init has to come before setFragmentByIndex(0) so the bottom menu already knows its
            // container.
            init();
            buttomMenu.setFragmentByIndex(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The drawer views and listeners are set up first, then the items are shown for the
            // current login state.
            initNavigationView();
            setNavigationViewItem();//设置登录状态
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //检查更新
        try {
            updataApk();
        } catch (ParseException e) {
            e.printStackTrace();
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 1 are handled. 1006 refreshes the drawer after login; 6001, 4097
        // and 4098 put a new business, custom or message fragment into the main content.
        if (resultCode == 1) {
            /**
             * 用户名抽屉
             */
            if (requestCode == 1006) {
                try {
                    setNavigationViewItem();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 6001) {
                FragmentTransaction s01 = getSupportFragmentManager().beginTransaction();
                s01.replace(R.id.main_content, new BusinessFragmemt());
                s01.commit();
            } else if (requestCode == 4097) {
                FragmentTransaction s011 = getSupportFragmentManager().beginTransaction();
                s011.replace(R.id.main_content, new NewCustomFragment());
                s011.commit();
            } else if (requestCode == 4098) {
                FragmentTransaction s02 = getSupportFragmentManager().beginTransaction();
                s02.replace(R.id.main_content, new NewMessageFragment());
                s02.commit();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Reports the stop to the push library, paired with the onActivityStarted calls in onStart
        // and onResume.
        XGPushManager.onActivityStoped(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The log line itself calls onActivityStarted, so the push library is notified on every
        // resume as well as in onStart.
        Log.e(TAG, "onResume: "+XGPushManager.onActivityStarted(this) );
        // Tabs 3 and 4 are only shown to a logged-in user; if App.GUID is null while one of them
        // is current, the menu goes back to tab 0.
        if(App.GUID==null&&(buttomMenu.getCurrentIndex()==3 || buttomMenu.getCurrentIndex()==4)){
            buttomMenu.setFragmentByIndex(0);
        }
        drawerLayout.closeDrawers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        try{
            // A non-null result means the activity was started from a push click. It is saved for
            // setFragmentint, and the drawer refresh is skipped in that case. Any exception here,
            // including one from the drawer refresh, is only printed.
            XGPushClickedResult clickedResult =  XGPushManager.onActivityStarted(this);
            xgPushClickedResult = clickedResult;
            if(clickedResult!=null){
                Log.e(TAG, "onStart:xgPushClickedResult不为空 " );
            }else{
                setNavigationViewItem();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if(subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    /**
     * 根据是否登录状态显示 菜单内容
     */
    void setNavigationViewItem() throws UnsupportedEncodingException {
        // Logged out: the login button is shown, the name is hidden and the nine account items are
        // hidden. Logged in: the same items and the name are shown and the button is hidden.
        // setUserName runs in both cases.
        if (App.GUID == null) {
            btn_login.setVisibility(View.VISIBLE);
            tv_username.setVisibility(View.GONE);
            mNavigationView.getMenu().findItem(R.id.item_logout).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_logoff).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_account_info).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_recharge).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_shoucang).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_wxjiebang).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_qqjiebang).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_share).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.item_error).setVisible(false);

        } else {
            mNavigationView.getMenu().findItem(R.id.item_logout).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_logoff).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_account_info).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_recharge).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_shoucang).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_wxjiebang).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_qqjiebang).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_share).setVisible(true);
            mNavigationView.getMenu().findItem(R.id.item_error).setVisible(true);

            btn_login.setVisibility(View.GONE);
            tv_username.setVisibility(View.VISIBLE);
        }
        setUserName();
    }

    /**
     * Checks for an update when no check date is stored, or when the stored date is earlier than
     * today. Both sides go through the same sdf format, so the comparison uses only the precision
     * that format keeps. Today's date is saved on every call, so later starts on the same day skip
     * the check.
     */
    private void updataApk() throws ParseException {
        SharedPreferencesTools phoneInfohareshare = SharedPreferencesTools.newInstance(getApplicationContext(), "phoneInfo");
        Object updataDate = phoneInfohareshare.getInfo("lastupdata_date");
        if(updataDate !=null){
            if(sdf.parse(updataDate.toString()).getTime()<sdf.parse(sdf.format(new Date())).getTime()){
                //数据不是当天进入进入本页面时检测更新
                UpdateApkUtils.detectionUpdateHttp(MainActivity.this);
            }
        }else{
            UpdateApkUtils.detectionUpdateHttp(MainActivity.this);
        }
        phoneInfohareshare.saveInfo(sdf.format(new Date()),"lastupdata_date");
    }

    private void showTsDiaolg() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示");
        dialog.setMessage("您未开启指纹登录，请先登录后前往“左边侧滑栏>指纹登录”开启 ");
        // Confirming closes the dialog and still opens the login screen, so the user can log in
        // and then turn fingerprint login on.
        dialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        Intent intentLogin = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intentLogin);
                    }
                });

        dialog.create().show();
    }

    /**
     * Sends an unbind request for the given account type ("1" or "2" from the drawer) with ids
     * read from the stored current user. Work runs on the io scheduler and results arrive on the
     * main thread.
     */
    private void unBind(String tag){
        SharedPreferencesTools tools = SharedPreferencesTools.newInstance(MainActivity.this, "shareCurrent");
        UserResult user = (UserResult) tools.getInfo("currentUser");
      Subscriber<BaseResults> subscriber =   new Subscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults results) {
                msg = results.getMessage();
            }

            @Override
            public void onError(Throwable t) {

                // In RxJava 1, onError and onCompleted do not both run, so only one toast is
                // shown: either this error text or the decoded server message.
                msg = getResources().getString(R.string.toast_info_error_1);
                ToastUtil.showMsg_By_String(App.newInstance(), msg, 0);

            }

            @Override
            public void onCompleted() {
                try {
                    ToastUtil.showMsg_By_String(MainActivity.this, CommonTools.decode2String(msg), 0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        // The subscription is kept through addSubscription and netSubscription, so its lifetime is
        // tied to the activity's own handling.
        addSubscription(netSubscription = NetWork.getHomePageApi(MainActivity.this).unBind(ParamFactory.createFratory().createUnBind(tag,user.userInfo.getMid(),user.userInfo.getUid(),user.userInfo.getUserType())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }
}
