/*
 * Shows an order summary for SMS packages and takes the user through payment. onCreate reads the
 * intent extras into either a package list (default type) or a list of order details, builds the
 * adapter and summary text, and shows the current user's name and phone from shared preferences.
 * Submitting either asks the server to create an order first and then opens the payment window, or
 * opens the window directly. The window's buttons come back to onClick, which builds a pay SDK
 * request and starts it, and the SDK's answer arrives in onActivityResult. orderId and totalMoney
 * are the state carried between these steps.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.Activity.BaseActivity;
import cn.bravidor.handinfo.Activity.MessageTaoCanActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.activity.AdapterOrderConfirm;
import cn.bravidor.handinfo.bean.OrderDetailResult;
import cn.bravidor.handinfo.bean.OrderResult;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.bean.WeiXinPayBean;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.IndexApi;
import cn.bravidor.handinfo.network.api.WeiXinPayApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.OrderPaymentWindow;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.mibenia.paysdk.MibeNiaPay;
import com.mibenia.paysdk.bean.MibeNiaResult;

import app.net.http.ApiLoader;
import app.net.callback.SimpleSubscriber;
import app.net.http.request.ApiRequest;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * The activity is handed to OrderPaymentWindow, and its onClick handles the wxpay, alipay and
 * btn_cancel ids.
 */
public class SmsOrderConfirmActivity extends BaseActivity implements  View.OnClickListener{
    private static final String TAG = "SmsOrderConfirmFragment";

