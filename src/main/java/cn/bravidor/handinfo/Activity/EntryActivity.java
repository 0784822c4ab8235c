/*
 * Runs the splash screen that decides how the app starts. On first launch it shows a privacy
 * consent dialog that cannot be cancelled, and agreeing stores a flag so later launches skip
 * straight to initialisation. Initialisation loads device info and tries an auto-login with the
 * stored user's GUID and mobile number. Whatever the login outcome, it then fetches a constant
 * token into the "device" preferences. Separately, it posts a handler message that fades in the
 * welcome image, and the end of that animation opens the main screen and finishes this activity.
 */
package cn.bravidor.handinfo.Activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.YanZhengMaApi;
import cn.bravidor.handinfo.network.api.LoginApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.PermissionUtil;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

import retrofit2.Retrofit;

public class EntryActivity extends BaseActivity implements Animation.AnimationListener, PermissionUtil.PermissionGrant {

    private static String TAG = "EnterActivity";

    private ImageView imageView                  = null;
    private Animation fadeInAnimation   = null;
    private boolean access = false;


    /**
     * Because dispatchMessage is overridden, any message, whatever its what code, starts the
     * fade-in. The handler is created along with the activity on the UI thread, where starting a
     * view animation is allowed.
     */
    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            fadeIn();
        }
    };



    AlertDialog.Builder dialog;
    /**
     * Set by is_consent_privacy_policy before the dialog text is built, and read by both
     * getXieYiText and the text's click listener.
     */
    String privacy_policy_url;

    @Override
    protected void onStart() {
        super.onStart();
        initCustomPushNotificationBuilder(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, sHA1(this));
    }

    /**
     * Returns the SHA-1 fingerprint of the first signing certificate as colon-separated upper-case
     * hex pairs. It returns null when the package or the digest algorithm cannot be found.
     */
    private static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "FF"
                // rather than "FFFFFFFF". A single-digit result such as "A" for 10 gets a leading
                // zero and becomes "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Each pair is followed by a colon, so the last colon is dropped: a 20-byte digest
            // becomes 20 pairs and 19 colons, 59 characters in all.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void initCustomPushNotificationBuilder(@NonNull Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(TAG,"进来EntryActivity了！！");

        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_entry);
        imageView = (ImageView) findViewById(R.id.welcome_image_view);

        // Only the dialog's agree button writes this flag; until it is true, neither _init nor the
        // push setup runs.
        boolean is_yinsi = getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("is_yinsi",false);
        if (!is_yinsi) {
            is_consent_privacy_policy();
        } else {
            _init();
            initTPNSPushSDK();
        }
    }

    private void mobSDKSubmitPolicyGrantResult() {
    }


    private void goMainAc() {
        // Builds whose application name contains "cn.bravidor.sms" open MessageActivity instead
        // of MainActivity.
        boolean isSMS = App.applicationName.contains("cn.bravidor.sms");
        Intent intent ;
        if (isSMS) {
            intent = new Intent(this, MessageActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        this.overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        this.finish();
    }


    protected void saveImg() {
        String path = Environment.getExternalStorageDirectory() + "/logo.png";
        Bitmap bit = BitmapFactory.decodeResource(this.getResources(), R.drawable.fx_logo);
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
                FileOutputStream fos = null;
                fos = new FileOutputStream(file);
                bit.compress(Bitmap.CompressFormat.PNG, 50, fos);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The fade-in is started here, not from the login callbacks, so moving to the main screen
     * after the animation is not tied to the auto-login or token results.
     */
    private void _init() {
        initDeviceInfo();
        aotuLogin();
        handler.sendEmptyMessage(1);
    }

    /**
     * Auto-login needs a stored user with a GUID; without one it goes straight to fetching the
     * constant token. On an error, or a response whose success is 0, the stored user is cleared
     * and a toast asks for manual login. On success the response replaces the stored user. Every
     * path ends in getConstToken, and only after the stored user has been updated.
     */
    private void aotuLogin() {
        SharedPreferencesTools shareCurrent = SharedPreferencesTools.newInstance(EntryActivity.this, "shareCurrent");
        final UserResult currentUser = (UserResult) shareCurrent.getInfo("currentUser");
        if (currentUser != null && currentUser.GUID != null) {
            Log.e(TAG,"aotuLogin: 自动登陆了");
            SimpleSubscriber<UserResult> userResultSimpleSubscriber = new SimpleSubscriber<UserResult>() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtil.showMsg_By_String(EntryActivity.this, "自动登录失败,请自助登录", Toast.LENGTH_SHORT, Gravity.CENTER);
                    saveCurrentUser(null);
                    getConstToken();
                }

                @Override
                public void onNext(UserResult userResult) {
                    if (userResult.getSuccess() == 0) {
                        try {
                            // If decoding the server message fails, only the toast is skipped; the
                            // user is still cleared below.
                            ToastUtil.showMsg_By_String(EntryActivity.this, "自动登录失败,请自助登录(" + CommonTools.decode2String(userResult.getMessage()) + ")", Toast.LENGTH_SHORT, Gravity.CENTER);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        saveCurrentUser(null);
                    } else {
                        saveCurrentUser(userResult);
                    }
                    getConstToken();
                }

            };
            ApiLoader apiLoader = new ApiLoader(userResultSimpleSubscriber, this);
            ApiRequest aotuLoginRequest = new ApiRequest() {
                @Override
                public rx.Observable<UserResult> getObservable(Retrofit retrofit) throws JSONException {
                    LoginApi loginApi = retrofit.create(LoginApi.class);
                    ParamFactory paramFactory = ParamFactory.createFratory();
                    // currentUser is captured as final so the request can read it when the
                    // observable is built. Only GUID is checked above, so userInfo must also be
                    // non-null here.
                    return loginApi.doLogin(paramFactory.createAutoLogin(currentUser.GUID, currentUser.userInfo.getMobileNumber()));
                }
            };
            aotuLoginRequest.setBaseUrl(ProjectConfig.BASEURL);
            try {
                apiLoader.load(aotuLoginRequest);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else{
            getConstToken();
        }
    }

    /**
     * Every result of the storage request, whether granted, denied with rationale or denied for
     * good, continues to _init, so startup goes on whatever the user chooses.
     */
    private void getWritePermissions() {
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new rx.functions.Action1<com.tbruyelle.rxpermissions.Permission>() {
            @Override
            public void call(com.tbruyelle.rxpermissions.Permission aPermission) {
                if (aPermission.granted) {
                    _init();
                } else if (aPermission.shouldShowRequestPermissionRationale) {
                    _init();
                } else {
                    _init();
                }
            }
        });
    }
    /**
     * Asks for phone-state access first and, whatever the answer, chains to the storage request,
     * so the two prompts appear one after the other.
     */
    private void getPermissions() {
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE).subscribe(new rx.functions.Action1<com.tbruyelle.rxpermissions.Permission>() {
            @Override
            public void call(com.tbruyelle.rxpermissions.Permission aPermission) {
                if (aPermission.granted) {
                    getWritePermissions();
                } else if (aPermission.shouldShowRequestPermissionRationale) {
                    getWritePermissions();
                } else {
                    getWritePermissions();
                }
            }
        });
    }



    /**
     * This activity is the animation listener, so onAnimationEnd is what moves on to the main
     * screen.
     */
    private void fadeIn() {
        Log.e(TAG, "fadeIn: ");
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_in_alpha);
        fadeInAnimation.setAnimationListener(this);
        imageView.startAnimation(fadeInAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        goMainAc();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Log.e(TAG, "sss");
    }


    /**
     * Requests the constant token and stores it through saveConstToken. Only onNext is overridden,
     * so on failure this code saves no token.
     */
    private void getConstToken() {

        SimpleSubscriber simpleSubscriber = new SimpleSubscriber<BaseResults>() {

            @Override
            public void onNext(BaseResults baseResults) {
                Log.e("常量验证码", "constToken received");
                saveConstToken(baseResults.Token);
            }
        };

        ApiLoader apiLoader = new ApiLoader(simpleSubscriber, this);

        ApiRequest csApiRequest = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit){

                YanZhengMaApi maApi = retrofit.create(YanZhengMaApi.class);
                ParamFactory factory = ParamFactory.createFratory();
                return maApi.GetConstToken(factory.createGetConstToken());
            }
        };
        csApiRequest.setBaseUrl(ProjectConfig.BASEURL);
        try {
            apiLoader.load(csApiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void saveConstToken(String s) {
        SharedPreferencesTools shareDevice = SharedPreferencesTools.newInstance(EntryActivity.this,"device");
        // saveInfo takes the value first and the key second, the same order used in
        // saveCurrentUser.
        shareDevice.saveInfo(s,"constToken");
    }

    /**
     * Builds the first-launch consent dialog. The user must either agree or exit the process.
     * Agreeing commits the flag and then runs the same startup as a later launch does.
     */
    private void is_consent_privacy_policy() {
        View inflate = getLayoutInflater().inflate(R.layout.yinsi_layout, null);
        TextView yinsi_tv = (TextView) inflate.findViewById(R.id.yinsi_tv);
        privacy_policy_url = "https://www.northwind.example/secret/privacy_policy.html?device_type=1";
        // privacy_policy_url must be set first because getXieYiText concatenates it into the link;
        // a null value would appear as the text "null".
        String s = getXieYiText();
        SpannableStringBuilder style = new SpannableStringBuilder(Html.fromHtml(s));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#0a55bc"));
        // Paints the first two characters of the rendered text transparent. The text is parsed
        // from HTML first, so the offsets count rendered characters, not markup.
        style.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        yinsi_tv.setText(style);
        yinsi_tv.setTextSize(16);
        // Tapping anywhere on the text view opens HtmlActivity with the policy address, htmlType 2
        // and a title.
        yinsi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到隐私界面
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("url", privacy_policy_url);
                bundle.putInt("htmlType", 2);
                bundle.putString("title", "NorthwindAPP隐私政策");
                intent.putExtras(bundle);
                intent.setClass(EntryActivity.this, HtmlActivity.class);
                startActivity(intent);
            }
        });
        dialog = new AlertDialog.Builder(EntryActivity.this);
        dialog.setTitle("NorthwindAPP隐私政策");
        dialog.setView(inflate);
        dialog.setIcon(R.drawable.fx_logo);
        // Declining ends the whole process with System.exit rather than just this activity, and
        // stores nothing, so the dialog appears again on the next launch.
        dialog.setNegativeButton("不同意并退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //不同意就退出
                System.exit(0);
            }
        });
        dialog.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // commit writes synchronously, so the flag is stored before startup continues.
                SharedPreferences.Editor edit = getSharedPreferences("share", Context.MODE_PRIVATE).edit();
                edit.putBoolean("is_yinsi", true);
                edit.commit();
                //同意
                _init();
                initTPNSPushSDK();
            }
        });
        dialog.create();
        // Without this, back or an outside tap could close the dialog with neither button run,
        // leaving the splash screen with neither startup nor exit.
        dialog.setCancelable(false);
        dialog.show();
    }

    @NonNull
    private String getXieYiText() {
        return "是否同意<a href=\"" + privacy_policy_url + "\">NorthwindAPP隐私协议</a>，以及为了实现推送消息功能，我们使用了MobTech的Mobpush产品，此产品的隐私策略条款，可以参考：https://www.mob.com/about/policy";
    }

    @Override
    public void onPermissionGranted(final int requestCode) {
        // Only request code 2 is acted on here: it sets access and then requests code 8, with this
        // activity as the callback again, so the grants happen in that order.
        if (requestCode==2) {
            access=true;
            PermissionUtil.requestPermission(this,8,this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system result to PermissionUtil and passes this activity as the
        // PermissionGrant callback.
        PermissionUtil.requestPermissionsResult(this, requestCode, permissions, grantResults, this);

    }
    private void initLoginInfo() {
    }

    /**
     * Stores the given user as the current user, or clears it when passed null. If a new user is
     * given and the previously stored user had remember-me set, its flag, password and username
     * are copied onto the new one so a fresh login response does not lose them. App.GUID then
     * follows the stored user. Push is registered with the "phoneInfo" device tags and the user's
     * tags, or unregistered when clearing.
     */
    private void saveCurrentUser(@Nullable UserResult userResult) {
        SharedPreferencesTools shareCurrent = SharedPreferencesTools.newInstance(EntryActivity.this, "shareCurrent");
        UserResult currentUser = (UserResult) shareCurrent.getInfo("currentUser");
        if (currentUser != null && userResult != null) {
            if (currentUser.isRemember) {
                userResult.isRemember = true;
                userResult.psw = currentUser.psw;
                userResult.username = currentUser.username;
            }
        }
        shareCurrent.saveInfo(userResult, "currentUser");
        SharedPreferencesTools shareDevice = SharedPreferencesTools.newInstance(this, "phoneInfo");
        List<String> deviceTags = (List<String>) shareDevice.getInfo("tag");
        if (userResult != null) {
            App.GUID = userResult.GUID;
            registerPush(deviceTags, userResult.Tags);
        } else {
            App.GUID = null;
            unRegisterPush();
        }

    }

}
