/*
 * Runs JD's pay flow in a web view and reports the outcome to the calling screen. onCreate loads
 * the form HTML from the intent and extracts its callbackUrl. The web client finishes with a
 * success result on the first navigation to that URL, and the back key either steps back or
 * finishes with a cancel. finishWithResult lets only the first result through.
 */
package com.mibenia.paysdk.web.jd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mibenia.paysdk.app.PayProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.utils.Logger;
import com.mibenia.paysdk.view.HtmlPayView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * JD pay page: loads the self-posting form page of the "html" extra (made by JdChannel) and ends
 * when JD sends the browser back to the form's callbackUrl.
 */
public class JdProxy extends PayProxy {
    /**
     * Matches the exact text name="callbackUrl" value="..." and captures the value up to the next
     * double quote, so it needs that attribute order with a single space between.
     */
    private static final Pattern CALLBACK_URL = Pattern.compile("name=\"callbackUrl\" value=\"([^\"]*)\"");

    private WebView webView;
    private String callbackUrl;
    private boolean finished;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        HtmlPayView view = new HtmlPayView(activity);
        showView(view);

        webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new JdWebViewClient());

        String html = activity.getIntent().getStringExtra("html");
        // Extracted before loading so the client can match the callback from the first navigation;
        // with no html extra nothing loads, and only the back key can end the screen.
        callbackUrl = findCallbackUrl(html);
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * The hidden callbackUrl input of the form, with JdChannel's attribute escaping undone.
     */
    private static String findCallbackUrl(String html) {
        if (html == null) {
            return null;
        }
        Matcher matcher = CALLBACK_URL.matcher(html);
        if (!matcher.find()) {
            return null;
        }
        // &amp; is undone last so escaped text stays literal: "&amp;lt;" becomes "&lt;", whereas
        // undoing &amp; first would turn it into "<".
        return matcher.group(1).replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&amp;", "&");
    }

    private boolean isCallback(String url) {
        // A prefix match, so a callback URL with added query parameters still counts; an empty or
        // missing callbackUrl never matches, because every URL starts with the empty string.
        return !Preconditions.isCharEmpty(callbackUrl) && url != null && url.startsWith(callbackUrl);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Steps back only when the history holds at least two pages behind the current one;
            // otherwise the back key ends the screen as a cancel.
            if (webView.canGoBackOrForward(-2)) {
                webView.goBack();
            } else {
                finishWithResult(new MibeNiaResult("6001", "用户中途取消", "jd_pay_api"));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {

    }

    private void finishWithResult(MibeNiaResult result) {
        // onPageStarted and shouldOverrideUrlLoading may both report one callback navigation, so
        // only the first call sets the result and finishes.
        if (finished) {
            return;
        }
        finished = true;
        Intent intent = new Intent();
        intent.putExtra("jdpay_result", result);

        activity.setResult(1987, intent);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRestore(Object savedState) {

    }

    /**
     * JD opens callbackUrl once the payment is done.
     */
    private class JdWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.traceWithClass(JdWebViewClient.class, "onPageStarted = " + url);
            if (isCallback(url)) {
                view.stopLoading();
                finishWithResult(new MibeNiaResult("9000", "订单支付成功", "jd_pay_api"));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isCallback(url)) {
                finishWithResult(new MibeNiaResult("9000", "订单支付成功", "jd_pay_api"));
                return true;
            }
            return false;
        }
    }
}
