package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.LinearLayout;

/**
 * Screen of the URL pay pages (FQ pay and its repay page): a web view filling it.
 */
public class UrlPayView extends VerticalLayout {
    private WebView webView;

    public UrlPayView(Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        setBackgroundColor(Color.WHITE);
        webView = new WebView(getContext());
        addView(webView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }
}
