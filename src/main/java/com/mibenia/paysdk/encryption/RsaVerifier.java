package com.mibenia.paysdk.encryption;

import android.util.Base64;

import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.config.PayConfig;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the pay server's SHA256withRSA signature against a SHA-256 digest made by SignUtil. The
 * server's public key (Base64 X.509) is the PayConfig setting, the same for every app key.
 */
public class RsaVerifier {
    /**
     * DER header of a SHA-256 DigestInfo; with the 32 digest bytes it is what SHA256withRSA signs.
     */
    private static final byte[] SHA256_DIGEST_INFO = {0x30, 0x31, 0x30, 0x0d, 0x06, 0x09, 0x60, (byte) 0x86, 0x48,
            0x01, 0x65, 0x03, 0x04, 0x02, 0x01, 0x05, 0x00, 0x04, 0x20};

    private final String publicKey;

    private RsaVerifier(String publicKey) {
        this.publicKey = publicKey;
    }

    public static RsaVerifier forSettings(PaySDKSettingBean settings) {
        return new RsaVerifier(PayConfig.publicKey());
    }

    /**
     * digest is SignUtil.digest's hex text, sign the server's Base64 signature. Without a key, or
     * with anything malformed, the answer is false.
     */
    public boolean verify(String digest, String sign) {
        if (Preconditions.isCharEmpty(publicKey) || Preconditions.isCharEmpty(digest) || Preconditions.isCharEmpty(sign)
                || digest.length() != 64) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey.trim(), Base64.DEFAULT)));
            byte[] digestInfo = new byte[SHA256_DIGEST_INFO.length + 32];
            System.arraycopy(SHA256_DIGEST_INFO, 0, digestInfo, 0, SHA256_DIGEST_INFO.length);
            for (int i = 0; i < 32; i++) {
                digestInfo[SHA256_DIGEST_INFO.length + i] = (byte) Integer.parseInt(digest.substring(i * 2, i * 2 + 2), 16);
            }
            Signature signature = Signature.getInstance("NONEwithRSA");
            signature.initVerify(key);
            signature.update(digestInfo);
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
