/*
 * Reuses the login layout as a screen that links a third-party account, whose type, openid,
 * unionid and username arrive in the launching intent's extras, to a phone number and password.
 * _init and onStart hide the rows the screen does not use and pick the title and button text from
 * the "type" extra. Tapping the login view runs bind, which checks both fields and sends all six
 * values through the login API off the main thread. On success it adds the phone and password to
 * the same bundle and hands it to LoginActivity; regist hands the unchanged bundle to
 * RegistActivity instead.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;

public class BindActivity extends BaseActivity {
    private final static String TAG = "BindActivity";

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.psw)
    EditText psw;
    @BindView(R.id.remember)
    CheckBox remember;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.regist)
    TextView regist;
    @BindView(R.id.forgot_password)
    TextView forgot_password;
    @BindView(R.id.btnPayment)
    TextView btnPayment;
    @BindView(R.id.weichat)
    TextView weichat;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.ll_remember)
    LinearLayout ll_remember;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_other_logintype)
    LinearLayout ll_other_logintype;
    /**
     * Extras of the launching intent, read once in onCreate; it must be non-null and hold a "type"
     * string, because onStart calls equals on that value and both navigation paths reuse the
     * bundle.
     */
    private Bundle mBundle;

    /**
     * Hides the remember, login and other-login rows; the bind text set here is replaced in
     * onStart by the type-specific text.
     */
    private void _init() {
        ll_login.setVisibility(View.GONE);
        ll_remember.setVisibility(View.GONE);
        ll_other_logintype.setVisibility(View.GONE);
        login.setText(getResources().getString(R.string.bind));
    }

    /**
     * 登录过滤
     */
    private boolean fitlerLogin() {
        String info = null;
        if (phone.getText().toString().equals("")) {
            info = getResources().getString(R.string.hint_shoujihao);
        } else if (psw.getText().toString().equals("")) {
            info = getResources().getString(R.string.hint_inputmima);
        }
        if (info != null) {
            ToastUtil.showMsg_By_String(this, info, Toast.LENGTH_SHORT);
        } else {
            return true;
        }
        return false;
    }

    @OnClick(R.id.login)
    public void bind() {
        if (fitlerLogin()) {
            // The result is kept in netSubscription; the request runs on the io scheduler and its
            // callbacks on the main thread, where touching the views is allowed.
            netSubscription =
                    NetWork.getLoginApi(this).doGetIsBind(
                            this.paramFactory.createBind(mBundle.getString("type"), mBundle.getString("openid"),
                                    mBundle.getString("unionid"), mBundle.getString("third_login_username"), phone.getText().toString(),
                                    psw.getText().toString()
                            ))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<BaseResults>() {
                                @Override
                                public void call(BaseResults baseResults) {
                                    try {
                                        // If decoding the message throws, no toast is shown, but
                                        // the success check below still runs.
                                        ToastUtil.showMsg_By_String(BindActivity.this, CommonTools.decode2String(baseResults.getMessage()), Toast.LENGTH_SHORT);
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    // Only a success value of 1 leaves this screen; any other
                                    // value shows the message and keeps the user here to retry.
                                    if (baseResults.getSuccess() == 1) {
                                        // The credentials ride in the same bundle as the
                                        // third-party fields, so LoginActivity receives all of
                                        // them together.
                                        mBundle.putString("userName", phone.getText().toString());
                                        mBundle.putString("psw", psw.getText().toString());
                                        Intent intent = new Intent();
                                        intent.setClass(BindActivity.this, LoginActivity.class);
                                        intent.putExtras(mBundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    String msg = throwable.getMessage();
                                    // getMessage can be null, so toString is used then to keep the
                                    // toast text non-empty.
                                    ToastUtil.showMsg_By_String(BindActivity.this, msg != null ? msg : throwable.toString(), Toast.LENGTH_SHORT);
                                }
                            }, new Action0() {
                                @Override
                                public void call() {
                                }
                            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the toast appears while the activity is already finishing.
        ToastUtil.showMsg_By_String(this, getResources().getString(R.string.toast_cancle_bind), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mBundle = getIntent().getExtras();
        _init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // "2" selects the qq_bind texts and any other value selects wx_bind; a missing "type"
        // makes equals throw.
        if (mBundle.getString("type").equals("2")) {
            tv_title.setText(getResources().getString(R.string.qq_bind));
            login.setText(getResources().getString(R.string.qq_bind));
        } else {
            tv_title.setText(getResources().getString(R.string.wx_bind));
            login.setText(getResources().getString(R.string.wx_bind));
        }
    }

    /**
     * Unlike bind, this adds no phone or password to the bundle before passing it on, and
     * finishing removes this screen from the back stack.
     */
    @OnClick(R.id.regist)
    public void regist() {
        Intent intent = new Intent();
        intent.setClass(this, RegistActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
        finish();
    }
}
