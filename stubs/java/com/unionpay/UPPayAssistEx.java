// A stand-in for the UnionPay payment plug-in (UPPayAssistEx), written for this project: the
// UnionPay service is not reachable here, so every payment answers "cancel". Like the plug-in, it
// answers through the calling activity's onActivityResult: request code 10, RESULT_OK, and the
// extra "pay_result" ("success", "fail" or "cancel"; here always "cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {

    public static void startPay(final Activity activity, String spId, String sysProvider,
                                String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
