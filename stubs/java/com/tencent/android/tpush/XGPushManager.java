// A stand-in for the XG push (TPNS) library, written for this project: the push service is not
// rebuilt, so no message ever arrives. Registering answers a token derived from the device's
// ANDROID_ID and the app's package; a click is only seen when the activity's intent carries the
// click extras (a test can start an activity with them).
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XGPushManager {

    /** Intent extras of a notification click: the message id (long), title, content, custom content. */
    public static final String EXTRA_CLICKED_MSG_ID = "xg_clicked_msg_id";
    public static final String EXTRA_CLICKED_TITLE = "xg_clicked_title";
    public static final String EXTRA_CLICKED_CONTENT = "xg_clicked_content";
    public static final String EXTRA_CLICKED_CUSTOM_CONTENT = "xg_clicked_custom_content";

    private static volatile String registeredToken;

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
        registeredToken = token;
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static void unregisterPush(Context context) {
        registeredToken = null;
    }

    /**
     * The notification click that started the activity, read (once) from its intent; null when it
     * was not started by a click.
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(EXTRA_CLICKED_MSG_ID)) {
            return null;
        }
        XGPushClickedResult result = new XGPushClickedResult(
                intent.getLongExtra(EXTRA_CLICKED_MSG_ID, 0),
                intent.getStringExtra(EXTRA_CLICKED_TITLE),
                intent.getStringExtra(EXTRA_CLICKED_CONTENT),
                intent.getStringExtra(EXTRA_CLICKED_CUSTOM_CONTENT));
        intent.removeExtra(EXTRA_CLICKED_MSG_ID);
        intent.removeExtra(EXTRA_CLICKED_TITLE);
        intent.removeExtra(EXTRA_CLICKED_CONTENT);
        intent.removeExtra(EXTRA_CLICKED_CUSTOM_CONTENT);
        return result;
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
