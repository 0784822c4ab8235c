package com.mibenia.paysdk.request;

import android.app.Activity;

/**
 * The pay SDK's loading task (com.mibenia.paysdk.net.AsyncLoader) under the repay query's package.
 */
public abstract class AsyncLoader extends com.mibenia.paysdk.net.AsyncLoader {

    public AsyncLoader(Activity activity, boolean showLoading, String message) {
        super(activity, showLoading, message);
    }
}
