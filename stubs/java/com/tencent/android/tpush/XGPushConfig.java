// A stand-in for the XG push (TPNS) library, written for this project: the push service is not
// rebuilt. The settings are only recorded.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    static volatile boolean otherPushEnabled;
    static volatile boolean debugEnabled;

    public static void enableOtherPush(Context context, boolean enable) {
        otherPushEnabled = enable;
    }

    public static void enableDebug(Context context, boolean enable) {
        debugEnabled = enable;
    }
}
