/*
 * Shows one of two server pages in a WebView, chosen by the urlType extra, and connects the page
 * to native code. JavaScript can call Share on the object registered as "friendObj", and file
 * inputs in the page open the system image picker. onCreate binds the views and runs _init, which
 * configures the WebView before setUrl loads the page. A file request stores the page's callback
 * in one of two fields. onActivityResult passes the picked image to whichever field is set, then
 * clears it so the page gets exactly one answer.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.BaseActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class SimpleHtmlActivity extends BaseActivity {
    private static final String TAG = "SimpleHtmlActivity";

    private static final int FILECHOOSER_RESULTCODE = 2;
    /**
     * Request code used both to start the image chooser and to recognise its result in
     * onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Intent extra key; when it is missing, setUrl treats the request as URL_TYPE_1.
     */
    public final static String URL_TYPE = "urlType";
    public static final int URL_TYPE_1 = 1;
    public static final int URL_TYPE_2 = 2;
    public static final int REQUEST_SELECT_FILE = 100;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Pending callback from the single-file chooser path; it is set in openFileChooser and cleared
     * once answered.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris; it takes precedence
     * in onActivityResult.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    private BasePresenter mPresenter;

    /**
     * The WebView must be configured before setUrl loads, so the JavaScript interface and the
     * file-chooser client are in place for the first page.
     */
    private void _init() throws PackageManager.NameNotFoundException {
        titleName.setText(getResources().getString(R.string.menu_share));
        _initWebView();
        setUrl();
    }

    private void _initWebView() {
        mPresenter = new BasePresenter(this);
        JsShareBridge mJsShareBridge = new JsShareBridge();
        // Registered before loadUrl, so scripts on the page loaded in setUrl can call
        // friendObj.Share.
        webView.addJavascriptInterface(mJsShareBridge, "friendObj");
        WebSettings settings = webView.getSettings();//获取webview设置属性
        webView.requestFocusFromTouch();//支持获取手势焦点
        webView.requestFocus(View.FOCUS_DOWN);
        settings.setJavaScriptEnabled(true);//支持JavaScript
        settings.setDomStorageEnabled(true);//启用DOM存储
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                openImageChooserActivity();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true tells the WebView the app owns filePathCallback and will call it
                // later from onActivityResultAboveL.
                return true;
            }
        });
    }

    @TargetApi(value = android.os.Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE
                || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later activity result cannot answer the same file request twice.
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        // Limits the picker to openable image content and routes the result back under
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
    }

    private void setUrl() throws PackageManager.NameNotFoundException {
        String urlType = ProjectConfig.BASEURL + "index.php?";
        // Any other value matches neither case, so the URL is just the base plus the parameters
        // appended below, and the title keeps the share text set in _init.
        switch (getIntent().getIntExtra(URL_TYPE, URL_TYPE_1)) {
            case URL_TYPE_1:
                urlType += "view=GetShareAppToFriendURL&mod=system&Mode=1";
                titleName.setText(getResources().getString(R.string.menu_share));
                break;
            case URL_TYPE_2:
                // Reading the package versionName is what can throw NameNotFoundException; in that
                // case loadUrl is never reached.
                urlType += "view=SubmitError&mod=system&Version=" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "&OS=Android " + App.device.getSystemVersion();
                titleName.setText(getResources().getString(R.string.menu_error));
                break;
        }
        // logged before the signature and GUID are appended
        Log.e(TAG, "setUrl: " + urlType);
        // Every URL type gets the signature, Type=5 and GUID parameters.
        urlType += "&SignCS=" + App.SIGNCS + "&Type=5&GUID=" + App.GUID;
        webView.loadUrl(urlType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Ignores other request codes, and results that arrive when no file request is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || (uploadMessage == null && uploadMessageAboveL == null))
            return;
        // Only used by the single-Uri path; it is null when the pick was cancelled or returned no
        // intent.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
        if (uploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_html);
        ButterKnife.bind(this);
        try {
            _init();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    class JsShareBridge {
        @JavascriptInterface
        public void Share(String url) {
            mPresenter.showOrdShare(url, getResources().getString(R.string.menu_share));
        }
    }
}
