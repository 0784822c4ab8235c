package cn.bravidor.handinfo.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bravidor.handinfo.Activity.ReChargeActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.OrderInfo;
import cn.bravidor.handinfo.bean.WeiXinPayBean;
import cn.bravidor.handinfo.bean.ZfbPayResult;
import cn.bravidor.handinfo.bean.ZhiFuBaoPayBean;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.PayPresenter;
import cn.bravidor.handinfo.network.api.WeiXinPayApi;
import cn.bravidor.handinfo.network.api.ZhiFuBaoPayApi;

import com.alipay.sdk.app.PayTask;
import com.mibenia.paysdk.MibeNiaPay;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Retrofit;

public class PaymentPopWindow extends PopupWindow implements View.OnClickListener {
    private View view;
    private RxAppCompatActivity mContext;
    private WindowManager.LayoutParams lp;
    private TextView tv_alipay, tv_wxpay, tv_gzjapy, tv_rechargegzj, tv_payinfo;
    private ImageButton btn_cancel;
    private WebView webViewPay;
    private News news;
    private double price;
    private OrderInfo orderInfo;
    private PayPresenter.NewsStatusListenser newsStatusListenser;
    private PayPresenter pagePresenter;
    private double hasPreMoney;

    public static final String HASPREMONEY = "HasPreMoney";
    public static final String NEWS = "news";
    public static final String ORDERINFO = "orderInfo";
    public static final String POP_TITLE = "popWindow_title";
    public static final String POP_PAYTYPE = "poppaytype";
    public static final int POP_PAYTYPE_PRE = 1;
    public static final int POP_PAYTYPE_PAY = 2;
    private int payType;

