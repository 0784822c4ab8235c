/*
 * Lets a user reset a password with a phone number and a verification code. One button checks the
 * phone number and asks getYZM for a code. The other button checks every field and then sends the
 * phone, code, new password and username to the server. onCreate must set the layout and call
 * ButterKnife.bind before init, because the annotated fields stay null until binding. The reply
 * arrives on the main thread, and the screen closes only when the server reports success 1. The
 * subscription is kept in netSubscription, which comes from BaseActivity.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.NetWorkTools;

import rx.Subscriber;

import java.io.UnsupportedEncodingException;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.number)
    EditText et_number;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @BindView(R.id.psw)
    EditText et_psw;
    @BindView(R.id.psw2)
    EditText et_psw2;
    @BindView(R.id.btn_huoquyzm)
    TextView btn_huoquyzm;
    @BindView(R.id.btn_forgotpassword)
    TextView btn_forgotpassword;
    @BindView(R.id.title_login_logout)
    ImageView btn_login;
    @BindView(R.id.et_username)
    EditText etUsername;

    /**
     * Both buttons share this handler and are told apart by view id. Each failed check shows one
     * toast and stops there.
     */
    @OnClick({R.id.btn_huoquyzm, R.id.btn_forgotpassword})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_huoquyzm:
                if (et_number.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.hint_shoujihao), Toast.LENGTH_SHORT).show();
                // 11-digit mobile number starting with 1
                } else if (et_number.getText().toString().matches("[1]\\d{10}")) {
                    // For example, "13800000000" passes because it is a 1 followed by ten digits.
                    // "2380000000" and a ten-digit number both fall to the error toast. The button
                    // is handed to getYZM together with the number.
                    getYZM(et_number.getText().toString(), btn_huoquyzm);
                } else
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_forgotpassword:
                if (et_number.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.hint_shoujihao), Toast.LENGTH_SHORT).show();
                } else if (et_psw.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入新的密码", Toast.LENGTH_SHORT).show();
                } else if (et_psw2.getText().toString().equals("")) {
                    Toast.makeText(this, "请再次输入新的密码", Toast.LENGTH_SHORT).show();
                } else if (et_yzm.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.info_inputcheckcode), Toast.LENGTH_SHORT).show();
                } else if (!et_psw.getText().toString().equals(et_psw2.getText().toString())) {
                    Toast.makeText(this, "两次输入的密码不一致，请再次确认", Toast.LENGTH_SHORT).show();
                } else if (et_psw.getText().toString().equals(et_psw2.getText().toString())) {
                    updatePassword(et_number.getText().toString(), et_yzm.getText().toString(), et_psw.getText().toString(), etUsername.getText().toString());
                }
                break;
        }
    }

    /**
     * The four values go to paramFactory.creatUpDatePassword in this order: phone, code, password,
     * username. The call is made on the io scheduler, and its result is observed on the main
     * thread so the toast and finish can touch the UI.
     */
    private void updatePassword(String phone, String yanzhengma, String password, String username) {
        netSubscription = NetWork.creatUpDataPasswordApi(this).upDatePassword(paramFactory.creatUpDatePassword(phone, yanzhengma, password, username))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResults>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onNext(BaseResults result) {
                        try {
                            // The message is decoded before it is shown. If decode2String throws,
                            // neither the toast nor finish runs, so the screen stays open even
                            // when success is 1.
                            Toast.makeText(ForgotPasswordActivity.this, CommonTools.decode2String(result.getMessage()), Toast.LENGTH_SHORT).show();
                            if (result.getSuccess() == 1) {
                                finish();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Network and parsing failures go to NetWorkTools.NetException along with
                        // the decor view. The screen stays open so the user can retry.
                        NetWorkTools.NetException(ForgotPasswordActivity.this, error, ForgotPasswordActivity.this.getWindow().getDecorView());
                    }

                });
    }

    /**
     * Hides the login icon in the title bar on this screen. It needs btn_login to be bound
     * already.
     */
    private void init() {
        btn_login.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpassword_layout);
        ButterKnife.bind(this);
        init();
    }

}
