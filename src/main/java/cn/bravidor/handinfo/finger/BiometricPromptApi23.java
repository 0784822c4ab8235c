/*
 * Runs one fingerprint check. authenticate shows a cancellable dialog, then starts
 * FingerprintManager listening with a CancellationSignal that the dialog and the inner callback
 * share; the callback dismisses the dialog and forwards the outcome to the manager's callback. The
 * dialog's Cancel button reports onUsePassword, while closing the dialog with back reports
 * onCancel. Both cancel the signal so the pending check stops.
 */
package cn.bravidor.handinfo.finger;

import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.bravidor.handinfo.R;

/**
 * Fingerprint authentication through FingerprintManager (API 23-27), with a dialog asking for a
 * touch of the sensor while it listens.
 */
public class BiometricPromptApi23 implements IBiometricPromptImpl {

    private final AppCompatActivity mActivity;
    private final FingerprintManager mFingerprintManager;
    private CancellationSignal mCancellationSignal;
    private AlertDialog mDialog;
    private BiometricPromptManager.OnBiometricIdentifyCallback mManagerIdentifyCallback;

    public BiometricPromptApi23(AppCompatActivity activity) {
        mActivity = activity;
        mFingerprintManager = (FingerprintManager) activity.getSystemService(android.content.Context.FINGERPRINT_SERVICE);
    }

    @Override
    public void authenticate(boolean cancel, CancellationSignal cancellationSignal,
                             BiometricPromptManager.OnBiometricIdentifyCallback callback) {
        // As in BiometricPromptApi28, the cancel flag is not read.
        mManagerIdentifyCallback = callback;
        // BiometricPromptManager always passes null, so a fresh signal is made here for each
        // check. It is kept in a field because the buttons and onAuthenticationError read it
        // later.
        mCancellationSignal = cancellationSignal != null ? cancellationSignal : new CancellationSignal();

        mDialog = new AlertDialog.Builder(mActivity)
                .setTitle(mActivity.getResources().getString(R.string.title))
                .setMessage(mActivity.getResources().getString(R.string.touch_2_auth))
                .setNegativeButton(mActivity.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After this cancel, the error callback that follows finds the
                                // signal cancelled and returns early, so the caller hears only
                                // onUsePassword.
                                mManagerIdentifyCallback.onUsePassword();
                                mCancellationSignal.cancel();
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // The cancel comes before onCancel is reported, so no error follows the
                        // user's own dismissal.
                        mCancellationSignal.cancel();
                        mManagerIdentifyCallback.onCancel();
                    }
                })
                .create();
        mDialog.show();

        // Starts listening only after the dialog is up. The null crypto object means the check is
        // not tied to any key, and the flags argument must be 0.
        mFingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintAuthCallback(), null);
    }

    /**
     * Dismisses only a showing dialog, so a call after the dialog has already closed does nothing.
     */
    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // Also called after our own cancel; the dialog is gone by then and nothing is reported.
            if (mCancellationSignal.isCanceled()) {
                return;
            }
            dismissDialog();
            // A null errString becomes the text "null" through String.valueOf.
            mManagerIdentifyCallback.onError(errorCode, String.valueOf(errString));
        }

        @Override
        public void onAuthenticationFailed() {
            // An unrecognized finger leaves the dialog open for another try.
            mManagerIdentifyCallback.onFailed();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // The dialog closes before the caller learns of the success.
            dismissDialog();
            mManagerIdentifyCallback.onSucceeded(result);
        }
    }
}