    /**
     * initView has to run before setData, because setData writes into the TextViews that initView
     * looks up.
     */
    public PaymentPopWindow(final RxAppCompatActivity activity, Bundle bundle, PayPresenter.NewsStatusListenser newsStatusListenser, PayPresenter pagePresenter) {
        view = LayoutInflater.from(activity).inflate(R.layout.popwindow_paymen_choose, null);
        mContext = activity;
        this.newsStatusListenser = newsStatusListenser;
        this.pagePresenter = pagePresenter;

        initView(view);
        setData(bundle);
        setContentView(view);
        //内容，高度，宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(false);
        setFocusable(false);

        this.setAnimationStyle(R.style.login_payment_choose_anim);
        // Keeps the activity window's attributes so show can lower their alpha; the dismiss
        // listener sets it back to 1.
        lp = activity.getWindow().getAttributes(); //获取父布局参数
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });

    }






    /**
     * Builds a MibeNiaPay request from the order number, price, subject and body that setData
     * prepared, so it needs setData first. Every slash in the body gets a trailing space; for
     * example, "a/b" becomes "a/ b".
     */
    private void _initPay() {
        payBody = payBody.replace("/", "/ ");
        mibeNiaPay = new MibeNiaPay.Builder(mContext)
                .model(1)
                .orderID(orderInfo.OrderNo)
                .amount(price)// 支付金额,单位:元
                .subject(paySubject) // 商品的标题/交易标题/订单标题/订单关键字等 (可选)
                .body(payBody) // 商品描述(可选)
                .notifyUrl(ProjectConfig.MERCHANT_NOTIFY_URL) // 异步回调地址 (可选)
                .build();
    }

    private MibeNiaPay mibeNiaPay;

    /**
     * Two decimal places with at least one integer digit. For example, 0.5 → "0.50" and 12 →
     * "12.00".
     */
    DecimalFormat format = new DecimalFormat("#0.00");


    /**
     * The four option TextViews all route to this class's onClick. The cancel button only
     * dismisses.
     */
    private void initView(View view) {
        tv_alipay = (TextView) view.findViewById(R.id.alipay);
        tv_wxpay = (TextView) view.findViewById(R.id.wxpay);
        tv_gzjapy = (TextView) view.findViewById(R.id.gzjpay);
        tv_rechargegzj = (TextView) view.findViewById(R.id.rechargegzj);
        tv_payinfo = (TextView) view.findViewById(R.id.payinfo);
        btn_cancel = (ImageButton) view.findViewById(R.id.btn_cancel);
        webViewPay = (WebView) view.findViewById(R.id.webViewPay);
        tv_alipay.setOnClickListener(this);
        tv_wxpay.setOnClickListener(this);
        tv_gzjapy.setOnClickListener(this);
        tv_rechargegzj.setOnClickListener(this);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private String payBody;
    private String paySubject;


    /**
     * The Bundle must carry an OrderInfo under ORDERINFO. HASPREMONEY and POP_PAYTYPE default to 0
     * when absent, and 0 selects the single-item branch below, which also needs a News under NEWS.
     */
    private void setData(Bundle bundle) {
        orderInfo = (OrderInfo) bundle.getSerializable(ORDERINFO);
        hasPreMoney = bundle.getDouble(HASPREMONEY);
        payType = bundle.getInt(POP_PAYTYPE);

        String s = orderInfo.Price;
        // Price must not be null. An empty string is treated as 0.01, and any other text must
        // parse as a double or parseDouble throws NumberFormatException.
        if (s.equals("")) {
            price = 0.01;
        } else {
            price = Double.parseDouble(orderInfo.Price);
        }

        String payTypeStr = "";
        // A top-up cannot be paid from the balance, so that option is hidden and payTypeStr stays
        // empty for both payment labels.
        if (payType == POP_PAYTYPE_PRE) {
            payBody = "示例平台预存款充值";
            paySubject = "充值";
            tv_payinfo.setText(mContext.getResources().getString(R.string.info_pay_pre, format.format(price)));
            tv_gzjapy.setVisibility(View.GONE);

        } else {
            news = (News) bundle.getSerializable(NEWS);
            payBody = news.getNtitle();
            paySubject = "咨询费用";
            payTypeStr = mContext.getResources().getString(R.string.msg_single_pay);
            // Type "1" selects one fixed label prefix; every other type value gets the other one.
            if (news.getType().equals("1")) {
                tv_payinfo.setText(mContext.getResources().getString(R.string.info_pay_news, "资讯" + format.format(price)));
            } else {
                tv_payinfo.setText(mContext.getResources().getString(R.string.info_pay_news, "行情" + format.format(price)));
            }

            String gzjpay = mContext.getResources().getString(R.string.gzjpay, "单条", format.format(hasPreMoney));
            tv_gzjapy.setText(gzjpay);
            tv_gzjapy.setVisibility(View.VISIBLE);

            // Balance payment is disabled and greyed when the price exceeds the balance. For
            // example, price 5.00 with balance 3.20 is disabled; equal amounts stay enabled.
            if (price > hasPreMoney) {
                tv_gzjapy.setEnabled(false);
                tv_gzjapy.setTextColor(mContext.getResources().getColor(R.color.color_unable));
            } else {
                tv_gzjapy.setEnabled(true);
                tv_gzjapy.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            }
        }
        tv_alipay.setText(mContext.getResources().getString(R.string.alipay, payTypeStr));

        tv_wxpay.setText(mContext.getResources().getString(R.string.wxpay, payTypeStr));
    }

    /**
     * Balance payment is delegated to the presenter together with the item, price and current
     * balance.
     */
    private void setPurchaseDialog() {
        pagePresenter.setPurchaseDialog(news, price, hasPreMoney);
    }


    /**
     * Turns on JavaScript and sends the returned page URL, plus every later navigation, through
     * one client. That client opens pay links in the app that handles the scheme and loads all
     * other URLs with a Referer header set to the merchant URL.
     */
    public void goWeiXinPay(String url) {
        WebView webViewPay = this.webViewPay;

        webViewPay.getSettings().setJavaScriptEnabled(true);
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("weixin://wap/pay?")) {
                    // 处理微信支付
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mContext.startActivity(intent);
                    return true;
                }
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", ProjectConfig.MERCHANTURL);
                view.loadUrl(url, extraHeaders);
                return true;
            }
        };
        // The first URL goes through the same method by a direct call, so it too gets the Referer
        // header. The client is installed afterwards for navigations the page starts.
        webViewClient.shouldOverrideUrlLoading(webViewPay, url);
        webViewPay.setWebViewClient(webViewClient);
    }


    @Override
    public void onClick(View v) {
        // Each branch ends with dismiss below, so the popup closes whichever option was chosen,
        // even while the network request is still running.
        switch (v.getId()) {
            case R.id.wxpay:
                weiXinPay();
                break;
            case R.id.alipay:
                zhiFuBaoPay();
                break;
            case R.id.gzjpay:
                setPurchaseDialog();
                break;
            case R.id.rechargegzj:
                Intent intent = new Intent();
                intent.setClass(mContext, ReChargeActivity.class);
                // The recharge result comes back through the host activity's onActivityResult with
                // request code 4584.
                mContext.startActivityForResult(intent, 4584);
                break;
        }
        dismiss();
    }


    /**
     * Returns true when the URL contains "platformapi/startApp" in either casing. Above API 23 it
     * also accepts "platformapi" and "startApp"/"startapp" anywhere in the URL; for example,
     * "x/platformapi?a=startapp" is true only there.
     */
    public boolean parseScheme(String url) {
        if (url.contains("platformapi/startApp") || url.contains("platformapi/startapp")) {
            return true;
        } else {
            if (Build.VERSION.SDK_INT > 23) {
                // try to parse the url
                if (url.contains("platformapi") && (url.contains("startApp") || url.contains("startapp"))) {
                    return true;
                }
            }
        }
        return false;
    }

    public void show() { // 显示dialog
        if (!isShowing()) {
            lp.alpha = 0.7f; //设置灰度
            mContext.getWindow().setAttributes(lp);
            showAtLocation((View) mContext.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置

        }
    }

    /**
     * 微信支付
     */
    public void weiXinPay() {
        // A response with success 1 loads its mweb URL through goWeiXinPay. Any other value is
        // ignored, and errors go to SimpleSubscriber's default handling.
        SimpleSubscriber<WeiXinPayBean> simpleSubscriber = new SimpleSubscriber<WeiXinPayBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(WeiXinPayBean weiXinPayBean) {
                if (weiXinPayBean.getSuccess() == 1) {
                    goWeiXinPay(weiXinPayBean.getMweb_url());
                }
            }
        };
        ApiLoader _loader = new ApiLoader(simpleSubscriber, mContext);
        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // A single item sends the news type, id and title with "1" and an empty amount. A
                // top-up sends empty ids, a fixed title, "2" and the price as text; for example,
                // 50.0 becomes "50.0".
                if (payType != POP_PAYTYPE_PRE) {
                    return retrofit.create(WeiXinPayApi.class).getWeiXinPay(
                            ParamFactory.createFratory().createGetWeixinPay(news.getType(), news.getNewsid(), news.getNtitle(), "1", ""));
                } else {
                    return retrofit.create(WeiXinPayApi.class).getWeiXinPay(
                            ParamFactory.createFratory().createGetWeixinPay("", "", "充值", "2", String.valueOf(price)));
                }
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.MERCHANTURL);
        apiRequest.setShwoPd(true);
        // A JSONException raised while the request parameters are built is only printed, so
        // nothing is requested and the user gets no message.
        try {
            _loader.load(apiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK_PAY_FLAG tags the Alipay result message, though handleMessage does not check the tag.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * A Handler built without an explicit Looper binds to the thread creating the popup, normally
     * the main thread. Results from the background pay thread are therefore handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be the result map that payV2 returned, as posted in zhiFuBaoPay.
            @SuppressWarnings("unchecked")
            ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            System.out.println("支付返回：" + payResult.toString());
        }
    };

    /**
     * 支付宝支付
     */
    public void zhiFuBaoPay() {
        SimpleSubscriber<ZhiFuBaoPayBean> simpleSubscriber = new SimpleSubscriber<ZhiFuBaoPayBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ZhiFuBaoPayBean zhiFuBaoPayBean) {
                // Only success 1 starts the SDK. The order string is taken from the response and
                // captured as final for the worker thread.
                if (zhiFuBaoPayBean.getSuccess() == 1) {
                    final String orderInfo = zhiFuBaoPayBean.getOrderinfo();   // 订单信息
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // payV2 blocks until the payment flow ends, which is why it runs on a
                            // new thread started for each successful response.
                            PayTask alipay = new PayTask(mContext);
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        };
        ApiLoader _loader = new ApiLoader(simpleSubscriber, mContext);
        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                if (payType != POP_PAYTYPE_PRE) {
                    return retrofit.create(ZhiFuBaoPayApi.class).getZhiFuBaoPay(
                            ParamFactory.createFratory().createGetZhiFuBaoPay(news.getType(), news.getNewsid(), news.getNtitle(), "1", ""));
                } else {
                    return retrofit.create(ZhiFuBaoPayApi.class).getZhiFuBaoPay(
                            ParamFactory.createFratory().createGetZhiFuBaoPay("", "", "充值", "2", String.valueOf(price)));
                }
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.MERCHANTURL);
        apiRequest.setShwoPd(true);
        try {
            _loader.load(apiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
