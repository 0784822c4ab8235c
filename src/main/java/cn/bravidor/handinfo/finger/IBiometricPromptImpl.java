package cn.bravidor.handinfo.finger;

import android.os.CancellationSignal;

/**
 * An interface for Biometric Prompt
 * <p>
 * Describe: 为各个版本的指纹对抽象方法，其实可以这么理解，Android 系统层为了给上层提供一个简单的接口，
 * 底层难免要做很多兼容，既然系统内部都这么做了，我们就算自己使用时也会面临碎片化，
 * 所以我们自己在封装时也需要考虑多版本兼容
 */
public interface IBiometricPromptImpl {
    /**
     * cancellationSignal may be null; the API 28 implementation then creates its own.
     */
    void authenticate(boolean cancel, CancellationSignal cancellationSignal,
            BiometricPromptManager.OnBiometricIdentifyCallback callback);
}
