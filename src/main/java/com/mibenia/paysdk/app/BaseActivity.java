package com.mibenia.paysdk.app;

import android.app.Activity;

/**
 * Host of the SDK's pay screens: the "activity_proxy" extra names the PayProxy to create.
 */
public abstract class BaseActivity extends Activity {

    abstract PayProxy createProxy(String type);

    protected String getProxyType() {
        return getIntent().getStringExtra("activity_proxy");
    }
}
