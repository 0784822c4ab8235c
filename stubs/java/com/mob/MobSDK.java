// A stand-in for the MobSDK library (Mob), written for this project: no Mob service is reached.
// It gives the application context.
package com.mob;

import android.content.Context;

public class MobSDK {

    /**
     * Nothing to tell: there is no Mob service to hear the user's answer to the privacy policy.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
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
