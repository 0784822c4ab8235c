/*
 * Lets a user unbind a phone number by entering the number, a password and a verification code.
 * The code button asks getYZM for a code, but only once both the number and the password are
 * filled in. The submit button also needs the code, and then sends the number, the code and an MD5
 * hash of the password. The reply is handled on the main thread. The screen closes only when the
 * server's message equals one exact text. Views must be bound in onCreate before any click can
 * arrive.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import com.baidu.wallet.core.utils.Md5Utils;

import rx.Subscriber;

public class HelPunBundLingActivity extends BaseActivity {

    private static final long TIME = 1000;
    @BindView(R.id.btn_huoquyzm)
    TextView btn_huoquyzm;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.et_yzm)
    EditText et_yzm;
    @BindView(R.id.btn_jiebang)
    TextView btn_jiebang;
    @BindView(R.id.psw)
    EditText et_psw;

    /**
     * Both buttons share this handler and are told apart by view id. Each failed check shows one
     * toast and goes no further.
     */
    @OnClick({R.id.btn_huoquyzm, R.id.btn_jiebang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_huoquyzm:
                if (number.getText().toString().equals("")) {
                    ToastUtil.showMsg_By_String(this, getResources().getString(R.string.hint_shoujihao), Toast.LENGTH_SHORT);
                } else if (et_psw.getText().toString().equals("")) {
                    ToastUtil.showMsg_By_String(this, getResources().getString(R.string.hint_inputmima), Toast.LENGTH_SHORT);
                } else if (!number.getText().toString().equals("") && !et_psw.getText().toString().equals("")) {
                    getYZM(number.getText().toString(), btn_huoquyzm);
                }
                break;
            case R.id.btn_jiebang:
                if (number.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.hint_shoujihao), Toast.LENGTH_SHORT).show();
                } else if (et_psw.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.hint_inputmima), Toast.LENGTH_SHORT).show();
                } else if (et_yzm.getText().toString().equals("")) {
                    Toast.makeText(this, getResources().getString(R.string.info_inputcheckcode), Toast.LENGTH_SHORT).show();
                } else
                    jieBang(number.getText().toString(), et_yzm.getText().toString(), Md5Utils.toMD5(et_psw.getText().toString()));
                break;
        }
    }

    private void jieBang(String hp, String code, String password) {
        // Arguments go to paramFactory.creaJieBang in this order: number, code, hash. The request
        // runs on the io scheduler and its result is delivered on the main thread.
        netSubscription = NetWork.getYangZhngMaApi(this).jieBang(paramFactory.creaJieBang(hp, code, password))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResults>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onNext(BaseResults result) {
                        // The success test compares the whole message text exactly, down to the
                        // full-width exclamation mark. Any other text shows the same toast but
                        // keeps the screen open for another try.
                        if (result.getMessage().equals("解绑成功！")) {
                            Toast.makeText(HelPunBundLingActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(HelPunBundLingActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures go to NetWorkTools.NetException with the decor view, and the
                        // screen stays open.
                        NetWorkTools.NetException(HelPunBundLingActivity.this, error, HelPunBundLingActivity.this.getWindow().getDecorView());
                    }

                });
    }

    /**
     * The layout has to be set before ButterKnife.bind, because binding searches the window's
     * decor view for the five ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zizhujiebang);
        ButterKnife.bind(this);
    }
}
