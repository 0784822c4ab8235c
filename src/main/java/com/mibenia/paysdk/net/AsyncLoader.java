package com.mibenia.paysdk.net;

import android.app.Activity;
import android.os.AsyncTask;

import com.mibenia.paysdk.dialog.LoadingDialog2;

/**
 * Background task of the pay SDK that shows a LoadingDialog2 with a message while it runs.
 * Subclasses call super.onPostExecute to close the dialog.
 */
public abstract class AsyncLoader extends AsyncTask {
    private final Activity activity;
    private final boolean showLoading;
    private final String message;
    private LoadingDialog2 dialog;

    public AsyncLoader(Activity activity, boolean showLoading, String message) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showLoading && activity != null && !activity.isFinishing()) {
            dialog = new LoadingDialog2(activity);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
