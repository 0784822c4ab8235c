// A stand-in for the XG push (TPNS) library, written for this project: the push service is not
// rebuilt, so no message ever arrives and no notification is clicked. Registering answers a token
// derived from the device's ANDROID_ID and the app's package.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XGPushManager {

    /**
     * Answers onSuccess(token, 0) with a 40-hex-digit token, the same for the same device and app;
     * onFail when the device has no ANDROID_ID.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            if (callback != null) {
                callback.onFail(null, -1, "no device id");
            }
            return;
        }
        String token = sha1Hex(context.getPackageName() + ":" + androidId);
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    /**
     * Nothing to end: no service holds the registration.
     */
    public static void unregisterPush(Context context) {
    }

    /**
     * The notification click that started the activity: none, as no notification is ever shown.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    /**
     * The service counts activity stops for its statistics; the stand-in has none to keep.
     */
    public static void onActivityStoped(Activity activity) {
    }

    private static String sha1Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
