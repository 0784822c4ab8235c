/*
 * Lets the user switch fingerprint login on or off. The "open_finger" flag in the "share"
 * preferences, mirrored into App.OPEN_FINGER, decides whether the screen offers the open button
 * with its consent checkbox or the close button. Opening needs the checkbox ticked and a
 * successful authentication through BiometricPromptManager, while closing needs no check. Either
 * way saveFingerStatus updates both the preferences and the global flag, and then the screen
 * closes.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.finger.BiometricPromptManager;

public class FingerActivity extends BaseActivity {
    @BindView(R.id.finger_status)
    TextView finger_status;
    @BindView(R.id.open_btn)
    Button open_btn;
    @BindView(R.id.close_btn)
    Button close_btn;
    @BindView(R.id.btn_ok)
    CheckBox btn_ok;
    @BindView(R.id.titleName)
    TextView tv_title;
    @BindView(R.id.tips)
    TextView tips;

    /**
     * Created in _init; openFingerLogin relies on it, and onCreate ensures it is set by calling
     * _init after binding.
     */
    private BiometricPromptManager mManager = null;

    protected void _init() {
        tv_title.setText("指纹登录");
        mManager = BiometricPromptManager.from(this);
        // Reloads the global flag from preferences each time the screen is built, so the layout
        // follows the stored value.
        App.OPEN_FINGER = getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("open_finger", false);

        if (App.OPEN_FINGER) {

            btn_ok.setVisibility(View.GONE);
            open_btn.setVisibility(View.GONE);
            close_btn.setVisibility(View.VISIBLE);
            finger_status.setText("关闭指纹登录");
        } else {
            open_btn.setVisibility(View.VISIBLE);
            close_btn.setVisibility(View.GONE);
            btn_ok.setVisibility(View.VISIBLE);
            finger_status.setText("立即开启");
        }
        SpannableString spannable = new SpannableString(tips.getText());
        String privacyText = getResources().getString(R.string.privacy_tips_key2);
        // The tips text must contain the privacy_tips_key2 string; otherwise indexOf returns -1
        // and the setSpan calls below throw. For a key of 4 characters starting at index 10, every
        // span covers 10 to 14.
        int startIndex = tips.getText().toString().indexOf(privacyText);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_initPageBg));
        spannable.setSpan(colorSpan, startIndex, privacyText.length() + startIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The size is 18 in dip units because the second argument is true.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(18, true);
        spannable.setSpan(absoluteSizeSpan, startIndex, privacyText.length() + startIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent iii = new Intent(FingerActivity.this, HtmlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "NorthwindApp隐私政策");
                bundle.putString("url", "https://www.northwind.example/secret/privacy_policy.html?device_type=1");
                bundle.putInt("htmlType", 3);
                iii.putExtras(bundle);
                startActivity(iii);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                tp.setUnderlineText(false);
            }
        };
        spannable.setSpan(clickableSpan, startIndex, privacyText.length() + startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would receive no taps.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        tips.setText(spannable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_activity);
        ButterKnife.bind(this);
        _init();
    }


    @OnClick({R.id.open_btn, R.id.close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                // Turning the feature off saves the disabled state directly, with no
                // authentication.
                saveFingerStatus(false);
                Toast.makeText(this, "关闭成功", Toast.LENGTH_LONG).show();
                finish();
                onBackPressed();
                break;
            case R.id.open_btn:
                // Consent is checked before any authentication: an unticked box shows a dialog and
                // returns without calling openFingerLogin.
                if (!btn_ok.isChecked()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("请阅读并同意隐私政策");
                    dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = dialog.create();
                    alertDialog.show();
                    return;
                }

                openFingerLogin();
                break;
        }
    }

    private void openFingerLogin() {
        // Returns silently when the manager reports biometric prompts unavailable, so nothing is
        // saved and the screen stays open.
        if (!mManager.isBiometricPromptEnable()) {
            return;
        }

        // Two onSucceeded overloads cover the FingerprintManager and BiometricPrompt result types,
        // and both save the enabled state and close the screen the same way. The other callbacks
        // leave the stored state unchanged.
        mManager.authenticate(false, new BiometricPromptManager.OnBiometricIdentifyCallback() {
            @Override
            public void onUsePassword() {

            }

            @Override
            public void onSucceeded(FingerprintManager.AuthenticationResult result) {
                try {
                    saveFingerStatus(true);
                    Toast.makeText(FingerActivity.this, "开通成功", Toast.LENGTH_LONG).show();
                    finish();
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
                try {
                    saveFingerStatus(true);
                    Toast.makeText(FingerActivity.this, "开通成功", Toast.LENGTH_LONG).show();
                    finish();
                    onBackPressed();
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

    /**
     * commit writes synchronously before the global flag is updated, so both hold the same value
     * once this returns. putBoolean unboxes the Boolean, so it must not be null; every shown
     * caller passes a literal.
     */
    private void saveFingerStatus(Boolean status) {
        SharedPreferences share = getSharedPreferences("share", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putBoolean("open_finger", status);
        edit.commit();
        App.OPEN_FINGER = status;
    }
}
