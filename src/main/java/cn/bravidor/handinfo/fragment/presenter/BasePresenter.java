/*
 * Presenter base for both activities and fragments that loads ad banners, runs a two-step
 * verification-code request with a one-minute resend countdown, checks whether a news item or
 * market entry must be paid for before opening its detail or login screen, adjusts status-bar
 * appearance, and opens share dialogs through OnekeyShare. Each network call is an ApiRequest
 * whose Retrofit observable ApiLoader creates, bound to the fragment when mFragment is set and to
 * the activity otherwise. Results arrive later in SimpleSubscriber callbacks, which chain the next
 * step: token then code, charge check then navigation, share text then share dialog. Shared state
 * is the last check code, the last share text, the current countdown timer and the latest charge
 * or share request.
 */
package cn.bravidor.handinfo.fragment.presenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import androidx.core.view.ViewCompat;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wework.Wework;
import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MaketListLevel3Activity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.IsFreeResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.ShareContents;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.impl.AdsLoadCompleteListenser;
import cn.bravidor.handinfo.network.YanZhengMaApi;
import cn.bravidor.handinfo.network.api.HomePageApi;
import cn.bravidor.handinfo.network.api.IsFreeApi;
import cn.bravidor.handinfo.network.api.ShareContentsApi;
import cn.bravidor.handinfo.tools.EncryptionUtil;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.mob.MobSDK;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.callback.SimpleSubscriber;
import app.net.http.request.ApiRequest;

import java.util.HashMap;

import org.json.JSONException;

import retrofit2.Retrofit;

public class BasePresenter implements IBasePresenter, MenuView.OnMenuItemClickListenser, PlatformActionListener {
    /**
     * Ends with "index.php?", so getUrl appends its "mod=..." query directly with no separator.
     */
    public static final String BASEURL = ProjectConfig.BASEURL + "index.php?";
    /**
     * These three constants equal the type values handled by the switch in getUrl.
     */
    protected static final int NEWSTYPE = 1;
    protected static final int HANGQINGMAP = 2;
    protected static final int DATACENTER = 5;
    /**
     * One second in milliseconds; it is both the countdown tick and the unit for the 60-second
     * total in initCountTime.
     */
    private static final long TIME = 1000;
    /**
     * Set by both constructors, so resources, dialogs, window changes and activity starts always
     * go through the hosting activity.
     */
    protected RxAppCompatActivity mContext;
    /**
     * Null when built from an activity; the request and navigation methods test it to choose
     * between the fragment and the activity path.
     */
    protected RxFragment mFragment;
    protected AdsView adView;
    protected String MainMenuId, SubMenuId;
    /**
     * Holds the code returned by the last successful verification-code response; it stays null
     * until one arrives.
     */
    protected String checkCode = null;
    /**
     * Overwritten with the text fetched by getNcontentById before that text is shared.
     */
    protected String shareContent = "";
    /**
     * Points at the most recently started countdown; each initCountTime call replaces it.
     */
    private CountDownTimer cdt;
    /**
     * Reused by isNeedCharge and getNcontentById, so it always holds whichever of those requests
     * was built last.
     */
    private ApiRequest chargeApi;

    public BasePresenter(RxAppCompatActivity mContext) {
        this.mContext = mContext;
    }

    public BasePresenter(RxFragment fragment) {
        // The activity is read from the fragment here, so the fragment must already be attached,
        // or mContext will be null.
        this.mFragment = fragment;
        mContext = (RxAppCompatActivity) mFragment.getActivity();
    }

    @Override
    public void setAdView(AdsView adView, String mainid, String subid) {
        // The ids must be stored before the load, because the request reads these fields when its
        // observable is created.
        this.MainMenuId = mainid;
        this.SubMenuId = subid;
        this.adView = adView;
        try {
            // Loading starts at once, so calling setAdView again with new ids triggers a fresh
            // request.
            getAdsData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void setMenuValue(MenuViewPager menuView) {


    }


    /**
     * Always loads through mFragment, so it needs a presenter built from a fragment, and that
     * fragment must implement AdsLoadCompleteListenser.
     */
    public void getAdsData() throws JSONException {
        SimpleSubscriber<AdResults> scriber = new SimpleSubscriber<AdResults>() {

            @Override
            public void onNext(AdResults adsBean) {
                // The banner is filled first and the fragment is notified afterwards, so by the
                // time the fragment is told the load is complete, the banner already shows the
                // data.
                adView.setData(adsBean);//设置数据
                ((AdsLoadCompleteListenser) mFragment).onAdsLoadComplete(adsBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the default handling runs first, then a short toast reports that the
                // images failed to load.
                ToastUtil.showMsg_By_String(mContext, "图片加载失败", 0);
            }
        };
        ApiRequest request = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HomePageApi.class)
                        .getAdvList(ParamFactory.createFratory().createGetAdvList(MainMenuId, SubMenuId));

            }
        };
        // The root base URL is used here rather than BASEURL; the API interface supplies the rest
        // of the path.
        request.setBaseUrl(ProjectConfig.BASEURL);
        new ApiLoader(scriber, mFragment).loadWithFragment(request);
    }


