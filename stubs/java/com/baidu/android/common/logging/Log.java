// A stand-in for the Baidu SDK's logging class, written for this project: hands on to
// android.util.Log.
package com.baidu.android.common.logging;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
