/*
 * Shows the system biometric prompt added in API 28 and relays its outcome to a
 * BiometricPromptManager callback. The constructor builds one prompt that later calls reuse.
 * authenticate stores the caller's callback and cancellation signal, then starts the prompt with
 * results delivered through the main executor. Success and errors are forwarded to the callback
 * and then end the session by cancelling the signal. The cancel button asks the callback to fall
 * back to password entry.
 */
package cn.bravidor.handinfo.finger;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatActivity;

import cn.bravidor.handinfo.R;

public class BiometricPromptApi28 implements IBiometricPromptImpl {
    /**
     * 系统原生的生物识别 api
     */

    private BiometricPrompt mBiometricPrompt = null;
    /**
     * Shared by authenticate, the cancel button and the result callback, and null until
     * authenticate runs. The button handler therefore relies on authenticate having started the
     * prompt.
     */
    private CancellationSignal mCancellationSignal;
    private AppCompatActivity mActivity;

    private BiometricPromptManager.OnBiometricIdentifyCallback mManagerIdentifyCallback;

    public BiometricPromptApi28(AppCompatActivity activity) {
        mActivity = activity;
        mBiometricPrompt = new BiometricPrompt.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.title))
                .setDescription(activity.getResources().getString(R.string.touch_2_auth))
                .setSubtitle("")
                // 取消按钮的监听
                .setNegativeButton(
                        activity.getResources().getString(R.string.cancel),
                        activity.getMainExecutor(),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 取消指纹识别
                                if (mManagerIdentifyCallback != null) {
                                    mManagerIdentifyCallback.onUsePassword();
                                }
                                // Cancelling after notifying the callback stops the running
                                // authentication once the user has chosen password entry.
                                mCancellationSignal.cancel();
                            }
                        }).build();

    }

    @Override
    public void authenticate(boolean cancel, CancellationSignal cancellationSignal,
                             BiometricPromptManager.OnBiometricIdentifyCallback callback) {
        mManagerIdentifyCallback = callback;
        mCancellationSignal = cancellationSignal;

        // A null signal is replaced with a fresh one, so the cancel calls in the button and result
        // handlers always have an object to act on.
        if (cancellationSignal == null) {
            mCancellationSignal = new CancellationSignal();
        }
        // 取消的监听
        mCancellationSignal.setOnCancelListener(new CancellationSignal.OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });

        // Passing the main executor makes every FingerprintAuthCallback method run on the UI
        // thread.
        mBiometricPrompt.authenticate(
                mCancellationSignal,
                mActivity.getMainExecutor(), new FingerprintAuthCallback());


    }

    private class FingerprintAuthCallback extends BiometricPrompt.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            // The callback is used here without a null check, so authenticate must receive a
            // non-null callback. String.valueOf turns a null message into "null".
            mManagerIdentifyCallback.onError(errorCode, String.valueOf(errString));
            //发生了错误，关掉指纹识别
            mCancellationSignal.cancel();
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
        }

        @Override
        public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            mManagerIdentifyCallback.onSucceeded(result);
            mCancellationSignal.cancel();
        }
    }
}
