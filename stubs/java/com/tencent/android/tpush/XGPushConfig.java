// A stand-in for the XG push (TPNS) library, written for this project: the push service is not
// rebuilt, so the settings change nothing.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableOtherPush(Context context, boolean enable) {
    }

    public static void enableDebug(Context context, boolean enable) {
    }
}
