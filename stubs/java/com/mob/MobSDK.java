// A stand-in for the MobSDK library (Mob), written for this project: no Mob service is reached.
// It records the user's answer to the privacy policy and gives the application context.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile boolean policyGranted;

    /**
     * Records whether the user granted the privacy policy; the callback, if any, hears onComplete.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /**
     * The answer last given to submitPolicyGrantResult (false before any).
     */
    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    /**
     * The application context of the running process.
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
