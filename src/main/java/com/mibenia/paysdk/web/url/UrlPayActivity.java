/*
 * Runs a URL-based payment page in a WebView and reports its outcome to the caller under
 * fqpay_result with result code 1987. onCreate sets up the view and loads the url extra if it is
 * present. When a page whose URL contains the payment host string starts loading, the client stops
 * it and turns the current title into success 9000 or failure 4000. Back with no history left
 * gives 6001. Every link click is loaded back into the same view, and the page's console messages
 * are written to the log.
 */
package com.mibenia.paysdk.web.url;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mibenia.paysdk.app.PayProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.utils.Logger;
import com.mibenia.paysdk.view.UrlPayView;

public class UrlPayActivity extends PayProxy {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * 量化派支付 Webview 相关设置
         */
        UrlPayView view = new UrlPayView(activity);
        showView(view);

        webView = view.getWebView();

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new UrlWebViewClient());
        webView.setWebChromeClient(new UrlChromeClient());

        // Without a url extra the view stays empty; when the extra is present, the URL is logged
        // before it is loaded.
        if (activity.getIntent().hasExtra("url")) {
            //load url
            String payUrl = activity.getIntent().getStringExtra("url");
            Logger.traceWithClass(UrlPayActivity.class, "量化派 url = " + payUrl);
            webView.loadUrl(payUrl);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops WebView history first, and only an empty history finishes the screen with
        // 6001.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithResult(new MibeNiaResult("6001", "用户中途取消", "fq_pay_wap"));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {

    }

    private void finishWithResult(MibeNiaResult result) {
        Intent intent = new Intent();
        intent.putExtra("fqpay_result", result);

        // Result code 1987 is shared by all exits; the outcome is carried by the result object
        // under fqpay_result.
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
     * 量化派支付回调
     */
    private class UrlWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.trace("onPageStarted url = " + url);

            super.onPageStarted(view, url, favicon);
            // The match can fall anywhere in the URL, query included. Only the exact title "支付成功"
            // gives 9000; a null or empty title, the text null, or any other title gives 4000.
            // Unlike ResultPayActivity, there is no cancel case here.
            if (url.contains("m.pay.example")) {
                String resultTitle = view.getTitle();
                Logger.trace("resultTitle = " + resultTitle);

                view.stopLoading();

                MibeNiaResult result;
                if (!Preconditions.isCharEmpty(resultTitle) && (resultTitle.equals("支付成功"))) {
                    result = new MibeNiaResult("9000", "订单支付成功", "fq_pay_wap");
                } else {
                    result = new MibeNiaResult("4000", "订单支付失败", "fq_pay_wap");
                }
                finishWithResult(result);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.trace("shouldOverrideUrlLoading url = " + url);

            // Loading the URL in the same view and returning true keeps navigation here, so
            // onPageStarted sees each URL.
            view.loadUrl(url);
            return true;
        }
    }

    private class UrlChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Page console output is copied to the SDK log before the default handling runs.
            Logger.traceWithClass(UrlChromeClient.class, consoleMessage.message().toString());
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
