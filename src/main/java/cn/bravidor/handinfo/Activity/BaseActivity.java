/*
 * Base activity that the app's screens extend. On creation it sends the user to EntryActivity when
 * App.SIGNCS is unset, builds shared helpers and publishes itself as App.activity. On start it
 * sets the title and the login icon according to the concrete subclass and App.GUID. The login,
 * logout and push-binding flows share App.GUID, the "phoneInfo" and "shareCurrent" preference
 * stores, and currentCode, which setTitle and doLogin write and initLogout and
 * startActivityForResult read. RxJava subscriptions added through addSubscription are released in
 * onDestroy.
 */
package cn.bravidor.handinfo.Activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.bravidor.handinfo.Activity.V21.LoginOffActivity;
import cn.bravidor.handinfo.Activity.V21.NewMarketActivity;
import cn.bravidor.handinfo.Activity.V21.NewSearchResultActivity;
import cn.bravidor.handinfo.Activity.V21.SmsAdvancedSearchActivity;
import cn.bravidor.handinfo.Activity.V21.SmsOrderConfirmActivity;
import cn.bravidor.handinfo.Activity.V21.SmsSearchActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.Device;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.fragment.BaseFragment;
import cn.bravidor.handinfo.fragment.BusinessFragmemt;
import cn.bravidor.handinfo.fragment.CustomizedFragment;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.DateTools;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;
import cn.bravidor.handinfo.tools.LoginTools;
import cn.bravidor.handinfo.tools.PermissionUtil;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.LoadingDialog;

import com.tbruyelle.rxpermissions.RxPermissions;

import com.mibenia.paysdk.MibeNia;
import com.mob.MobSDK;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.zhaofy.textbannerlibrary.TextBannerView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * Implements PermissionUtil.PermissionGrant with an empty onPermissionGranted, so subclasses that
 * need permission results override it.
 */
public class BaseActivity extends RxAppCompatActivity implements PermissionUtil.PermissionGrant {

    protected LoadingDialog loading;

    private static final String TAG = "BaseActivity";

    protected TextView tv_title;

    protected String msg;
    protected ImageView iv_Login_Logout;

    protected LoadingDialogUtil loadingDialogUtil;

    /**
     * Starts at 0. setTitle sets it to 1006, 1009, 1012 or 1013 for some subclasses, and doLogin
     * changes it to 6001 when a BusinessFragmemt is attached. It is used as the login request code
     * and chooses the navigation refresh in initLogout.
     */
    private int currentCode = 0;

    /**
     * Stored by exitCurrentUI, which keeps the last CustomizedFragment it finds. onActivityResult
     * puts it back into R.id.main_content after login returns for request 1008.
     */
    private Fragment currentFragment = null;

    protected ParamFactory paramFactory;

    private BasePresenter presenter;
    protected App application;
    protected DateTools dateTools;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    protected View v_snackbar;
    private boolean isUpdate = true;
    protected RxPermissions rxPermissions;
    private TelephonyManager telephonyManager;
    protected Subscription netSubscription;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Optional callback, set through setOnLogoutListenser and fired as the last step of
     * initLogout.
     */
    private onLogoutListener logoutListener;
    Subscription subscription = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EntryActivity and HtmlActivity are exempt; any other screen opened while App.SIGNCS is
        // null is replaced by EntryActivity. There is no return after finish(), so the rest of
        // onCreate still runs and the fields are still initialized.
        if (App.SIGNCS == null && !(this instanceof EntryActivity) && !(this instanceof HtmlActivity)) {
            Log.e(TAG, "onCreate: signcs为空");
            Intent intent = new Intent();
            intent.setClass(this, EntryActivity.class);
            startActivity(intent);
            finish();
        }
        loadingDialogUtil = LoadingDialogUtil.newInstance();
        // App.activity always points at the most recently created screen, whatever its type.
        App.activity = this;
        paramFactory = ParamFactory.createFratory();
        presenter = new BasePresenter(this);
        // dateTools is null on every new instance, so this block runs once per instance and also
        // sets application and loading.
        if (dateTools == null) {
            dateTools = DateTools.newInstance();
            application = App.newInstance();
            loading = LoadingDialog.newInstance(this);
        }
        rxPermissions = new RxPermissions(this);
        Log.e(getClass().getName(), "onCreate");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The views are looked up on every start and may be null if a layout lacks them. setTitle
        // and setLoginIcon must come after these lookups because they read tv_title and
        // iv_Login_Logout.
        tv_title = findViewById(R.id.titleName);
        iv_Login_Logout = (ImageView) findViewById(R.id.title_login_logout);
        v_snackbar = findViewById(R.id.snackbar);
        setTitle();
        setLoginIcon();
        Log.e(getClass().getName(), "开始");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e(getClass().getName(), ":onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every subscription registered through addSubscription, so network results stop
        // reaching a destroyed screen.
        unsubcrible();
        Log.e(getClass().getName(), ":销毁");
    }

