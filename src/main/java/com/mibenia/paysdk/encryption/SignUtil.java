package com.mibenia.paysdk.encryption;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The pay server signs the payInfo text of its answer (SHA256withRSA). These build that text and
 * its SHA-256 digest for RsaVerifier.
 */
public final class SignUtil {

    private SignUtil() {
    }

    /**
     * The signed text: payInfo exactly as the server sent it (a JSON string holding JSON).
     */
    public static String buildSignString(JSONObject response) {
        return response.optString("payInfo");
    }

    /**
     * SHA-256 of the UTF-8 text, as lowercase hex.
     */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
