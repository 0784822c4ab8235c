/*
 * Runs the account-closing screen: the phone field is filled from the stored current user and
 * locked, the user requests a verification code, and a confirmed submit sends the logout request.
 * getYZM stores the code the server returns in CheckCode. fitlerLoginOff then compares the typed
 * code against CheckCode, so a code must be fetched before the logoff button can pass. On a
 * success code of 1, dologinOff calls initLogout and shows the decoded server message. _init must
 * run after ButterKnife.bind, because it writes to the bound views and creates the presenter that
 * getYZM uses.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.Activity.BaseActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.network.YanZhengMaApi;
import cn.bravidor.handinfo.network.api.LoginApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import retrofit2.Retrofit;

public class LoginOffActivity extends BaseActivity {


    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.logoff_phone)
    EditText logoff_phone;
    @BindView(R.id.logoff_ts)
    TextView logoff_ts;
    @BindView(R.id.logoff_yzm)
    TextView logoff_yzm;
    @BindView(R.id.logoff_et_yzm)
    TextView logoff_et_yzm;
    @BindView(R.id.logoff)
    TextView logoff;
    /**
     * Holds the code from the last successful code request; "00" means no code has been fetched
     * yet.
     */
    private String CheckCode = "00";
    /**
     * Created in _init and used by getYZM to start the countdown on the code button.
     */
    private BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_off);
        // Binding has to come before _init, which reads and writes the bound fields.
        ButterKnife.bind(this);
        _init();
    }

    @OnClick({R.id.logoff, R.id.logoff_yzm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff:
                loginOff();
                break;
            case R.id.logoff_yzm:
                // An empty phone number only shows a hint in logoff_ts and sends no request.
                if (logoff_phone.getText().toString().equals("")) {
                    logoff_ts.setText("手机号码不为空");
                } else {
                    getYZM();
                }
                break;
        }
    }

    /**
     * 注销
     */
    private void dologinOff() {
        // Reads the same stored user as _init; its username is sent as the user ID together with
        // the phone number and the typed code.
        UserResult userinfo = (UserResult) SharedPreferencesTools.newInstance(this, "shareCurrent").getInfo("currentUser");
        final String userID = userinfo.username;
        SimpleSubscriber<BaseResults> subscriber = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults baseResults) {
                // Only a success value of 1 triggers initLogout, but the server message is shown
                // as a toast on every response.
                if (baseResults.getSuccess() == 1) {//成功

                    try {
                        initLogout();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
                try {
                    // The message is decoded before it is shown; if decoding throws, only a stack
                    // trace is printed and no toast appears.
                    String msg = CommonTools.decode2String(baseResults.getMessage());//解码得到的信息
                    ToastUtil.showMsg_By_String(LoginOffActivity.this, msg, Toast.LENGTH_SHORT);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        };

        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                // The phone and code fields are read when getObservable runs, so they reflect the
                // field contents at that moment.
                return retrofit.create(LoginApi.class).logout(ParamFactory.createFratory().logout(logoff_phone.getText().toString(), userID, logoff_et_yzm.getText().toString(), "3"));
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.BASEURL);
        ApiLoader apiLoader = new ApiLoader(subscriber, LoginOffActivity.this);
        try {
            // A JSONException while building the request is only printed, so no request is sent
            // and the user sees nothing.
            apiLoader.load(apiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取注销账号的验证码
     */
    protected void getYZM() {
        SimpleSubscriber simpleSubscriber = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults baseResults) {
                if (baseResults.getSuccess() == 1) {
                    // The countdown and the new CheckCode are applied only on success; the raw
                    // message goes to logoff_ts in every case.
                    presenter.initCountTime(logoff_yzm, 1);
                    CheckCode = baseResults.CheckCode;

                }
                logoff_ts.setText(baseResults.getMessage());//显示返回的信息

            }
        };


        //请求服务数据设置
        ApiRequest apiRequest = new ApiRequest() {

            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                // 获取验证码
                return retrofit.create(YanZhengMaApi.class).GetTelYZM(ParamFactory.createFratory().SendLoginCheckedCode(logoff_phone.getText().toString()));
            }
        };

        apiRequest.setBaseUrl(ProjectConfig.BASEURL);
        ApiLoader apiLoader = new ApiLoader(simpleSubscriber, LoginOffActivity.this);
        try {
            apiLoader.load(apiRequest);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * 判断是否可以注销
     */
    private boolean fitlerLoginOff() {
        String msg = null;
        // Checks run in order and the first failing one picks the toast; for example, a filled
        // phone, typed code 1234 and stored code 5678 stop at the mismatch branch.
        if (logoff_phone.getText().toString().equals("")) {
            msg = getResources().getString(R.string.hint_shoujihao);
        } else if (logoff_et_yzm.getText().toString().equals("")) {
            msg = "请输入您的验证码";
        } else if (!CheckCode.equals(logoff_et_yzm.getText().toString())) {
            msg = getResources().getString(R.string.ssdk_sms_dialog_error_code);
        } else if (CheckCode.equals("00")) {
            msg = "请获取验证码";
        }
        if (msg != null) {
            ToastUtil.showMsg_By_String(this, msg, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * 注销账户
     */
    private void loginOff() {
        // The confirmation dialog appears only when every check passes; the negative button has no
        // listener, so it just closes the dialog.
        if (fitlerLoginOff()) {//验证通过
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.logoff_sure));
            builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    System.out.println("注销确认！");
                    dologinOff();
                }
            });
            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.show();
        }

    }

    private void _init() {
        titleName.setText(getResources().getString(R.string.logoff));
        // The stored object is cast to UserResult, and its mobile number prefills the phone field.
        UserResult userResult = (UserResult) SharedPreferencesTools.newInstance(this, "shareCurrent").getInfo("currentUser");
        logoff_phone.setText(userResult.userInfo.getMobileNumber());
        // Making the field non-focusable keeps the user from editing the stored number.
        logoff_phone.setFocusable(false);
        presenter = new BasePresenter(this);
    }
}
