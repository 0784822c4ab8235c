package cn.bravidor.handinfo.finger;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Fingerprint authentication for the screens: the platform BiometricPrompt from API 28, a
 * FingerprintManager dialog on API 23-27, nothing below.
 */
public class BiometricPromptManager {

    private IBiometricPromptImpl mImpl;
    private final AppCompatActivity mActivity;

    public interface OnBiometricIdentifyCallback {
        void onUsePassword();

        void onSucceeded(FingerprintManager.AuthenticationResult result);

        void onSucceeded(BiometricPrompt.AuthenticationResult result);

        void onFailed();

        void onError(int code, String reason);

        void onCancel();
    }

    public static BiometricPromptManager from(AppCompatActivity activity) {
        return new BiometricPromptManager(activity);
    }

    private BiometricPromptManager(AppCompatActivity activity) {
        mActivity = activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mImpl = new BiometricPromptApi28(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mImpl = new BiometricPromptApi23(activity);
        }
    }

    /**
     * Shows the system prompt (or the fingerprint dialog) and reports to the callback. Does
     * nothing below API 23.
     */
    public void authenticate(boolean cancel, OnBiometricIdentifyCallback callback) {
        if (mImpl != null) {
            mImpl.authenticate(cancel, null, callback);
        }
    }

    /**
     * True when fingerprints can be used: API 23 or later, a sensor, at least one enrolled finger
     * and a secure lock screen.
     */
    public boolean isBiometricPromptEnable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && isHardwareDetected()
                && hasEnrolledFingerprints()
                && isKeyguardSecure();
    }

    public boolean isHardwareDetected() {
        FingerprintManager manager = getFingerprintManager();
        return manager != null && manager.isHardwareDetected();
    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager manager = getFingerprintManager();
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public boolean isKeyguardSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) mActivity.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }

    private FingerprintManager getFingerprintManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) mActivity.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
