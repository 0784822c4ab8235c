/*
 * Holds the host activity for a pay screen, which runs as a proxy rather than as an activity of
 * its own. The host calls attach and then forwards lifecycle calls to the abstract methods.
 * showView, finish and isFinishing act on that activity and throw NullPointerException before
 * attach, while setTitle does nothing.
 */
package com.mibenia.paysdk.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

/**
 * Base for the pay screens hosted by MibeNiaActivity.
 */
public abstract class PayProxy implements PayLifecycle {
    protected BaseActivity activity;

    public abstract void onResume();

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onCreate(Bundle arg0);

    @Override
    public void setTitle(String resId) { }

    protected void showView(View view) {
        activity.setContentView(view);
    }

    @Override
    public boolean isFinishing() {
        return activity.isFinishing();
    }

    @Override
    public void finish() {
        activity.finish();
    }

    public void attach(BaseActivity activity){
        this.activity = activity;
    }
}