    /**
     * Filled only in the default type; in the order type it stays null.
     */
    List<SMSPackageResults.SmsListsBean> smsListsBeanList;
    /**
     * Filled only in the order type; in the default type it stays null.
     */
    List<OrderDetailResult.OrderDetail> orderDetails;

    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    private LinearLayoutManager layoutManager;
    private AdapterOrderConfirm mAdapter;
    @BindView(R.id.tv_submitinfo)
    TextView tvSubmitInfo;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_subscriber)
    TextView tvSubscriber;
    @BindView(R.id.tv_subscriber_phone)
    TextView tvSubscriberPhone;

    private boolean isSubmit;
    /**
     * Amount kept as text; _initPay parses it with Double.parseDouble, so it must hold a number
     * string by the time a pay button is pressed.
     */
    private String totalMoney;

    /**
     * Keys of the intent extras read in _initValue and onClick.
     */
    public static final String DATA = "data";
    public static final String TOTALPRICE = "totalPrice";
    public static final String TYPE = "type";
    public static final int DEFAULT_TYPE = 0;
    public static final int ORDER_TYPE = 1;
    public static final String FUQIANLAID = "mibeniaId";

    /**
     * getInt returns 0 when this extra is absent, so only an explicit CREATEORDER (1) sends
     * doSubmit through createOrder.
     */
    public static final String NEEDCREATEORDER = "createorder";
    private int needCreateOrder;
    private Bundle data;
    /**
     * Body and subject text passed to the pay SDK in _initPay.
     */
    private final static String BODY = "支付短信套餐费用";
    private  final static String SUBJECT = "短信套餐费用";

    public static final int CREATEORDER = 1;

    private OrderPaymentWindow window;
    /**
     * Comes from the FUQIANLAID extra and is replaced by the id returned from createOrder; the pay
     * request reads it.
     */
    private String orderId;
    private MibeNiaPay mibeNiaPay;

    DecimalFormat format = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_order_confirm_layout);
        // Binding must follow setContentView so the ids exist, and precede _init, which writes
        // into the bound TextViews.
        ButterKnife.bind(this);
        try {
            _init();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void _init() throws UnsupportedEncodingException {

        // _initValue runs first because it creates mAdapter, which _initRecycler hands to the
        // list.
        _initValue();
        _initRecycler();
    }

    private void  _initPay(){
        // Rebuilt on each pay button press so it uses the current orderId and totalMoney; a null
        // totalMoney makes parseDouble throw NullPointerException, and non-numeric text makes it
        // throw NumberFormatException.
        mibeNiaPay = new MibeNiaPay.Builder(this).model(1)
                .orderID(orderId).amount(Double.parseDouble(totalMoney))
                .subject(SUBJECT).body(BODY).notifyUrl(ProjectConfig.MERCHANT_NOTIFY_URL)
                .build();
    }

    private void _initRecycler() {

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
        // Pull refresh and load more are both turned off, so the list shows only the items passed
        // in.
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }

    private void _initValue() throws UnsupportedEncodingException {
        data = getIntent().getExtras();
        int type;
        // In the default type the total price comes from the extras. Otherwise it is derived from
        // the order details. The pay order id is read from FUQIANLAID in both.
        if ((type = data.getInt(TYPE,DEFAULT_TYPE)) == DEFAULT_TYPE) {
            _initValueShopCar();
            mAdapter = new AdapterOrderConfirm(this,smsListsBeanList,type);
               // The summary string takes the item count and the total as its two format
               // arguments.
               tvSubmitInfo.setText(getResources().getString(R.string.stext_sms_order_submit_info,smsListsBeanList.size()+"",totalMoney));
        }else {
            _initValueFromOrder();
            tvSubmitInfo.setText(getResources().getString(R.string.stext_sms_order_submit_info,orderDetails.size()+"",totalMoney));

            mAdapter = new AdapterOrderConfirm(this,orderDetails,ORDER_TYPE);
              // In the order type the pay order id is set after the adapter is built; nothing
              // between depends on it.
              orderId = data.getString(FUQIANLAID);
        }

        // Expects a UserResult stored under currentUser; its userInfo is read without a null
        // check.
        UserResult info = (UserResult) SharedPreferencesTools.newInstance(this, "shareCurrent").getInfo("currentUser");

        tvSubscriber.setText(getResources().getString(R.string.stext_sms_order_subscriber,
                CommonTools.decode2String(info.userInfo.getUserName())));
        tvSubscriberPhone.setText(info.userInfo.getMobileNumber());
    }




    private void _initValueFromOrder() {
        // The Serializable extra is cast unchecked to a list of order details.
        orderDetails = (List<OrderDetailResult.OrderDetail>) data.getSerializable(DATA);
        needCreateOrder = data.getInt(NEEDCREATEORDER);
        if (orderDetails == null) {
            orderDetails = new ArrayList<>();
        }
        // Each order detail counts as 100, e.g. 3 details give the string "300".
        totalMoney = "" + orderDetails.size() * 100;
    }

    private void _initValueShopCar() {
        smsListsBeanList = (List<SMSPackageResults.SmsListsBean>) data.getSerializable(DATA);
        needCreateOrder = data.getInt(NEEDCREATEORDER);
        if (smsListsBeanList == null) {
            smsListsBeanList = new ArrayList<>();
        }
        // Without a TOTALPRICE extra totalMoney stays null.
        totalMoney = data.getString(TOTALPRICE);
        orderId = data.getString(FUQIANLAID);
    }

    private void createOrder() {
        SimpleSubscriber<OrderResult.OrderBean> subscriber = new SimpleSubscriber<OrderResult.OrderBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(OrderResult.OrderBean orderBean) {
                // successX 1 means the order was created: its pay order id replaces orderId and
                // the payment window opens before the server message is toasted with type 0; any
                // other value toasts the message with type 1.
                int successX =orderBean.getSuccessX() ;
                int toastType = 1;
                if (successX == 1) {
                    toastType = 0;
                    orderId = orderBean.getMibeNiaOrderid();
                    payment();
                }
                ToastUtil.showMsg_By_String(SmsOrderConfirmActivity.this,orderBean.getMessageX(),toastType);
            }
        };
        ApiRequest request = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                // The request parameters come from ParamFactory alone, not from this activity's
                // fields.
                return retrofit.create(IndexApi.class).CreateSmsOrder(ParamFactory.createFratory().createCreateSmsOrder());
            }
        };
        request.setBaseUrl(ProjectConfig.BASEURL);
        request.setShwoPd(true);
        try {
            new ApiLoader(subscriber,this).load(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payment() {
        // The window is created once with the totalMoney of that moment and reused afterwards; it
        // is shown only if not already showing, so repeated taps do not open it twice.
        if (window == null) {
            window = new OrderPaymentWindow(this,this,totalMoney);
        }
            if (!window.isShowing()) {
                window.show();
            }
    }

    @OnClick(R.id.submit)
    public void doSubmit(View v) {
        // needCreateOrder is fixed in _initValue, so every submit of this screen takes the same
        // branch.
        if (needCreateOrder == CREATEORDER) {
            createOrder();
        }else {
            payment();
        }
    }

    public void goWeiXinPay(String url_weixin) {
        LayoutInflater mInflater = LayoutInflater.from(this);
        View popView = mInflater.inflate(R.layout.popwindow_paymen_choose, null);

        final WebView mWebView = (WebView)popView.findViewById(R.id.webViewPay);
        mWebView.getSettings().setJavaScriptEnabled(true);
        String IntentUrl = "weixin://wap/pay?";
        WebViewClient weChatWebClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // An SSL error cancels the load instead of proceeding.
                handler.cancel();
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(IntentUrl)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", ProjectConfig.MERCHANTURL);
                    view.loadUrl(url,
                            extraHeaders);
                    return true;
                }

            }

        };
        // The first URL is passed through the override logic directly so it gets the Referer
        // header too; the client is then set for later navigations.
        weChatWebClient.shouldOverrideUrlLoading(mWebView, url_weixin);
        mWebView.setWebViewClient(weChatWebClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the result whose request and result codes both match, reading a
        // MibeNiaResult from the pay_result extra.
        if (requestCode == 4017 && resultCode == 1987) {
            if (data != null) {
                MibeNiaResult payResult = data.getParcelableExtra("pay_result");
                // payCode 9000 is treated as success and opens MessageTaoCanActivity, 6001 as a
                // cancel, and any other code is shown in an error toast.
                if (payResult.payCode.equals("9000")) {
                    ToastUtil.showMsg_By_String(this, "支付成功", 0);
                    Intent intent = new Intent();
                    intent.setClass(this, MessageTaoCanActivity.class);
                    startActivity(intent);
                } else if (payResult.payCode.equals("6001")){
                    ToastUtil.showMsg_By_String(this, "您取消了支付", 0);
                } else {
                    ToastUtil.showMsg_By_String(this, "支付错误["+payResult.payCode+"]请联系相关人员", 0);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open payment window and only leaves the screen when none is
        // showing.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }else {
            super.onBackPressed();
        }
    }

    //======微信支付====
    public void weiXinPay() {
        // Asks the MERCHANTURL service for a pay URL for orderId and totalMoney, and opens it
        // through goWeiXinPay only when success is 1.
        SimpleSubscriber simpleSubscriber = new SimpleSubscriber<WeiXinPayBean>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(WeiXinPayBean weiXinPayBean) {
                if (weiXinPayBean.getSuccess() ==1) {
                    String weixinUrl = weiXinPayBean.getMweb_url();
                    goWeiXinPay(weixinUrl);
                }
            }
        };
        ApiLoader loader = new ApiLoader(simpleSubscriber,this);

        ApiRequest request = new ApiRequest() {
            @Override
            public rx.Observable getObservable(Retrofit retrofit) throws JSONException {
                rx.Observable  observable =  retrofit
                        .create(WeiXinPayApi.class).getWeiXinPay(ParamFactory.createFratory()
                                .createDxGetWeixinPay(orderId,"短信订阅",totalMoney));
                return observable;
            }
        };
        request.setBaseUrl(ProjectConfig.MERCHANTURL);
        request.setShwoPd(true);
        try {
            loader.load(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both pay buttons rebuild the SDK request first, then start it with a channel string.
            case R.id.wxpay:
                Log.e(TAG, "onClick: 微信支付3" );
                _initPay();
                mibeNiaPay.startPay("wx_pay_app");
                break;
            case R.id.alipay:
                Log.e(TAG, "onClick: 支付宝支付" );
                _initPay();
                mibeNiaPay.startPay("ali_pay_app");
                break;
            case R.id.btn_cancel:
                Log.e(TAG, "onClick: 取消支付" );
                int type ;
                // Cancelling clears the list only in the default type, then closes the window.
                if ((type = data.getInt(TYPE, DEFAULT_TYPE)) == DEFAULT_TYPE) {
                    mAdapter.clear();
                }
                window.dismiss();
                break;
        }
    }
}
