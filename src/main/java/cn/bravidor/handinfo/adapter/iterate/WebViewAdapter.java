/*
 * Shows one web page as the single row of a RecyclerView, inside a MyWebView that is set up when
 * its holder is created. The row loads origin_url, which is set by the constructor or setUrl and
 * replaced by each link the user follows. As a result, rebinding reloads the last page visited,
 * not the first one. A progress dialog is shown while the page loads and closed when loading
 * reaches 100. Dial links open the phone dialer, and the back key walks back through the page
 * history before finishing the host activity.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.Activity.help.MyWebView;

public class WebViewAdapter extends RecyclerView.Adapter{
    /**
     * Shared between binding and the link handler, so after the user follows a link a rebind loads
     * the filtered address of that link.
     */
    private String origin_url;
    private AppCompatActivity mContent;
    private Uri uri;
    private WebSettings settings;
    private int height;
    private ProgressDialog pd;
    public WebViewAdapter(AppCompatActivity mContent,String url){
        this.mContent=mContent;
        origin_url=url;
        _initProgressDialog();
    }

    private void _initProgressDialog() {
        pd=new ProgressDialog(mContent);
        pd.setMessage(mContent.getResources().getString(R.string.loading));
    }
    /**
     * Runs once for each holder created; settings keeps only the last web view's settings object.
     */
    private void _initWebView(final MyWebView webView){
        settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);        // 支持js
        settings.setBlockNetworkImage(false);           // 加载网络图片
        // Pages that declare no charset are decoded as GBK.
        settings.setDefaultTextEncodingName("gbk");   //设置编码
        settings.setSupportZoom(true);               // 支持缩放
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        // 监听返回按钮
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only a back-key press is handled here; key releases and other keys are left to
                // the web view.
                if (keyCode != KeyEvent.KEYCODE_BACK
                        || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                // With no history left, the activity is closed, and false is still returned so the
                // key event carries on.
                mContent.finish();
                return false;
            }
        });
        //设置自定义webviewclient，处理链接跳转
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Everything after the last "tel:" is taken as the number and given to
                // ACTION_DIAL, which opens the dialer without placing the call.
                if(url.contains("tel:")){
                    String tel=url.substring(url.lastIndexOf("tel:")+4);
                    uri= Uri.parse("tel:"+tel);
                    Intent intent=new Intent(Intent.ACTION_DIAL,uri);
                    mContent.startActivity(intent);

                }else{
                    // Every other link is filtered and loaded in this same view. Returning true in
                    // both branches keeps WebView from loading the link again itself.
                    origin_url=filterUrl(url);
                    view.loadUrl(origin_url);
                }
                return true;
            }

        });
        //链接加载的监视
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is shown at the first progress below 100 and stays up until 100
                // arrives; height is only logged here.
                if (newProgress == 100) {
                   pd.dismiss();
                    Log.e("高度:",""+height);
                } else {
                    if (!pd.isShowing()) {
                        pd.show();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
    /**
     * 1.如果不是wap页面则不处理
     * 如果包含&
     *    1.1如果不包含fromapp=1
     *            则直接在后面追加&fromapp=1
     *    1.2如果已经包含fromapp=1
     *             则不做处理
     * 2.如果不包含&
     *   如果包含?
     *            则不做处理
     *   如果不包含?且不包含fromapp=1
     *     则追加?fromapp=1
     */
    private String filterUrl(String url){
        // Only addresses on the checked wap path change. For example, ".../wap/a?id=1&p=2" gains
        // "&fromapp=1", ".../wap/a" gains "?fromapp=1", and ".../wap/a?id=1" (a '?' but no '&') is
        // left as it is.
        if (url.contains("news.bravidor.com/wap")){
            if (url.contains("&")){
                if (!url.contains("fromapp=1")){
                    url=url+"&fromapp=1";
                }
            }else {
                if (!url.contains("?")){
                    if (!url.contains("fromapp=1")){
                        url=url+"?fromapp=1";
                    }
                }
            }
        }
        Log.e("过滤后的1：",url);
        return url;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WebViewHolder viewHolder=(WebViewHolder) holder;
        viewHolder.webView.loadUrl(origin_url);
        // Read just after loadUrl starts; the value is only used in the progress log.
        height=viewHolder.webView.getHeight();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(mContent).inflate(R.layout.item_webview_layout,parent,false);
        WebViewHolder holder=new WebViewHolder(v);
        return holder;
    }

    public void setUrl(String url) {
        origin_url=url;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the web view.
        return 1;
    }
    class WebViewHolder extends RecyclerView.ViewHolder {
       MyWebView webView;
        public WebViewHolder(View itemView) {
            super(itemView);
            webView=(MyWebView)itemView.findViewById(R.id.webView);
            _initWebView(webView);
        }
    }

}
