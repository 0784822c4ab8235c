/*
 * Thin wrappers over Toast.makeText. The duration is passed straight through, and the gravity
 * overloads place the toast with zero x and y offsets.
 */
package cn.bravidor.handinfo.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts from a string or a string resource, optionally at a given gravity.
 */
public class ToastUtil {

    public static void showMsg_By_String(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showMsg_By_String(Context context, String msg, int duration, int gravity) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * resId must name a string resource; makeText resolves it and throws when it is not found.
     */
    public static void showMsg_By_ID(Context context, int resId, int duration, int gravity) {
        Toast toast = Toast.makeText(context, resId, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