    /**
     * Loads the Device saved under "device" in "phoneInfo", building and saving one the first
     * time. It then fills App.device, App.SIGNCS and App.GUID.
     */
    protected void initDeviceInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("share", Context.MODE_PRIVATE);
        boolean isFirstIn = sharedPreferences.getBoolean("is_yinsi", false);
        // Everything below runs only after the "is_yinsi" flag is true. Device data, SIGNCS,
        // MobSDK consent and MibeNia start are all gated on it.
        if (isFirstIn) {
            SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.newInstance(getApplicationContext(), "phoneInfo");
            Device device = (Device) sharedPreferencesTools.getInfo("device");
            if (device == null) {
                device = new Device();
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                // The ANDROID_ID value is what gets stored in the device's imei field. That field
                // later becomes App.SIGNCS.
                String pushtoken = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
                String imei = pushtoken;
                device.setImei(imei);
                String deviceType = Build.MODEL;
                device.setSystemTypeString(deviceType);
                String deviceVersion = Build.VERSION.RELEASE;
                device.setSystemVersion(deviceVersion);
                sharedPreferencesTools.saveInfo(device, "device");
            }
            App.device = device;
            // This method is where the class sets App.SIGNCS, the value that onCreate checks
            // before letting a screen stay open.
            App.SIGNCS = device.getImei();
            sharedPreferencesTools = SharedPreferencesTools.newInstance(getApplicationContext(), "shareCurrent");
            UserResult currentUser = (UserResult) sharedPreferencesTools.getInfo("currentUser");
            // A null App.GUID means logged out; setLoginIcon, doLogin and initTPNSPushSDK all
            // branch on it.
            if (currentUser == null) {
                App.GUID = null;
            } else
                App.GUID = currentUser.GUID;
            MobSDK.submitPolicyGrantResult(true, null);
            MibeNia.getInstance().init(this);
        }
    }

    /**
     * Despite its name, this opens LoginOffActivity directly and shows no dialog.
     */
    protected void initLogoffDialog() {
        Intent intent = new Intent();
        intent.setClass(this, LoginOffActivity.class);
        startActivity(intent);
    }

    /**
     * 退出登录对话框
     */
    protected void initLogoutDialog(@Nullable DrawerLayout drawerLayout) {
        // Confirming runs initLogout and then closes the drawer from the left if one was given.
        // Cancel only dismisses. An UnsupportedEncodingException is printed and not shown to the
        // user.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.logout_sure));
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    initLogout();
                    if (drawerLayout != null)
                        drawerLayout.closeDrawer(Gravity.LEFT);

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * 退出登录
     */
    protected void initLogout() throws UnsupportedEncodingException {
        // A "currentUser" entry must already be saved in "shareCurrent", since its GUID is cleared
        // without a null check.
        SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.newInstance(this, "shareCurrent");
        UserResult currentUser = (UserResult) sharedPreferencesTools.getInfo("currentUser");
        // Push is unregistered before the GUID is cleared; unRegisterPush reads the stored token
        // from "phoneInfo".
        unRegisterPush();
        currentUser.GUID = null;
        sharedPreferencesTools.saveInfo(currentUser, "currentUser");
        App.GUID = null;
        if (iv_Login_Logout != null) {
            iv_Login_Logout.setBackground(getResources().getDrawable(R.drawable.ic_login));
        }
        // In setTitle, 1006 is set only for MainActivity and 1009 only for MessageActivity, so
        // each cast matches the running class. If doLogin has since changed currentCode to 6001,
        // neither refresh runs.
        if (currentCode == 1006) {
            ((MainActivity) this).setNavigationViewItem();
        } else if (currentCode == 1009) {
            ((MessageActivity) this)._setNavigationView();
        }
        // Runs after the GUID is cleared, so the fragments it resets see the logged-out state; the
        // listener fires last.
        exitCurrentUI();
        if (logoutListener != null)
            logoutListener.onLogout();

    }

    /**
     * 退出登录后离开需要登录的界面，主界面中的需登录页面改为登录提示
     */
    private void exitCurrentUI() {
        // Reads the class name of the top activity in the current task and matches it by
        // substring. For a name ending in SearchActivity, this screen finishes. For one ending in
        // MainActivity, the screen stays and its fragments are reset. The finish() acts on this
        // instance, not on the top activity.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        String className = activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
        Log.e(TAG, "当前ac名称:" + className);
        if (!className.contains("MainActivity") && !className.contains("MessageActivity")
                && !className.contains("PingJiaActivity")) {
            finish();
        } else {
            // Each CustomizedFragment is switched to its needs-login state with code 1008 and
            // remembered; if there are several, the last one wins. Each BusinessFragmemt is
            // replaced in main_content by a fresh instance.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CustomizedFragment) {
                    currentFragment = fragment;
                    LoginTools.newInstanceWithFragMent(fragment).setNeedLogin(1008);
                    continue;
                }
                if (fragment instanceof BusinessFragmemt) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_content, new BusinessFragmemt());
                    transaction.commit();
                }
            }
        }
    }

    /**
     * Passes the phone number and target view to BasePresenter.getCheckCode; a JSONException is
     * only printed.
     */
    protected void getYZM(String tel, TextView v) {
        try {
            presenter.getCheckCode(tel, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the device from XG and then asks the server to UnbindTags the saved token. The
     * "" + concatenation turns a missing token into the text "null" rather than a null reference.
     */
    protected void unRegisterPush() {
        XGPushManager.unregisterPush(this);
        SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.newInstance(this, "phoneInfo");
        String token = "" + sharedPreferencesTools.getInfo("xg_push_token");
        bindPush("UnbindTags", token);
    }

    /**
     * Has a side effect: when the back stack is non-empty, it pops the top entry and reports true.
     * The pop itself happens asynchronously.
     */
    private boolean isHasFragment() {
        boolean isHasFragment = false;
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            isHasFragment = false;
        } else {
            isHasFragment = true;
            getSupportFragmentManager().popBackStack();
        }
        return isHasFragment;
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        boolean hasFragment = isHasFragment();
        if (!hasFragment) {
            if (this instanceof MainActivity) {
                // exitTime starts at 0, so the first press always shows the toast. With a press at
                // 10000 ms, the next press at 11500 (a gap of 1500) exits the app, while one at
                // 12500 (a gap of 2500) shows the toast again and resets exitTime.
                if ((System.currentTimeMillis() - exitTime) > 2000) {
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    exitTime = System.currentTimeMillis();
                } else {
                    finish();
                    System.exit(0);
                }
            }
        }
        // Activities other than MainActivity finish here once the back stack held nothing to pop.
        if (!hasFragment && !(this instanceof MainActivity))
            finish();
    }

    /**
     * Picks the title by checking instanceof in order, and the first match wins; a subclass of a
     * listed class must be placed before its parent. MainActivity only gets a code, and
     * HtmlActivity gets no title.
     */
    private void setTitle() {
        String title = null;

        if (this instanceof HtmlActivity) {
            title = null;
        } else if (this instanceof JiaGeZhiShuActivity) {
            title = getResources().getString(R.string.jiagezhishu);
        } else if (this instanceof LoginActivity) {
            // This is called without a null check, so the layouts of LoginActivity, RegistActivity
            // and SearchActivity must contain title_login_logout.
            iv_Login_Logout.setVisibility(View.GONE);
            title = getResources().getString(R.string.logintitle);
        } else if (this instanceof RegistActivity) {
            iv_Login_Logout.setVisibility(View.GONE);
            title = getResources().getString(R.string.regist);
        } else if (this instanceof SearchActivity) {
            iv_Login_Logout.setVisibility(View.GONE);
            title = getResources().getString(R.string.search);
        } else if (this instanceof NewSearchResultActivity) {
            title = getResources().getString(R.string.search_result);
        } else if (this instanceof CloudActivity) {
            title = getResources().getString(R.string.gangchangmap);
        }  else if (this instanceof HuiLvGuShiActivity) {
            title = getResources().getString(R.string.huilvgushi);
        } else if (this instanceof PriceHuiZongActivity) {
            title = getResources().getString(R.string.jiagehuizong);
        }   else if (this instanceof PriceHuiZongDetailActivity) {
            title = getResources().getString(R.string.jiagehuizongdetail);
        }
        else if (this instanceof QiHuoShiChangActivity) {
            title = getResources().getString(R.string.qihuomarket);
        } else if (this instanceof MainActivity) {
            currentCode = 1006;
        } else if (this instanceof NewMarketActivity) {
            title = getResources().getString(R.string.hangqing);
        } else if (this instanceof MaketListLevel3Activity) {
            title = getResources().getString(R.string.hangqingxiangxi);
        } else if (this instanceof MyAccountInformation) {
            title = getResources().getString(R.string.zhanghaoxinxi);
        } else if (this instanceof LiZhongHuanSuanActivity) {
            title = getResources().getString(R.string.lizhonghuansuan);
        } else if (this instanceof HelPunBundLingActivity) {
            title = getResources().getString(R.string.zizhujiebang);
        } else if (this instanceof ScreeningActivity) {
            title = getResources().getString(R.string.shaixuan);
        } else if (this instanceof ForgotPasswordActivity) {
            title = getResources().getString(R.string.wangjimima);
        } else if (this instanceof CustomScanActivity) {
            title = getResources().getString(R.string.saoyisao);
        } else if(this instanceof MessageActivity){
            currentCode = 1009;
            title = getResources().getString(R.string.steelhomesms);
        }else if (this instanceof PingJiaActivity) {
            title = getResources().getString(R.string.pingjia);
            currentCode = 1012;
        }else if (this instanceof ReChargeActivity) {
            title = getResources().getString(R.string.recharge_center);
        }  else if (this instanceof RechargeProtocolActivity) {
            title = getResources().getString(R.string.recharge_protocol);
        }else if (this instanceof MessageTaoCanActivity) {
            title = getResources().getString(R.string.message_taocan);
            currentCode = 1013;
        } else if (this instanceof SmsSearchActivity) {
            title = getResources().getString(R.string.text_sms_search);
        } else if(this instanceof SmsAdvancedSearchActivity){
            title = getResources().getString(R.string.text_sms_advance_search);
        } else if (this instanceof SmsOrderConfirmActivity) {
            title = getResources().getString(R.string.text_sms_order_submit);
        }



        // A null title leaves whatever text the layout already gives the title view.
        if (tv_title != null && title != null)
            tv_title.setText(title);
    }

    /**
     * Shows the login icon when App.GUID is null and the logout icon otherwise.
     */
    private void setLoginIcon() {
        if (iv_Login_Logout != null)
            if (App.GUID == null) {
                iv_Login_Logout.setBackground(getResources().getDrawable(R.drawable.ic_login));
            } else {
                iv_Login_Logout.setBackground(getResources().getDrawable(R.drawable.ic_logout));
            }
    }

    /**
     * Works as a toggle. When logged out, it opens LoginActivity for a result using currentCode.
     * When logged in, it asks for logout confirmation with no drawer to close.
     */
    public void doLogin(View view) {
        if (App.GUID == null) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                Iterator<Fragment> iterator = fragments.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = iterator.next();
                    // The loop only picks the request code; the login screen starts once after it.
                    if (fragments != null && fragment instanceof BaseFragment) {
                        if (fragment instanceof BusinessFragmemt)
                            currentCode = 6001;
                    }
                }
                startActivityForResult(intent, currentCode);
            } else {
                startActivityForResult(intent, currentCode);
            }

        } else {
            initLogoutDialog(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login that returns result code 1 for request 1008, the code given to LoginTools
        // in exitCurrentUI, restores the remembered fragment.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1 && requestCode == 1008) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_content, currentFragment);
            transaction.commit();
        }
    }

    /**
     * Reuses the tags last saved under "tag" in "phoneInfo". It passes the given preferences
     * helper so that a successful registration records the bind time.
     */
    public void regisetPush(SharedPreferencesTools sharedPreferencesTools) {
        List<String> tags = (List<String>) SharedPreferencesTools.newInstance(this, "phoneInfo").getInfo("tag");
        regisetPush(sharedPreferencesTools, tags);
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    /**
     * 注册推送
     *
     * @param tags 推送标签
     */
    protected void registerPush(final List<String> loginTags, List<String> tags) {
        // Only tags is forwarded, and with no preferences helper, so a successful registration
        // saves the token and tags but no bind time.
        regisetPush(null, tags);
    }

    /**
     * Configures XG and registers the device. On success it saves the tags, calls BindTags on the
     * server with the token, records the bind time when a helper was given, and stores the token
     * that unRegisterPush reads later. A failure is only logged.
     */
    private void regisetPush(final SharedPreferencesTools sharedPreferencesTools, final List<String> tags) {
        XGPushConfig.enableOtherPush(this, true);
        XGPushConfig.enableDebug(this, false);
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.e("TPush", "注册成功，设备token为1：" + data);
                String token = (String) data;
                if (tags != null) {
                    setTag(tags);
                }
                Log.e("TPush", "注册成功，设备token为：" + token);
                bindPush("BindTags", "" + token);
                if (sharedPreferencesTools != null)
                    sharedPreferencesTools.saveInfo(new Date().getTime(), "xg_bing_date");
                // This local helper shadows the parameter and always writes to "phoneInfo",
                // whichever helper was passed in.
                SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.newInstance(BaseActivity.this, "phoneInfo");
                sharedPreferencesTools.saveInfo(token, "xg_push_token");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.e("TPush", "注册失败，设备token为2：" + data);
            }
        });
    }

    /**
     * Saves the tag list under "tag", where the public regisetPush reads it back.
     */
    private void setTag(List<String> tags) {
        SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.newInstance(this, "phoneInfo");
        sharedPreferencesTools.saveInfo(tags, "tag");
    }

    /**
     * Runs only when logged in. It registers again if no bind time is stored or the stored one is
     * at least 1440000 ms old. For example, a bind at 1000000 ms and a check at 2440000 ms gives
     * 1000000 + 1440000 <= 2440000, so it registers again.
     */
    public void initTPNSPushSDK() {
        if (App.GUID != null) {
            SharedPreferencesTools sharedPreferencesTools = SharedPreferencesTools.newInstance(getApplicationContext(), "phoneInfo");
            Object bindDate = sharedPreferencesTools.getInfo("xg_bing_date");
            // 从未绑定过，或距上次绑定已超过间隔时，重新注册推送
            new Thread(() -> {
                if (bindDate == null) {
                    regisetPush(sharedPreferencesTools);
                } else if ((Long) bindDate + 1440000L <= new Date().getTime()) {
                    regisetPush(sharedPreferencesTools);
                }
            }).start();
        }
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread. Success
     * decodes and logs the server message and sets isUpdate. Any error shows a toast and prints
     * the stack trace.
     */
    private void bindPush(String type, String token) {
        NetWork.getLoginApi(this).BindTags(ParamFactory.createFratory().getPushParams(type, token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResults>() {
                    @Override
                    public void call(BaseResults baseResults) {
                        try {
                            String result = CommonTools.decode2String(baseResults.getMessage());
                            Log.e(TAG, result);

                            isUpdate = true;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showMsg_By_String(BaseActivity.this, "数据返回有问题", Toast.LENGTH_SHORT);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Creates the composite on first use. Once unsubcrible has run, CompositeSubscription
     * unsubscribes anything added afterward at once.
     */
    protected void addSubscription(Subscription s) {
        if (this.mCompositeSubscription == null) {
            this.mCompositeSubscription = new CompositeSubscription();
        }
        this.mCompositeSubscription.add(s);
    }

    protected void unsubcrible() {
        if (mCompositeSubscription != null)
            mCompositeSubscription.unsubscribe();
    }

    public void setOnLogoutListenser(onLogoutListener logoutListener){
        this.logoutListener = logoutListener;
    }

    /**
     * Called once a logout has finished all of its steps in initLogout.
     */
    public interface onLogoutListener{
        void onLogout();
    }

    public void doClose(View view) {
        finish();
    }

    public void doSearch(View view) {
        Intent intent = new Intent();
        intent.setClass(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Reads the banner text from the toolbar's search_text2. Text containing "资讯" gives type 1 and
     * any other text gives type 2, and both prefixes are stripped, so "资讯|abc" yields type 1 and
     * title "abc". With no toolbar, it passes a null title and type 0.
     */
    public void doSearchByTitle(View view){
       String title = null;
       int id = 0;
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if(toolbar!=null){
            TextBannerView tv = (TextBannerView) toolbar.findViewById(R.id.search_text2);
            title = tv.getText();
            if(title.contains("资讯")){
                id = 1;
            }else {
                id = 2;
            }
            title = title.replace("资讯|","").replace("行情|","");

        }
        Intent intent =new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putInt("type",id);
        intent.putExtras(bundle);
        intent.setClass(this, NewSearchResultActivity.class);
        startActivity(intent);
    }


}
