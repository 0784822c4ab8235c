/*
 * Runs the login screen for password, SMS-code, fingerprint and QQ/WeChat logins. A form login
 * goes through Login, which checks the fields with fitlerLogin, asks the server through
 * getExistMobile whether the account value is known, and then calls doLogin or asks for a mobile
 * number to bind. Third-party authorization comes back through the PlatformActionListener
 * callbacks, which resolve union and open ids and then log in or open BindActivity. The "share"
 * and "shareCurrent" preferences keep the last login type, SMS code and saved user between runs,
 * and the fingerprint path reads them back. Network calls subscribe on the IO scheduler and
 * deliver results on the main thread.
 */
package cn.bravidor.handinfo.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.User;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.finger.BiometricPromptManager;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.network.YanZhengMaApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import com.tencent.bugly.crashreport.CrashReport;

import rx.Subscriber;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public class LoginActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.ll_waring)
    LinearLayout ll_waring;
    @BindView(R.id.btnPayment)
    TextView btnPayment;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.weichat)
    TextView weichat;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.remember)
    CheckBox remember;
    @BindView(R.id.ispush)
    CheckBox ispush;
    @BindView(R.id.forgot_password)
    TextView forgot_password;
    @BindView(R.id.ll_remember)
    LinearLayout ll_remember;
    @BindView(R.id.tel_login)
    TextView tel_login;
    @BindView(R.id.user_login)
    TextView user_login;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @BindView(R.id.yzm)
    TextView yzm;
    @BindView(R.id.ts)
    TextView ts;
    @BindView(R.id.zw_login)
    TextView zw_login;
    @BindView(R.id.zh_view)
    LinearLayout zh_view;
    @BindView(R.id.zw_view)
    LinearLayout zw_view;

    /**
     * Created in _init_login_type and again on the fingerprint-button click; fingerLogin calls it
     * without a null check, so it must be set before fingerLogin runs.
     */
    private BiometricPromptManager mManager;
    /**
     * Extras of the launching or newest intent. A "type" key triggers autoLogin, and after a
     * successful login this bundle goes back with the activity result.
     */
    private Bundle mBundle;
    /**
     * Saved current user, loaded only by showView when the fingerprint view is shown. fingerLogin
     * reads its name and password, and doLogin reads its secret key for type "6". It stays null
     * until showView("0") has run.
     */
    private UserResult user1;
    /**
     * Result from the last doLogin onNext, read again in onCompleted; a new attempt replaces it
     * and nothing clears it in between.
     */
    private UserResult userResult_info;
    /**
     * Obtained once in initUser and reconfigured on each showDialog(String, int) call, except for
     * the first button, which only type 1 sets.
     */
    private com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder dialogBuilder;

    /**
     * isRemember and ispushed mirror the two checkboxes through onCheckedChanged. They start false
     * and change only when a checkbox changes state.
     */
    private boolean isRemember;
    private boolean ispushed;
    private static final String TAG = "LoginActivity";

    public static final String PAYMENTFLAG = "paymentflag";
    public static final int PAYMENTFLAG_PAY = 1;
    public static final int PAYMENTFLAG_NOPAY = 0;
    public static final String ERWEIMAFLAG = "erweimaflag";

    /**
     * 第三方登录类型
     */
    public static final String WX_TYPE = "1";
    /**
     * WX_TYPE and QQ_TYPE are the types sent to getIsBind. The _2 values are login types:
     * fitlerLogin skips the form checks for them, and getExistMobile maps them to pid "3" and "2".
     */
    public static final String QQ_TYPE = "2";
    public static final String WX_TYPE_2 = "3";
    public static final String QQ_TYPE_2 = "4";

    private BasePresenter presenter;

    /**
     * 初始化登录方式使其保持上次登录方式
     */
    private void _init_login_type() {
        // The manager is created here, before fingerLogin can run on the line below.
        mManager = BiometricPromptManager.from(this);
        SharedPreferences share = getSharedPreferences("share", MODE_PRIVATE);
        // The fingerprint flag defaults to false when it has never been stored, so a fresh install
        // always opens the account view.
        App.OPEN_FINGER = share.getBoolean("open_finger", false);
        String KEY = "currentUser";
        SharedPreferencesTools preferencesTools = SharedPreferencesTools.newInstance(LoginActivity.this, "shareCurrent");
        UserResult user = (UserResult) preferencesTools.getInfo(KEY);
        // The fingerprint view is chosen only when the flag is set and a saved user exists.
        // showView("0") must run before fingerLogin because it loads user1, which the success
        // callbacks read.
        if (App.OPEN_FINGER && user != null) {
            showView("0");
            fingerLogin();
        } else {
            showView("1");
        }

    }

    /**
     * 第三方登录
     *
     * @param platform 传递的参数
     */
    private void authorize(Platform platform) {
        // Drops any stored account so authorization is requested again. The outcome arrives in
        // onComplete, onError or onCancel through the listener set next.
        platform.removeAccount(true);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    /**
     * 判断是否是自动登录
     */
    private void autoLogin() {
        // Callers run this only when "type" is non-null. Types "1" and "2" (the WX_TYPE and
        // QQ_TYPE values that setBindPage sends) become the login types WX_TYPE_2 and QQ_TYPE_2.
        // "1001" fills in the form and logs in with password type "1". Any other value does
        // nothing.
        if (mBundle.getString("type").equals("1")) {//微信登录
            Login(mBundle.getString("unionid"), mBundle.getString("openid"), WX_TYPE_2);
        } else if (mBundle.getString("type").equals("2")) {//QQ登录
            Login(mBundle.getString("unionid"), mBundle.getString("openid"), QQ_TYPE_2);
        } else if (mBundle.getString("type").equals("1001")) {//账号登录
            phone.setText(mBundle.getString("userName"));
            psw.setText(mBundle.getString("psw"));
            Login("", "", "1");
        }
    }

    /**
     * 是否需要绑定
     *
     * @param platform
     */
    private void doBind(Platform platform) {
        // QQ needs its union id fetched over the network from the token before the bind check,
        // while WeChat's unionid and openid are read straight from the platform data.
        if (platform.getName().equals(QQ.NAME)) {
            getQQUnionId(platform);
        } else if (platform.getName().equals(Wechat.NAME)) {
            Log.e(TAG, "doBind: 微信");
            getIsBind(WX_TYPE, platform.getDb().get("unionid"), platform.getDb().get("openid"), platform.getDb().getUserName());
        }
    }

    /**
     * 用户登录
     *
     * @param unionid
     * @param openid
     * @param type
     * @param mobile
     */
    private void doLogin(String unionid, String openid, final String type, String mobile) {

        // The password field is the default credential. For type "6" it is replaced by the SMS
        // code, and the secret key is taken from user1 only when the fingerprint view has loaded
        // it.
        String psw_user = "" + psw.getText().toString();
        String secretkey = "";
        if (type.equals("6")) {
            psw_user = "" + et_yzm.getText().toString();
            if (user1 != null) {
                if (user1.userInfo != null)
                    secretkey = user1.userInfo.getSecretkey();
            }
        }
        // The login type, the third-party ids and an optional mobile number all go into one
        // request that paramFactory builds.
        rx.Observable<UserResult> ob = NetWork.getLoginApi(this).doLogin(paramFactory.createLogin(phone.getText().toString(), psw_user, "0", type, openid, unionid, mobile, secretkey));
        ob.subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserResult>() {
                    @Override
                    public void onCompleted() {
                        // Re-enables the button that getExistMobile disabled before calling
                        // doLogin.
                        login.setClickable(true);

                        try {
                            // Error "1004" opens a type 1 dialog whose confirm button leads to
                            // HelPunBundLingActivity. Error "1021" with success 0 opens a type 2
                            // dialog with a forgot-password hint. Any other result, success
                            // included, shows the decoded server message as a toast.
                            if (userResult_info.ErrorCode != null && userResult_info.ErrorCode.equals("1004")) {


                                showDialog(CommonTools.decode2String(userResult_info.getMessage()) + "点击确认去解绑。", 1);
                            } else if (userResult_info.ErrorCode != null && userResult_info.ErrorCode.equals("1021") && (userResult_info.getSuccess() == 0)) {

                                showDialog(CommonTools.decode2String(userResult_info.getMessage()) + "！" + "\n" + "如果您忘记密码，请点击【忘记密码】按钮，重置密码！", 2);
                            } else {
                                ToastUtil.showMsg_By_String(LoginActivity.this, CommonTools.decode2String(userResult_info.getMessage()), Toast.LENGTH_LONG);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // On success the GUID is kept globally and the type is saved for
                        // fingerprint replay before the user is saved, so a later fingerprint
                        // login repeats the same kind of login.
                        if (userResult_info.getSuccess() == 1) {

                            App.GUID = userResult_info.GUID;

                            saveLoginType(type);

                            saveCurrentUser(userResult_info);
                            // Without a bundle, result 1 carries no data; with one, the caller
                            // gets the incoming extras back. In both cases the screen closes.
                            if (mBundle == null) {
                                mBundle = new Bundle();
                                setResult(1);
                            } else {
                                Intent i = new Intent();
                                i.putExtras(mBundle);
                                setResult(1, i);
                            }
                            finish();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava does not call onCompleted after onError, so the button has to be
                        // re-enabled here as well.
                        ToastUtil.showMsg_By_String(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT);
                        CrashReport.postCatchedException(e);
                        login.setClickable(true);
                    }

                    @Override
                    public void onNext(UserResult baseResults) {
                        userResult_info = baseResults;
                        login.setClickable(true);
                    }
                });
    }

    /**
     * Same login without a mobile number to bind.
     */
    private void doLogin(String unionid, String openid, final String type) {
        doLogin(unionid, openid, type, "");

    }

    /**
     * 检查版本升级
     */
    private void doSystemVersionUpdate() {
        // Only completion matters here: the response body is ignored, onCompleted runs initApp,
        // and an error is swallowed, so initApp does not run when the request fails.
        rx.Observable<BaseResults> ob = NetWork.getLoginApi(this).doSystemVersionUpdate(paramFactory.createSystemVersionUpdate());
        addSubscription(netSubscription = ob.
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseResults>() {

                    @Override
                    public void onCompleted() {

                        initApp();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResults baseResults) {

                    }
                }));
    }

    /**
     * 指纹登录
     */
    private void fingerLogin() {
        // Restores the last login type (default "1") and SMS code, so a fingerprint login replays
        // a type "6" login with the stored code.
        SharedPreferences share = getSharedPreferences("share", MODE_PRIVATE);
        App.LoginType = share.getString("login_type", "1");
        App.yzm_login = share.getString("login_yzm", "");
        // Does nothing unless the manager reports that the biometric prompt is enabled.
        if (mManager.isBiometricPromptEnable()) {
            mManager.authenticate(true, new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {
                }

                // This overload and the FingerprintManager one below do the same thing: they
                // refill the form from user1 and log in with the stored type. Any exception, such
                // as user1 being null, is only printed.
                @Override
                public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
                    try {
                        String psw = user1.psw;
                        String user = user1.username;
                        phone.setText(user);
                        LoginActivity.this.psw.setText(psw);
                        et_yzm.setText(App.yzm_login);
                        doLogin("", "", App.LoginType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSucceeded(FingerprintManager.AuthenticationResult result) {
                    try {
                        String psw = user1.psw;
                        String user = user1.username;
                        phone.setText(user);
                        LoginActivity.this.psw.setText(psw);
                        et_yzm.setText(App.yzm_login);
                        doLogin("", "", App.LoginType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onError(int code, String reason) {
                }

                @Override
                public void onCancel() {
                }
            });
        }

    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e(TAG, "onCancel: ");
    }

    /**
     * Keeps isRemember and ispushed in step with the checkboxes. setChecked calls in initUser also
     * arrive here when they change a box's state.
     */
    @OnCheckedChanged({R.id.remember, R.id.ispush})
    public void onCheckedChanged(CompoundButton compoundButton, boolean isRe) {
        switch (compoundButton.getId()) {
            case R.id.remember:
                isRemember = isRe;
                break;
            case R.id.ispush:
                ispushed = isRe;
                break;
        }
    }

    @OnClick({R.id.login,
            R.id.regist,
            R.id.qq,
            R.id.weichat,
            R.id.forgot_password,
            R.id.user_login,
            R.id.tel_login,
            R.id.yzm,
            R.id.zw_login,
            R.id.finger_btn,
            R.id.change_view,
            R.id.btnPayment
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // Fingerprint login needs API 23 or higher, detected hardware, enrolled fingerprints
            // and a secure lock screen. When the fingerprint flag is off, a hint dialog explains
            // how to turn it on.
            case R.id.zw_login:
                if (Build.VERSION.SDK_INT >= 23) {
                    mManager = BiometricPromptManager.from(this);
                    if (mManager.isHardwareDetected() && mManager.hasEnrolledFingerprints() && mManager.isKeyguardSecure()) {
                        if (App.OPEN_FINGER) {
                            showView("0");

                        } else {
                            showTsDiaolg();
                        }
                    } else {
                        ToastUtil.showMsg_By_String(this, getResources().getString(R.string.no_finger), 0);
                    }
                } else {
                    ToastUtil.showMsg_By_String(this, getResources().getString(R.string.no_finger), 0);
                }

                break;
            case R.id.yzm:
                // With an empty phone field, the hint text is set and no code is requested.
                if (phone.getText().toString().equals("")) {
                    ts.setText("手机号码不为空");
                } else {
                    //验证码
                    getYZM();
                }
                break;
            // Switches to SMS-code mode. The visibility of the yzm button is the flag that the
            // login click reads to choose type "6".
            case R.id.tel_login:
                Log.i("string====", "手机登录");
                tel_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.conrnre_bg_text_bottom2));
                user_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.conrnre_bg_text_bottom1));
                tel_login.setTextColor(getResources().getColor(R.color.colorButtom));
                user_login.setTextColor(getResources().getColor(R.color.color_unable));
                remember.setVisibility(View.GONE);
                forgot_password.setVisibility(View.GONE);
                yzm.setVisibility(View.VISIBLE);
                ll_waring.setVisibility(View.VISIBLE);
                et_yzm.setVisibility(View.VISIBLE);
                psw.setVisibility(View.GONE);
                phone.setHint("请输入您的手机号码");
                break;
            // Switches back to password mode. Hiding yzm makes the login click use type "1".
            case R.id.user_login:
                Log.i("string====", "账号登录");
                yzm.setVisibility(View.GONE);
                user_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.conrnre_bg_text_bottom2));
                user_login.setTextColor(getResources().getColor(R.color.colorButtom));
                tel_login.setTextColor(getResources().getColor(R.color.color_unable));
                tel_login.setBackgroundDrawable(getResources().getDrawable(R.drawable.conrnre_bg_text_bottom1));
                remember.setVisibility(View.VISIBLE);
                forgot_password.setVisibility(View.VISIBLE);
                ll_waring.setVisibility(View.GONE);
                et_yzm.setVisibility(View.GONE);
                psw.setVisibility(View.VISIBLE);
                phone.setHint("请输入您的用户名/手机号码");

                break;
            case R.id.change_view:
                showView("1");
                break;
            case R.id.finger_btn:
                Log.i("string====", "指纹登录");
                fingerLogin();
                break;
            case R.id.forgot_password:

                Intent intent;
                intent = new Intent();
                intent.setClass(this, ForgotPasswordActivity.class);
                startActivity(intent);

                break;
            // Example: while the code field is showing, yzm is VISIBLE, so the click calls
            // Login("", "", "6").
            case R.id.login:
                if (yzm.getVisibility() == View.GONE)
                    Login("", "", "1");
                else
                    Login("", "", "6");
                break;
            case R.id.regist:

                intent = new Intent();
                intent.setClass(this, RegistActivity.class);
                startActivity(intent);

                break;

            // Both buttons go through authorize, and the result comes back to onComplete.
            case R.id.qq:
                authorize(ShareSDK.getPlatform(QQ.NAME));
                break;
            case R.id.weichat:
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The toast is posted to the main looper so it runs on the UI thread even if the callback
        // arrives on another thread. test and doBind run directly in the callback.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            }
        });
        test(platform);
        doBind(platform);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the views before initUser, which fills them in. presenter is used
        // later by the getYZM countdown.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        presenter = new BasePresenter(this);
        mBundle = getIntent().getExtras();

        initUser();
        // The version request runs only while App.ISSEADSIGN is true; its completion runs initApp,
        // which resets the flag.
        if (App.ISSEADSIGN)
            doSystemVersionUpdate();

    }

    @Override
    public void onError(final Platform platform, int i, final Throwable throwable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null throwable message gets the fixed missing-WeChat-client text, whichever
                // platform failed.
                if (throwable.getMessage() == null) {
                    Toast.makeText(LoginActivity.this, "授权失败:请安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, "授权失败:" + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets RESULT_OK and closes the screen instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored extras, so a later successful login returns this intent's bundle.
        mBundle = intent.getExtras();
        Log.e(TAG, "onNewIntent: " + mBundle);
        if (mBundle != null && mBundle.getString("type") != null) {
            Log.e(TAG, "onNewIntent2: ");
            autoLogin();
        }


    }

    /**
     * The server check runs only after the form passes fitlerLogin.
     */
    private void Login(String unionid, String openid, String type) {
        if (fitlerLogin(type)) {
            getExistMobile(unionid, openid, type);
        }
    }

    /**
     * Returns true when the login may proceed; otherwise it shows the first missing field as a
     * toast and returns false.
     */
    private boolean fitlerLogin(String type) {
        boolean isNoError = true;
        String error = null;
        // Third-party logins skip the form checks. QQ_TYPE is also let through here, but WX_TYPE
        // is not.
        if (type.equals(WX_TYPE_2) || type.equals(QQ_TYPE_2) || type.equals(QQ_TYPE)) {
            return true;
        }

        // The checks run in order: phone first, then the password for any type but "6", then the
        // code for type "6". Example: type "6" with a phone and an empty code stops at the code
        // message.
        if (phone.getText().toString().equals("")) {
            error = getResources().getString(R.string.hint_shoujihao);
        } else if (psw.getText().toString().equals("") && !type.equals("6")) {
            error = getResources().getString(R.string.hint_inputmima);
        } else if (et_yzm.getText().toString().equals("") && type.equals("6")) {
            error = "请输入您的验证码";
        }

        if (error == null) {
            isNoError = true;
        } else {
            isNoError = false;
            ToastUtil.showMsg_By_String(LoginActivity.this, error, Toast.LENGTH_SHORT);
        }
        return isNoError;
    }

    private void getExistMobile(String unionid, String openid, final String type) {
        // Chooses the value and pid to check. Types "1" and "6" send the phone with pid "1",
        // WX_TYPE_2 sends the unionid with "3", QQ_TYPE_2 sends the unionid with "2", and anything
        // else sends App.GUID with the default "4".
        String value = "";
        String pid = "4";
        if (type.equals("1") || type.equals("6")) {
            value = phone.getText().toString();
            pid = "1";
        } else if (type.equals(WX_TYPE_2)) {
            value = unionid;
            pid = "3";
        } else if (type.equals(QQ_TYPE_2)) {
            value = unionid;
            pid = "2";
        } else {
            value = App.GUID;
        }

        NetWork.getLoginApi(this).existMobile(paramFactory.getExistMobileParams(value, pid))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResults>() {
                    // Holds the last value from onNext so that onCompleted can read it.
                    BaseResults baseResults;

                    @Override
                    public void onNext(BaseResults baseResults) {

                        this.baseResults = baseResults;
                    }

                    @Override
                    public void onCompleted() {

                        // Status "1" disables the button and logs in. For other statuses, types
                        // other than "6" ask for a mobile number to bind through the input dialog,
                        // and type "6" does nothing further.
                        if (baseResults.Status.equals("1")) {
                            login.setClickable(false);
                            doLogin(unionid, openid, type);
                        } else if (!type.equals("6")) {
                            showDialog(unionid, openid, type);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                        ToastUtil.showMsg_By_String(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * The server reports whether the third-party account is bound: success 1 with Status "1" leads
     * to a login, any other status opens BindActivity, and a failure shows a toast.
     */
    private void getIsBind(final String type, final String unionid, final String openid, final String username) {
        rx.Observable<BaseResults> ob = NetWork.getLoginApi(this).doGetIsBind(paramFactory.createIsBind(type, unionid));

        // Only netSubscription holds this subscription; it is not passed to addSubscription.
        netSubscription = ob.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults baseResults) {
                if (baseResults.getSuccess() == 1) {
                    Log.e(TAG, "onNext: " + baseResults.Status);
                    // Type "1" (WX_TYPE) logs in as WX_TYPE_2, and any other type logs in as
                    // QQ_TYPE_2.
                    if (baseResults.Status.equals("1")) {
                        //已经绑定过了
                        if (type.equals("1")) {
                            Login(unionid, openid, WX_TYPE_2);
                        } else {
                            Login(unionid, openid, QQ_TYPE_2);
                        }
                    } else {
                        setBindPage(unionid, openid, username, type);
                    }
                } else {
                    ToastUtil.showMsg_By_String(LoginActivity.this, "获取数据失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtil.showMsg_By_String(LoginActivity.this, "获取数据失败", Toast.LENGTH_LONG);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * 获取qq unionid用于绑定
     *
     * @param platform
     */
    private void getQQUnionId(final Platform platform) {
        // The second argument to getLoginApi selects a variant that returns the raw response
        // string. The request sends the QQ access token to ProjectConfig.QQUNIONIDURL.
        rx.Observable<String> ob = NetWork.getLoginApi(this, true).doGetQQUnionId(ProjectConfig.QQUNIONIDURL, paramFactory.createGetQQUnioId(platform.getDb().get("token")));

        netSubscription = ob.subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        //去掉JSONP回调包装
                        Log.e(TAG, "onNext: " + s);
                        // Strips the callback wrapper. Example: `callback(
                        // {"unionid":"u","openid":"o"} ); ` becomes
                        // `{"unionid":"u","openid":"o"}`, which is then parsed for the two ids.
                        String result = s.replace("callback( ", "").replace(" ); ", "").trim();
                        try {
                            JSONObject obj = new JSONObject(result);
                            getIsBind(QQ_TYPE, obj.getString("unionid"), obj.getString("openid"), platform.getDb().getUserName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showMsg_By_String(LoginActivity.this, "获取数据失败", Toast.LENGTH_LONG);
                        }
                    }

                    // A failed request is only printed, with no message to the user.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();


                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void initApp() {
        // Reads the "isFirstRun" flag (default true), stores false the first time, and publishes
        // the result in App.ISSEADSIGN.
        SharedPreferences sharedPerferences = this.getSharedPreferences("share", MODE_PRIVATE);
        // 判断是否是第一次运行
        boolean isFirstRunning = sharedPerferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = sharedPerferences.edit();
        if (isFirstRunning) {
            Log.d("debug", "第一次运行");
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        } else {
            Log.d("debug", "不是第一次运行");
        }
        // After the first completed run this becomes false, so onCreate skips
        // doSystemVersionUpdate from then on.
        App.ISSEADSIGN = isFirstRunning;
    }

    private void initUser() {
        // The dialog builder is set up first because autoLogin can reach showDialog.
        dialogBuilder = com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder.getInstance(this);

        Log.e(TAG, "initUser: ");
        // An intent carrying "type" logs in at once. Otherwise the form is filled from the last
        // saved user.
        if (mBundle != null && mBundle.getString("type") != null) {
            Log.e(TAG, "initUser2: ");
            autoLogin();

        } else {
            //读取上次登录成功的用户信息
            String KEY = "currentUser";
            SharedPreferencesTools p = SharedPreferencesTools.newInstance(this,
                    "shareCurrent");
            UserResult user = (UserResult) p.getInfo(KEY);

            // Restoring a remembered user ticks the checkbox, which sets isRemember through
            // onCheckedChanged, so the next login saves the credentials again.
            if (user != null && user.isRemember) {
                remember.setChecked(true);
                phone.setText(user.username);
                psw.setText(user.psw);
            }
            // Push is ticked by default when no user is saved, or when the saved user opted in.
            if (user == null || (user != null && user.ispush)) {
                ispush.setChecked(true);
            }
        }

        // Runs on both branches and picks the fingerprint or account view.
        _init_login_type();

    }

    private void saveCurrentUser(UserResult user) {
        // When remember is on, the name and password also go into "allUser" under a random UUID
        // key, so each remembered login adds a new entry.
        if (isRemember) {
            User userInfo = new User();
            userInfo.setUsername("" + phone.getText());
            userInfo.setPsw("" + psw.getText());
            saveUser(userInfo);
            user.isRemember = isRemember;
        }
        // ispush is only ever set to true here, never cleared.
        if (ispushed) {
            user.ispush = ispushed;
        }

        // The name and password are stored on the current user whatever the remember flag says;
        // fingerLogin replays them.
        user.username = "" + phone.getText();
        user.psw = "" + psw.getText();
        SharedPreferencesTools preferencesTools = SharedPreferencesTools.newInstance(LoginActivity.this, "shareCurrent");
        preferencesTools.saveInfo(user, "currentUser");

        Log.e(TAG, "登陆成功之后的内容:" + user.userInfo.toString());
        //注册tag推送
        List<String> registed_tags = (List<String>) SharedPreferencesTools.newInstance(LoginActivity.this, "phoneInfo").getInfo("tag");
        if (ispush.isChecked()) {
            registerPush(registed_tags, user.Tags);
        }

    }

    private void saveLoginType(String type) {
        SharedPreferences share = getSharedPreferences("share", MODE_PRIVATE);
        // The type is stored for fingerLogin. For type "6" the code is also stored and copied into
        // App.yzm_login.
        share.edit().putString("login_type", type).commit();
        if (type.equals("6")) {
            share.edit().putString("login_yzm", et_yzm.getText().toString()).commit();
            App.yzm_login = et_yzm.getText().toString();
        }


        App.LoginType = type;
    }

    private void saveUser(User user) {
        SharedPreferencesTools preferencesTools = SharedPreferencesTools.newInstance(LoginActivity.this, "allUser");
        preferencesTools.saveInfo(user, UUID.randomUUID().toString());
    }

    private void setBindPage(String unionid, String openid, String username, String type) {
        // BindActivity gets the bind type (WX_TYPE or QQ_TYPE), both ids and the third-party user
        // name. These type values match the ones autoLogin reads.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("unionid", unionid);
        bundle.putString("openid", openid);
        bundle.putString("third_login_username", username);
        intent.putExtras(bundle);
        intent.setClass(this, BindActivity.class);
        startActivity(intent);
    }

    private void showDialog(final String unionid, final String openid, final String type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle(getResources().getString(R.string.info_paymen_title));

        builder.setMessage(getResources().getString(R.string.dialog_phone_info)); //提示消息
        // The phone-input field is the dialog body. Its text is sent as the mobile number to bind.
        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        builder.setView(input);
        builder.setPositiveButton(getString(R.string.dialog_phone_bind), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                //去绑定手机
                String mobile = input.getText() + "";
                Log.e(TAG, "onClick: " + mobile);

                // Calls doLogin directly with the typed number, without the existence check or the
                // form checks.
                doLogin(unionid, openid, type, mobile);


            }
        });
        // The negative button only closes the dialog.
        builder.setNegativeButton(getResources().getString(R.string.zaikankan), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        builder.show(); //显示对话框

    }


    /**
     * Shown when the fingerprint button is tapped while the fingerprint flag is off. It only
     * informs the user and closes on confirm.
     */
    private void showTsDiaolg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("温馨提示");

        builder.setMessage("您未开启指纹登录，请登录后前往“左边侧滑栏>指纹登录”开启 "); //提示消息
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * 展示切换登录
     *
     * @param finger
     */
    private void showView(String finger) {
        // Callers pass the literal "1" for the account view and "0" for the fingerprint view.
        if (finger == "1") {
            zh_view.setVisibility(View.VISIBLE);
            zw_view.setVisibility(View.GONE);
        } else {
            // Loads user1 here, so any later fingerLogin or type "6" doLogin can read it.
            user1 = (UserResult) SharedPreferencesTools.newInstance(LoginActivity.this, "shareCurrent").getInfo("currentUser");
            user_name.setText(user1.username);
            zh_view.setVisibility(View.GONE);
            zw_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only logs the authorized platform's user data; nothing is stored or returned.
     */
    private void test(Platform platform) {
        PlatformDb db = platform.getDb();
        db.getToken(); // 获取授权token
        db.getUserGender(); // 获取用户性别
        db.getUserIcon(); // 获取用户头像
        db.getUserId(); // 获取用户ID
        db.getUserName();
        db.getTokenSecret();

        Log.e(TAG, "unionid:" + platform.getDb().get("unionid"));
        Log.e(TAG, "openid:" + platform.getDb().get("openid"));

        String strTree = "onComplete: UserGender=" + db.getUserGender() + " UserId=" + db.getUserId() + " UserName=" + db.getUserName();
        Log.e(TAG, strTree);
    }

    /**
     * 获取验证码
     */
    protected void getYZM() {
        // On success, the presenter starts a countdown on the yzm button. The server message
        // appears in ts whether or not the request succeeded.
        SimpleSubscriber<BaseResults> result = new SimpleSubscriber<BaseResults>() {

            @Override
            public void onNext(BaseResults baseResults) {

                if (baseResults.getSuccess() == 1) {
                    presenter.initCountTime(yzm, 1);

                }
                ts.setText(baseResults.getMessage());
                Log.d("获取验证码====", baseResults.getMessage());

            }

        };
        // Builds the SMS-code request from the current phone text when the loader asks for the
        // observable.
        ApiRequest request = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(YanZhengMaApi.class).GetTelYZM(ParamFactory.createFratory().SendLoginCheckedCode(phone.getText().toString()));
            }
        };
        // The base URL must be set before the loader runs the request.
        request.setBaseUrl(ProjectConfig.BASEURL);
        ApiLoader loader = new ApiLoader(result, LoginActivity.this);
        // load can throw the JSONException declared by getObservable, and it is only printed here.
        try {
            loader.load(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void showDialog(String message, final int type) {
        // Type 1 adds a cancel button. Type 2 sets none here, so the first button keeps whatever
        // text an earlier type 1 call gave it.
        if (type == 1) {
            dialogBuilder.withButton1Text("取消");
            dialogBuilder.setButton1Click(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogBuilder.cancel();
                }
            });
        }
        dialogBuilder.withTitle("温馨提示");
        dialogBuilder.withTitleColor("#FFFFFF");
        dialogBuilder.withDividerColor("#FFFFFF");
        dialogBuilder.withMessage(message);
        dialogBuilder.withMessageColor("#FFFFFF");
        dialogBuilder.withDialogColor("#000000");
        dialogBuilder.withIcon(getResources().getDrawable(R.drawable.logo));
        dialogBuilder.withEffect(com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype.Fadein);
        dialogBuilder.withDuration(700);
        dialogBuilder.withButton2Text("确认");
        dialogBuilder.isCancelableOnTouchOutside(true);
        dialogBuilder.setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm opens HelPunBundLingActivity only for type 1. For type 2 it just closes
                // the dialog.
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.setClass(LoginActivity.this, HelPunBundLingActivity.class);
                    startActivity(intent);
                }
                dialogBuilder.cancel();
            }
        });
        dialogBuilder.show();
    }

}
