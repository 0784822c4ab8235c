/*
 * Shows the recharge agreement before recharging. On creation it requests the agreement HTML from
 * the payment API and stores it in onNext; once the request completes, showProtocol decodes it and
 * loads it into the web view while a progress bar tracks loading. Agree opens ReChargeActivity and
 * closes this screen, and cancel shows a toast and closes it.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.Activity.help.MyWebView;

import rx.Subscriber;

import java.io.UnsupportedEncodingException;

public class RechargeProtocolActivity extends BaseActivity {
    @BindView(R.id.webView)
    MyWebView webView;
    /**
     * Filled by the request's onNext and read only in onCompleted.
     */
    private String htmlData;
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_protocol);
        // Looked up by hand rather than bound; max 100 matches the 0–100 progress range the web
        // view reports.
        progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setMax(100);
        ButterKnife.bind(this);
        _init();
    }

    private void _init(){

        // The request runs on the io scheduler with callbacks on the main thread. On error only a
        // toast is shown and the web view stays empty.
        addSubscription(netSubscription = NetWork.getPayMentApi(this).GetChongZhiAgreement(paramFactory
                .createChongZhiAgreement())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResults>() {
                    @Override
                    public void onCompleted() {
                        try {
                            // Called after completion, so the page shows the last agreement the
                            // server emitted.
                            showProtocol(htmlData);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showMsg_By_String(RechargeProtocolActivity.this, "协议加载失败，请检查网络后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        htmlData= results.ChongZhiAgreementHtml;

                    }
                }));
    }


    /**
     * Enables JavaScript and zoom, installs a progress listener, then decodes the text with
     * CommonTools.decode2String and loads it as UTF-8 HTML with no base URL.
     */
    private void showProtocol(String htmlData) throws UnsupportedEncodingException {
        //设置支持网页内JS的调用
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // 捕获网页进度并设置进度条
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100 and is not shown again for this
                // screen.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        String data = CommonTools.decode2String(htmlData);
        // 设置编码格式
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        // The charset is given in the encoding argument.
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_agree
    })
    public void click(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消
                ToastUtil.showMsg_By_String(this, getResources().getString(R.string.toast_cancel), Toast.LENGTH_SHORT);
                finish();

                break;
            case R.id.tv_agree:
                //同意协议
                Intent intent = new Intent();
                // finish after starting the recharge screen, so Back from there skips this
                // agreement.
                intent.setClass(RechargeProtocolActivity.this, ReChargeActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