    @Override
    public void onCancel(Platform platform, int action) {

    }


    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }


    @Override
    public void onMenuClick(MenuBean menuBean) {

    }


    /**
     * 获取验证码
     *
     * @throws JSONException
     */
    public void getCheckCode(final String phone, final TextView info_yzm) throws JSONException {
        // First step of two: fetch a token, and only when it arrives request the code itself, so a
        // failed token call never reaches the code request.
        SimpleSubscriber<BaseResults> scriber2 = new SimpleSubscriber<BaseResults>() {

            @Override
            public void onNext(BaseResults baseBean) {
                getCheckCodeByToken(baseBean.Token, phone, info_yzm);
            }


        };

        ApiRequest request2 = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws   JSONException {
                return retrofit.create(YanZhengMaApi.class)
                        .GetToken(ParamFactory.createFratory().createGetToken());
            }
        };
        request2.setBaseUrl(ProjectConfig.BASEURL);
        // If neither a fragment nor an activity is present, nothing is loaded.
        if (mFragment != null) {
            new ApiLoader(scriber2, mFragment).loadWithFragment(request2);
        } else if (mContext != null) {
            new ApiLoader(scriber2, mContext).loadWithActivity(request2);
        }
    }

    private void getCheckCodeByToken(final String Token, final String phone, final TextView info_yzm) {

        // constToken is read from the "device" preferences; it is appended after the token and the
        // MD5 of App.SIGNCS to form the signed value sent with the phone number.
        String constToken = (String) SharedPreferencesTools.newInstance(mContext, "device").getInfo("constToken");
        SimpleSubscriber<BaseResults> scriber = new SimpleSubscriber<BaseResults>() {

            @Override
            public void onNext(BaseResults baseBean) {
                // Only success == 1 starts the countdown and keeps the code; any other value just
                // shows the server message, and the button stays enabled.
                if (baseBean.getSuccess() == 1) {
                    initCountTime(info_yzm, 0);
                    checkCode = baseBean.CheckCode;
                } else {
                    ToastUtil.showMsg_By_String(BasePresenter.this.mContext, baseBean.getMessage(), 0);
                }
            }

        };

        ApiRequest request = new ApiRequest() {

            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(YanZhengMaApi.class)
                        .getYanZhengMa(ParamFactory.createFratory().createCheckCode(phone, Token + EncryptionUtil.md5(App.SIGNCS) + constToken));
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        try {
            if (mFragment != null) {
                new ApiLoader(scriber, mFragment).loadWithFragment(request);
            } else if (mContext != null) {
                new ApiLoader(scriber, mContext).loadWithActivity(request);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the button and runs a 60-second countdown that shows the remaining time, then
     * re-enables it. When style is 0 the finish also restores the blue background and white text;
     * any other style keeps the disabled-state colors.
     */
    public void initCountTime(final TextView info_yzm, final int style) {
        // Total 1 * 60 * 1000 = 60000 ms with one tick every 1000 ms.
        cdt = new CountDownTimer(1 * 60 * TIME, TIME) {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onFinish() {
                info_yzm.setText(mContext.getResources()
                        .getString(R.string.info_resend, ""));
                if (style == 0){
                    info_yzm.setBackground(mContext.getResources().getDrawable(R.drawable.corners_bg_blue));
                    info_yzm.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                }
                info_yzm.setGravity(Gravity.CENTER);
                info_yzm.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are obtained by integer division, e.g. 42500 / 1000 = 42, giving
                // "42s后" inside the info_resend string.
                info_yzm.setText(mContext.getResources().getString(R.string.info_resend, millisUntilFinished / 1000 + "s后"));
            }
        }.start();
        // These disabled-state settings run right after start(), before the first tick updates the
        // text.
        info_yzm.setEnabled(false);
        info_yzm.setBackgroundResource(R.color.colorBg);
        info_yzm.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        // Captured in a final local so the listener cancels this particular timer even if cdt is
        // later replaced by another call.
        final CountDownTimer timer = cdt;
        info_yzm.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                timer.cancel();
            }
        });
    }


    public void readNewsDetail(News news) throws JSONException {

        // The news item's own type is sent as the user type for the charge check.
        isNeedCharge(news, news.getNewsid(), news.getType());

    }

    public void readHangQingDetail(CustomMaketBean market) throws JSONException {
        // Market entries always send "2" as the user type.
        isNeedCharge(market, market.getNewsid(), "2");
    }

    /**
     * Asks the server whether the item is free, then opens a page: a News object goes to
     * goHtmlPage, and anything else is cast to CustomMaketBean for goThirdLevelMarketPage. A
     * progress dialog is shown during the request.
     */
    private void isNeedCharge(final Object o, String newsID, String userType) throws JSONException {
        SimpleSubscriber<IsFreeResults> scriber2 = new SimpleSubscriber<IsFreeResults>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(IsFreeResults results) {
                if (o instanceof News) {
                    // The free flag becomes needPay, the favorited flag goes into the fourth
                    // argument (stored as "shoucang"), and titleType is fixed at 1.
                    goHtmlPage((News) o, results.getIsFree(), 1, results.getFavorited(), results.getMessage());
                } else {
                    goThirdLevelMarketPage((CustomMaketBean) o, results.getIsFree(), results.getMessage());
                }

            }


        };

        chargeApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(IsFreeApi.class)
                        .isFree(ParamFactory.createFratory().creaIsFree(newsID, userType));
            }
        };
        chargeApi.setBaseUrl(ProjectConfig.BASEURL);
        chargeApi.setShwoPd(true);
        if (mFragment != null) {
            new ApiLoader(scriber2, mFragment).loadWithFragment(chargeApi);
        } else {
            new ApiLoader(scriber2, mContext).loadWithActivity(chargeApi);
        }
    }

    /**
     * 跳转到看详情的页面
     */
    private void goHtmlPage(News news, String needPay, int titleType, String isFree, String message) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("news", news);
        // The detail URL is built with type 1 (news), and it carries the GUID only if one is set
        // at this moment.
        mBundle.putSerializable("url", getUrl(1, news));
        mBundle.putInt("htmlType", titleType);// 资讯详情
        mBundle.putString("shoucang", isFree);
        mBundle.putString("needPay", needPay);
        intent.putExtras(mBundle);

        // For example, needPay "0" with App.GUID null leads to LoginActivity for result 4097,
        // while needPay "1" skips the login check entirely.
        if (!needPay.equals("1")) {
            if (App.GUID != null) {
                intent.setClass(mContext, HtmlActivity.class);
                if (mFragment != null)
                    mFragment.startActivity(intent);
                else
                    mContext.startActivity(intent);
            } else {
                intent.setClass(mContext, LoginActivity.class);
                if (needPay.equals("-1")) {
                    showDialog(intent, message);
                } else {
                    if (mFragment != null)
                        mFragment.startActivityForResult(intent, 4097);
                    else
                        mContext.startActivityForResult(intent, 4097);
                }
            }
        } else {
            intent.setClass(mContext, HtmlActivity.class);
            if (mFragment != null)
                mFragment.startActivity(intent);
            else
                mContext.startActivity(intent);
        }


    }

    /**
     * The given intent already targets LoginActivity; the positive button starts it for request
     * code 4097, and the negative button only closes the dialog.
     */
    private void showDialog(final Intent intent, String message) {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(mContext);
        myAlertDialog.setTitle("限时免费信息提示");
        myAlertDialog.setMessage(message);
        myAlertDialog.setIcon(R.drawable.fx_logo);
        myAlertDialog.setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        myAlertDialog.setPositiveButton("登陆后查看", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (BasePresenter.this.mFragment != null)
                    mFragment.startActivityForResult(intent, 4097);
                else  {
                    mContext.startActivityForResult(intent, 4097);
                }
            }
        });
        // create() builds a dialog and throws it away; show() builds and shows its own.
        myAlertDialog.create();
        myAlertDialog.show();
    }

    /**
     * Follows the same branching as goHtmlPage, but always starts from the activity, and login
     * uses request code 4098. The marketBean bundle is filled but never attached to the intent, so
     * only the separate extras are delivered.
     */
    private void goThirdLevelMarketPage(CustomMaketBean news, String isFree, String message) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("marketBean", news);
        intent.putExtra("cityname", news.getCityname());
        intent.putExtra("pz_ids", news.getPinZhongid());
        intent.putExtra("title", news.getNtitle());
        intent.putExtra("date", news.getNdate());
        intent.putExtra("newsid", news.getNewsid());
        intent.putExtra("isFree", isFree);
        // isFree must not be null; "-1" without a GUID shows the login dialog, which uses 4097,
        // not 4098.
        if (!isFree.equals("1")) {
            if (App.GUID != null) {
                intent.setClass(mContext, MaketListLevel3Activity.class);
                mContext.startActivity(intent);
            } else {
                intent.setClass(mContext, LoginActivity.class);
                if (isFree.equals("-1")) {
                    showDialog(intent, message);
                } else {
                    mContext.startActivityForResult(intent, 4098);
                }
            }
        } else {
            intent.setClass(mContext, MaketListLevel3Activity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns true at once below API 23. On newer versions it returns true only if write access to
     * external storage is already granted; otherwise it starts a request with code 8 and returns
     * false, and the answer arrives later in the activity's permission callback.
     */
    public boolean getPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_EXTERNAL_STORAGE = 8;

            int permission = ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(mContext,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }

    /**
     * Looks up the platform's status_bar_height dimension; if the identifier is not found (0), the
     * height is 0.
     */
    private static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    // 在状态栏位置加一个指定颜色的View
    private void setStutasBarColor(int colorId) {
        Window window = mContext.getWindow();
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = new View(window.getContext());
        int statusBarHeight = getStatusBarHeight(window.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        params.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(mContext.getResources().getColor(colorId));
        decorView.addView(statusBarView);
        View childView = ((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0);
        if (childView != null) {
            ViewCompat.setFitsSystemWindows(childView, false);
        }
    }

    public void setHasAdsStuatsBar() {
        int sdkInt = Build.VERSION.SDK_INT;
        // On Lollipop and later the layout extends under a transparent status bar, so an ad at the
        // top is drawn behind it.
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            mContext.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            mContext.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT) {
            Window window = mContext.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            setStutasBarColor(android.R.color.transparent);
        }
    }

    public void setUnHasAdsStuatsBar() {
        // Undoes the Lollipop branch of setHasAdsStuatsBar; nothing is reverted below Lollipop,
        // including the overlay view added on KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mContext.getWindow().setStatusBarColor(mContext.getResources().getColor(R.color.colorPrimary));
            // A value of 0 clears the layout-fullscreen and stable flags, so content goes back
            // below the status bar.
            mContext.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    /**
     * 1新闻 2行情图 5我的订阅-数据中心
     *
     * @param type
     * @return
     */
    public String getUrl(int type, News news) {
        String url = null;
        // Type 1 uses the news id and type; type 2 builds a market-map URL; type 5 builds the
        // data-center URL.
        switch (type) {
            case 1:
                url = BASEURL + "mod=news&action=GetNewsOrMrhqHtml&id=" + news.getNewsid() + "&SignCS=" + App.SIGNCS + "&type=" + news.getType();
                break;
            case 2:
                url = BASEURL + "mod=marketmap&action=GetHangQingMapHtml&SignCS=" + App.SIGNCS + "&GUID=";
                break;
            case 5:
                url = BASEURL + "mod=marketdata&action=GetDataHtml&SignCS=" + App.SIGNCS;
                break;
        }
        // The GUID is added only for a logged-in user, so the same item yields different URLs
        // before and after login.
        if (App.GUID != null) {
            url += "&GUID=" + App.GUID;
        }
        Log.e("当前构建的url:", url);
        return url;
    }


    /**
     * ==========================================分享
     */

    public void getNcontentById(final News news, String type) {
        final String newsid = news.getNewsid();
        SimpleSubscriber<ShareContents> scriber = new SimpleSubscriber<ShareContents>() {

            @Override
            public void onNext(ShareContents shareContents) {
                if (shareContents.getSuccess() == 1) {
                    shareContent = shareContents.getContents();
                    // The fetched text is stored on the news object, so a later showShare call
                    // skips the fetch and shares directly.
                    news.setNcontent(shareContent);
                    showShare2(news);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        };

        // Replaces the shared chargeApi field, so after this call it no longer points at a pending
        // charge check.
        chargeApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(ShareContentsApi.class)
                        .getShareContents(ParamFactory.createFratory().getShareContents(newsid, type));
            }
        };
        chargeApi.setBaseUrl(ProjectConfig.BASEURL);
        chargeApi.setShwoPd(true);
        if (mFragment != null) {
            try {
                new ApiLoader(scriber, mFragment).loadWithFragment(chargeApi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                new ApiLoader(scriber, mContext).loadWithActivity(chargeApi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If permission is not yet granted, the first call only triggers the request and shares
     * nothing, so the user must trigger sharing again after granting it.
     */
    public void showOrdShare(String url, String title) {
        if (!getPermission()) {


        } else {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(title);
            oks.setTitleUrl(url);
            // The text is the title, a space and the URL.
            oks.setText(title + " " + url);
            oks.setImageUrl("https://www.portal.example/images/share_logo.jpg");
            oks.setUrl(url);
            oks.setSite(mContext.getString(R.string.app_name));
            oks.setSiteUrl(url);
            // 企业微信单独设置分享类型
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    // Only the Wework platform gets share type 4; every other platform keeps the
                    // default settings built above.
                    if (Wework.NAME.equals(platform.getName())) {
                        paramsToShare.setShareType(4);
                    }
                }
            });
            // The dialog is shown with the MobSDK context rather than mContext.
            oks.show(MobSDK.getContext());
        }
    }
    /**
     * Same as the two-argument version, except that a non-empty content becomes the text. content
     * must not be null, and description is not used.
     */
    public void showOrdShare(String url, String title, String description, String content) {
        if (!getPermission()) {


        } else {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle(title);
            oks.setTitleUrl(url);
            oks.setImageUrl("https://www.portal.example/images/share_logo.jpg");
            if (content.equals("")) {
                // With no content the title and URL are joined without a space, unlike the
                // two-argument version.
                oks.setText(title + url);
            } else {
                oks.setText(content);
            }
            oks.setUrl(url);
            oks.setSite(mContext.getString(R.string.app_name));
            oks.setSiteUrl(url);
            // 企业微信单独设置分享类型
            oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                @Override
                public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                    if (Wework.NAME.equals(platform.getName())) {
                        paramsToShare.setShareType(4);
                    }
                }
            });
            oks.show(MobSDK.getContext());
        }
    }

    /**
     * Empty or missing content triggers a fetch first: type "1" asks with "2", and type "2" asks
     * with "1". Any other type, or content already present, goes straight to showShare2.
     */
    public void showShare(News news) {
        if (news.getNcontent()==null || news.getNcontent().equals("")) {
            if (news.getType().equals("1")) {
                getNcontentById(news, "2");
            } else if (news.getType().equals("2")) {
                getNcontentById(news, "1");
            } else {
                showShare2(news);
            }
        } else {
            showShare2(news);
        }

    }

    /**
     * The link path uses "n" for type "1" and "m" for every other type, e.g. type "1" and id 123
     * give a path ending in n123.html.
     */
    public void showShare2(News news) {
        String imageurl = "https://www.portal.example/images/share_logo.jpg";
        String type = news.getType().equals("1") ? "n" : "m";
        String url = "https://news.portal.example/" + type + news.getNewsid() + ".html";
        Log.e("分享的url", url);
        // The pattern \s* removes all whitespace, including line breaks, so multi-line text is
        // shared as one run.
        String content = ((news.getNcontent() != null && !news.getNcontent().equals("")) ? news.getNcontent().replaceAll("\\s*", "") : "");//去除空格，回车，换行
        // Content that is empty after this falls back to the title, a space and the link.
        if (content.equals("")) {
            content = news.getNtitle() + " " + url;
        }
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(news.getNtitle());
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setImageUrl(imageurl);
        oks.setUrl(url);
        oks.setSite(mContext.getString(R.string.app_name));
        oks.setSiteUrl(url);

        // 企业微信单独设置分享类型
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wework.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                }
            }
        });
        oks.show(MobSDK.getContext());

    }

    /**
     * Builds a dialog with only the fixed image, the app name as the site and the Wework share
     * type. The news, bitmap and file-name arguments are not read.
     */
    public void showShareimage(News news, Bitmap bitmap, String newFileName) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl("https://www.portal.example/images/share_logo.jpg");
        oks.setSite(mContext.getString(R.string.app_name));
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (Wework.NAME.equals(platform.getName())) {
                    paramsToShare.setShareType(4);
                }
            }
        });
        oks.show(MobSDK.getContext());

    }
}
