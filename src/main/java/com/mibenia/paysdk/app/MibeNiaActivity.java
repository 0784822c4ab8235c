/*
 * Hosts one pay screen chosen by proxy type and forwards its lifecycle to it. onCreate builds the
 * PayProxy from getProxyType, attaches this activity and then passes onCreate on. Later onResume,
 * key and activity-result events go to that same proxy.
 */
package com.mibenia.paysdk.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mibenia.paysdk.web.jd.JdProxy;
import com.mibenia.paysdk.web.transparent.TransparentProxy;
import com.mibenia.paysdk.web.html.HtmlPayActivity;
import com.mibenia.paysdk.web.url.ResultPayActivity;
import com.mibenia.paysdk.web.url.UrlPayActivity;

public class MibeNiaActivity extends BaseActivity {
    private PayProxy proxy;



    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        proxy = createProxy(getProxyType());
        // attach must run before proxy.onCreate, because the proxy's showView, finish and
        // isFinishing all act on the attached activity.
        proxy.attach(this);
        proxy.onCreate(arg0);
    }

    @Override
    PayProxy createProxy(String format){
        // A null format throws NullPointerException from the string switch, and any unlisted
        // format throws IllegalStateException, so the activity cannot start without a valid type.
        switch(format){
            case "fq_repay_proxy":
                return new ResultPayActivity();
            case "fq_proxy":
                return new UrlPayActivity();
            case "bdwap_proxy":
                return new HtmlPayActivity();
            case "jd_proxy":
                return new JdProxy();
            case "transparent":
                return new TransparentProxy();
            default: throw new IllegalStateException("---------- MibeNia: proxy is illegal ----------");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        proxy.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so the back key and every other key do only what the proxy decides.
        return proxy.onKeyDown(keyCode,event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        proxy.onActivityResult(requestCode,resultCode,data);
    }
}
