/*
 * Shows a centered loading dialog that wraps a LoadingView, whose message can be changed through
 * setMessage.
 */
package com.mibenia.paysdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.mibenia.paysdk.view.LoadingView;

public class LoadingDialog2 extends Dialog {

    private LoadingView view;

    public LoadingDialog2(Activity context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = new LoadingView(context);
        setContentView(view);

        initViews();
        configureWindow();

    }

    private void initViews() {

    }

    private void configureWindow() {
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        // With the background drawable cleared, only the LoadingView draws in the window.
        win.setBackgroundDrawable(null);

        WindowManager.LayoutParams params = win.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);

        // Outside touches are ignored, but the dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String s) {
        view.setMessage(s);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
