/*
 * Shows a follow-up payment page once a parcelled BaseBean under result has been checked, and
 * reports the outcome under repay_result with result code 1987. onCreate finishes at once with
 * 6002 when the bean is missing, and with the bean's own code and message when its retCode is not
 * 0000. Otherwise it sets up the WebView and loads the url extra. The client decides the outcome
 * from the page title when navigation starts on a URL without xyqb. The back key goes back through
 * the WebView history and finishes with 6001 when none is left.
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

import com.mibenia.paysdk.app.BaseBean;
import com.mibenia.paysdk.app.PayProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.utils.Logger;
import com.mibenia.paysdk.view.UrlPayView;

public class ResultPayActivity extends PayProxy {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no result extra the method returns without showing any view.
        if (activity.getIntent().hasExtra("result")) {
            BaseBean baseBean = activity.getIntent().getParcelableExtra("result");

            if (baseBean == null) {
                finishWithResult(new MibeNiaResult("6002", "网络连接出错"));
                return;
            }

            // The constant comes first, so a null retCode also takes this branch and is passed on
            // as the result code.
            if (!"0000".equals(baseBean.retCode)) {
                finishWithResult(new MibeNiaResult(baseBean.retCode, baseBean.retInfo));
                return;
            }

            // 量化派Webview 设置
            UrlPayView view = new UrlPayView(activity);
            showView(view);

            webView = view.getWebView();

            // The cache is turned off, so each load fetches the page again. DOM storage and
            // database are enabled for page scripts.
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

            // setMixedContentMode exists only from API 21, so older devices skip it. Compatibility
            // mode lets a secure page load some insecure content.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webView.setWebViewClient(new ResultWebViewClient());
            webView.setWebChromeClient(new ResultChromeClient());

            if (activity.getIntent().hasExtra("result")) {
                //load result page
                webView.loadUrl(activity.getIntent().getStringExtra("url"));
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first pops WebView history; only with no history left does the screen finish,
            // as a cancel.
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
        // This key differs from the other pay screens, so the caller must read repay_result for
        // this screen.
        intent.putExtra("repay_result", result);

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
    private class ResultWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.trace("title = " + view.getTitle() + " url = " + url);

            // 离开 xyqb 页面时按页面标题判断支付结果
            if (!url.contains("xyqb")) {
                String resultTitle = view.getTitle();
                view.stopLoading();
                
                MibeNiaResult result;
                if (!Preconditions.isCharEmpty(resultTitle) && (resultTitle.equals("支付成功"))) {
                    result = new MibeNiaResult("9000", "订单支付成功", "fq_pay_wap");
                } else if (!Preconditions.isCharEmpty(resultTitle) && (resultTitle.equals("全部待还"))) {
                    result = new MibeNiaResult("6001", "用户中途取消", "fq_pay_wap");
                } else {
                    result = new MibeNiaResult("4000", "订单支付失败", "fq_pay_wap");
                }
                finishWithResult(result);
            }
        }

        /**
         * Loading the URL here and returning true keeps every link inside this view, where
         * onPageStarted can inspect it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    private class ResultChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
