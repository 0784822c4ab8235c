/*
 * Hosts an HTML payment page in a WebView and turns its navigation into a result for the calling
 * activity. onCreate builds the view, enables JavaScript, attaches both clients and loads the html
 * intent extra as a URL. The WebView client watches page starts and link clicks, and matching URL
 * prefixes end the screen with code 9000, 4000 or 6001. finishWithResult puts the result under
 * bdwappay_result with result code 1987 and then finishes. The back key walks the WebView history
 * and, once that history is empty, finishes with 6001.
 */
package com.mibenia.paysdk.web.html;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mibenia.paysdk.app.PayProxy;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.utils.Logger;
import com.mibenia.paysdk.view.HtmlPayView;

public class HtmlPayActivity extends PayProxy {
    private WebView webView;
    /**
     * Set on the first passport redirect that is not the SMS login page; any later such redirect
     * ends the screen with 6001.
     */
    private boolean redirected;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        /**
         * Html支付 web view相关设置
         */
        HtmlPayView view = new HtmlPayView(activity);
        showView(view);

        webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new HtmlWebViewClient());

        webView.setWebChromeClient(new HtmlChromeClient());

        // Without the html extra nothing is loaded, and the page stays blank until the user
        // presses back.
        if (activity.getIntent().hasExtra("html")) {
            //load html
            String html = activity.getIntent().getStringExtra("html");
            webView.loadUrl(html);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is consumed; every other key returns false and is left
        // unhandled here.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithResult(new MibeNiaResult("6001", "用户中途取消", "bd_pay_wap"));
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
        intent.putExtra("bdwappay_result", result);

        // Every exit from this screen uses result code 1987, so the caller tells outcomes apart by
        // the code inside the result object.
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
     * Html支付回调处理
     */
    private class HtmlWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Logger.traceWithClass(HtmlWebViewClient.class, "onPageStarted = " + url);

            // Checked as a page starts, so stopLoading keeps that page from showing. A URL
            // containing 0000 anywhere, path or query, counts as success.
            if (url.contains("http://m.pay.example/")) {
                view.stopLoading();

                MibeNiaResult result;
                if (url.contains("0000")) {
                    result = new MibeNiaResult("9000", "订单支付成功", "bd_pay_wap");
                } else {
                    result = new MibeNiaResult("4000", "订单支付失败", "bd_pay_wap");
                }
                finishWithResult(result);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.traceWithClass(HtmlWebViewClient.class, "shouldOverrideUrlLoading = " + url);

            // Returns true on every branch, so the WebView never handles a link itself; each URL
            // that does not close the screen is loaded again in this same view.
            if (url.contains("https://m.baifubao.com/")) {
                MibeNiaResult result = new MibeNiaResult("6001", "用户中途取消", "bd_pay_wap");
                finishWithResult(result);
            } else if (url.contains("http://wappass.baidu.com/passport/")) {
                if (url.contains("smsloginPage")) {
                    view.loadUrl(url);
                } else {
                    // The first non-SMS passport redirect is followed. A repeat stops loading and
                    // finishes as a cancel.
                    if (!redirected) {
                        redirected = true;
                        view.loadUrl(url);
                    } else {
                        view.stopLoading();
                        MibeNiaResult result = new MibeNiaResult("6001", "用户中途取消", "bd_pay_wap");
                        finishWithResult(result);
                    }
                }
            } else {
                view.loadUrl(url);
            }
            return true;
        }
    }

    private class HtmlChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    }
}
