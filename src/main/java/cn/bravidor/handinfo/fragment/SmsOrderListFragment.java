/*
 * Shows the user's SMS orders in a pull-to-refresh list, filtered by paid or unpaid status and by
 * two order kinds, and lets an unpaid order be paid by WeChat or Alipay. The radio group sets
 * orderStatus and sms_type, and every list request to SmsOrderPresenter passes them; the presenter
 * answers through showOrderList, showOrderDetail, showOrderPayMent or showMsg. showOrderPayMent
 * stores the order's amount and ids in fields and opens OrderPaymentWindow, which gets this
 * fragment as its click listener, and the payment requests later read those same fields, so they
 * must follow a showOrderPayMent call. Payment outcomes come back through onActivityResult or
 * mHandler, and both reload the list and close the window.
 */
package cn.bravidor.handinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.MessageTaoCanActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.activity.AdapterSmsOrder;
import cn.bravidor.handinfo.base.contact.SmsOrderContact;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.OrderDetailResult;
import cn.bravidor.handinfo.bean.OrderResult;
import cn.bravidor.handinfo.bean.SmsContentBean;
import cn.bravidor.handinfo.bean.WeiXinPayBean;
import cn.bravidor.handinfo.bean.ZfbPayResult;
import cn.bravidor.handinfo.bean.ZhiFuBaoPayBean;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.SmsOrderPresenter;
import cn.bravidor.handinfo.network.api.WeiXinPayApi;
import cn.bravidor.handinfo.network.api.ZhiFuBaoPayApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.OrderPaymentWindow;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.alipay.sdk.app.PayTask;
import com.mibenia.paysdk.MibeNiaPay;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Retrofit;

public class SmsOrderListFragment extends BaseFragment implements SmsOrderContact.View, View.OnClickListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then,
     * so nothing may touch them before that call.
     */
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    @BindView(R.id.titleSmsName)
    TextView titleSmsName;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.rg_order_status)
    RadioGroup rgOrderStatus;
    @BindView(R.id.submit)
    TextView submit;
    private MibeNiaPay mibeNiaPay;
    private static final String TAG = "MessageTaoCanActivity";
    /**
     * The order being paid: showOrderPayMent sets these and both payment requests and _initPay
     * read them, so they are null until the first payment prompt.
     */
    private String mibeniaId;
    private String totalMoney;
    /**
     * Subject and body text handed to the MibeNiaPay builder in _initPay.
     */
    private static final String SUBJECT = "短信费用";
    private static final String BODY = "支付短信费用";
    private LinearLayoutManager layoutManager;
    private SmsOrderPresenter smsOrderPresenter;
    private AdapterSmsOrder mAdapter;
    private OrderPaymentWindow window;

    /**
     * Current list filter, orderStatus "0" or "1" and sms_type 0 or 1; the radio listener sets
     * both, every getOrderList call passes them, and each new adapter is built with them.
     */
    private String orderStatus = "0";
    private int sms_type = 0;
    /**
     * Order id kept from showOrderPayMent and sent together with mibeniaId when the pay code is
     * "9000".
     */
    private String currentOrderId;
    /**
     * Set only when the host is a MessageTaoCanActivity, otherwise null; onActivityResult calls
     * regisetPush on it.
     */
    private MessageTaoCanActivity messageTaoCanActivity;
    /**
     * Reset to 1 on refresh, raised by load-more, and lowered again in dataComplete when an empty
     * page arrives.
     */
    private int currentPage = 1;

    /**
     * Set as msg.what on the message that carries the Alipay result to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * SMS id from showOrderPayMent, used to fetch the SMS content after paying an order of
     * sms_type 1.
     */
    private String smsid;
    private SmsOrderPresenter.showSmsContent showSmsContent;


    /**
     * Presenter setup comes first because the views and listeners below call it; _initValue runs
     * last since checking the first radio button, if it was not already checked, fires the
     * listener from _initView and so issues the first list request.
     */
    private void _init() {
        this.smsOrderPresenter = new SmsOrderPresenter();
        this.smsOrderPresenter.setShowSmsContent(new SmsOrderPresenter.showSmsContent() {
            @Override
            public void showSmsDesc(SmsContentBean contentBean) {
                showDialog(contentBean.getContent());
            }
        });
        smsOrderPresenter.attachView(this);
        _initView();
        _initValue();

    }


    /**
     * Double.parseDouble throws on a null or non-numeric totalMoney, so this depends on
     * showOrderPayMent having run.
     */
    private void _initPay() {
        mibeNiaPay = new MibeNiaPay.Builder(getActivity())
                .model(1)
                .orderID(mibeniaId)
                .amount(Double.parseDouble(totalMoney))
                .subject(SUBJECT)
                .body(BODY)
                .notifyUrl(ProjectConfig.MERCHANT_NOTIFY_URL)
                .build();
    }

    /**
     * Load-more starts disabled here; dataComplete turns it on only when a full page of 30 rows
     * arrives.
     */
    private void _initRecycler() {
        this.layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0, 5));
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // 下拉刷新：从第一页重新加载
            @Override
            public void onRefresh() {
                currentPage = 1;
                smsOrderPresenter.getOrderList(orderStatus, true, sms_type);
            }

            // 加载更多：只递增页码
            @Override
            public void onLoadMore() {
                currentPage++;

            }
        });
    }

    private void _initValue() {
        titleSmsName.setText(getResources().getString(R.string.text_sms_order));
        // Child 0 is cast to RadioButton, so the group's first child must be one.
        RadioButton rbFirst = (RadioButton) rgOrderStatus.getChildAt(0);
        rbFirst.setChecked(true);

    }

    private void _initView() {
        _initRecycler();
        rgOrderStatus.setVisibility(View.VISIBLE);
        rgOrderStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each button maps to a pair: rb_weizhifu gives ("0", 0), rb_yizhifu ("1", 0),
                // rb_dc_weizhifu ("0", 1) and rb_dc_yizhifu ("1", 1); any other id keeps the
                // previous pair but still reloads.
                switch (i) {

                    case R.id.rb_weizhifu:
                        orderStatus = "0";
                        sms_type = 0;
                        break;
                    case R.id.rb_yizhifu:
                        orderStatus = "1";
                        sms_type = 0;
                        break;
                    case R.id.rb_dc_weizhifu:
                        orderStatus = "0";
                        sms_type = 1;
                        break;
                    case R.id.rb_dc_yizhifu:
                        orderStatus = "1";
                        sms_type = 1;
                        break;

                    default:
                        break;
                }
                smsOrderPresenter.getOrderList(orderStatus, true, sms_type);
            }
        });
    }

    /**
     * Sets the paging state from the size of the page just shown: 30 rows enables load-more, 16 to
     * 29 calls setNoMore, 1 to 14 disables load-more, and 0 disables it and steps currentPage
     * back. For example 20 rows gives setNoMore(true); sizes of exactly 15 or above 30 match no
     * branch and change nothing.
     */
    private void dataComplete(List<OrderResult.OrderBean> result) {
        if (result.size() < 30 && result.size() > 15) {
            mRecyclerView.setNoMore(true);
        } else if (result.size() < 15 && result.size() > 0) {
            mRecyclerView.setLoadingMoreEnabled(false);
        } else if (result.size() == 0) {
            currentPage--;
            mRecyclerView.setLoadingMoreEnabled(false);
        } else if (result.size() == 30) {
            mRecyclerView.setLoadingMoreEnabled(true);
        }
    }

    @Override
    public void showAdView(AdResults adResults) {

    }


    /**
     * 创建当前的Fragment
     */
    public static SmsOrderListFragment newInstance() {
        // The arguments bundle is empty; the fragment gets its data from presenter callbacks
        // instead.
        Bundle args = new Bundle();
        SmsOrderListFragment fragment = new SmsOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The window is created once and reused; the amount is refreshed only when it is not already
     * showing, so a second prompt while open keeps the old amount.
     */
    private void payment() {
        //打开popupwindow选择支付方式
        if (window == null) {
            window = new OrderPaymentWindow((AppCompatActivity) getActivity(), this, totalMoney);
        }
        if (!window.isShowing()) {
            window.setMoney(totalMoney);
            window.show();
        }

    }

    private void showDialog(String content) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(content);
        // The positive button has no action beyond the dialog closing itself.
        builder.setPositiveButton(getActivity().getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create();
        builder.show();

    }

    /**
     * Receives the Alipay result posted from the payment thread, so the list reload runs on the
     * thread that created this handler; the outcome is only logged and the list reloads whatever
     * the result.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) msg.obj);
            System.out.println("支付返回：" + payResult.toString());

            // The 0 passed here is ignored by onActivityResult2.
            onActivityResult2(0, sms_type, orderStatus);
        }
    };


    @Override
    public void showOrderList(List<OrderResult.OrderBean> list) {
        // A null list becomes empty so the adapter and dataComplete get a valid size of 0.
        if (list == null) {
            list = new ArrayList<>();
        }
        // A new adapter replaces the old one on every response, so the list shows only this
        // response's rows.
        mAdapter = new AdapterSmsOrder(getActivity(), smsOrderPresenter, list, orderStatus, sms_type);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.refreshComplete();
        dataComplete(list);
    }

    @Override
    public void showOrderDetail(ViewGroup parent, OrderDetailResult detailResult) {
        // Needs mAdapter from an earlier showOrderList call.
        mAdapter.setDetailData(parent, detailResult.getLists(), detailResult.getHowmuch());
    }

    @Override
    public void showOrderPayMent(Bundle bundle) {

        totalMoney = CommonTools.numFormat(bundle.getDouble("totalPrice"));
        mibeniaId = bundle.getString("mibeniaId");
        currentOrderId = bundle.getString("orderId");
        smsid = bundle.getString("smsid");
        // This overwrites the sms_type filter field with the order's own type, so later list
        // reloads use it.
        sms_type = bundle.getInt("sms_type");

        payment();

    }

    @Override
    public boolean onBackPressed() {
        // A showing payment window takes the back press: it closes and BaseFragment's handling is
        // skipped.
        if (window != null && window.isShowing()) {
            window.dismiss();
            return false;
        }
        return super.onBackPressed();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MessageTaoCanActivity) {
            messageTaoCanActivity = (MessageTaoCanActivity) activity;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_shopcar_layout, null);
        // Binding must come before _init, which reads the bound views.
        ButterKnife.bind(this, rootView);
        _init();
        return rootView;
    }

    @Override
    public void showMsg(String msg) {
        // Both refresh and load-more indicators are stopped so a message after a failed request
        // leaves no spinner running.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        ToastUtil.showMsg_By_String(getActivity(), msg, Toast.LENGTH_SHORT);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wxpay://微信支付
                Log.e(TAG, "onClick: 微信支付1");
                weiXinPay();
                break;
            case R.id.alipay://支付宝支付
                Log.e(TAG, "onClick: 支付宝支付");
                zhiFuBaoPay();
                break;
            case R.id.btn_cancel:
                Log.e(TAG, "onClick: 取消支付");
                window.dismiss();
                break;
            default:
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Acts only on request code 4017 with result code 1987 and non-null data: it reloads the
        // list for sms_type 0 or fetches the SMS content for sms_type 1, and on pay code "9000"
        // locks the order ids and calls regisetPush on the host.
        if (requestCode == 4017 && resultCode == 1987) {
            if (data != null) {
                if (sms_type == 0) {
                    smsOrderPresenter.getOrderList(orderStatus, false, sms_type);
                } else if (sms_type == 1) {
                    smsOrderPresenter.getSmsContent(smsid, 1);
                }
                MibeNiaResult result = data.getParcelableExtra("pay_result");
                if (result.payCode.equals("9000")) {
                    smsOrderPresenter.LockMibeNiaOrderId(currentOrderId, mibeniaId, sms_type);
                    messageTaoCanActivity.regisetPush(null);
                }
            }
        }
        // Runs for every result, so window must already exist when any activity result arrives.
        window.dismiss();
    }

    @Override
    public void onActivityResult2(int requestCode, int sms_type, String orderStatus) {
        smsOrderPresenter.getOrderList(orderStatus, false, sms_type);
        window.dismiss();

    }


    public void goWeiXinPay(String url) {
        View payChooseView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_paymen_choose, null);
        WebView webViewPayMent = (WebView) payChooseView.findViewById(R.id.webViewPay);
        WebSettings settingWebView = webViewPayMent.getSettings();
        // JavaScript is enabled so the payment page's scripts can run.
        settingWebView.setJavaScriptEnabled(true);


        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("weixin://wap/pay?")) {

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    startActivityForResult(intent, 1013);//设置请求码

                    return true;
                } else {
                    // Other URLs load in the same WebView with ProjectConfig.MERCHANTURL as the
                    // Referer header, and returning true stops the WebView loading them a second
                    // time.
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Referer", ProjectConfig.MERCHANTURL);
                    view.loadUrl(url, headers);
                }
                return true;


            }
        };
        // Called directly before setWebViewClient so the first load already carries the Referer
        // header; later navigations reach the client set on the next line.
        webViewClient.shouldOverrideUrlLoading(webViewPayMent, url);
        webViewPayMent.setWebViewClient(webViewClient);


    }


    /**
     * Requests a WeChat payment for the current mibeniaId and totalMoney from the merchant base
     * URL; a success flag of 1 sends mweb_url to goWeiXinPay and any other flag is ignored.
     */
    public void weiXinPay() {
        SimpleSubscriber weiXinCallBack = new SimpleSubscriber<WeiXinPayBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(WeiXinPayBean weiXinPayBean) {
                if (weiXinPayBean.getSuccess() == 1) {
                    String url = weiXinPayBean.getMweb_url();
                    goWeiXinPay(url);
                }
            }
        };
        ApiLoader apiLoader = new ApiLoader(weiXinCallBack, this);

        ApiRequest request = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // Uses the mibeniaId and totalMoney from the most recent showOrderPayMent.
                return retrofit.create(WeiXinPayApi.class).getWeiXinPay(ParamFactory.createFratory().
                        createDxGetWeixinPay(mibeniaId, "短信订阅", totalMoney));
            }
        };
        request.setBaseUrl(ProjectConfig.MERCHANTURL);
        // getObservable can throw JSONException while building the parameters; here it is only
        // printed.
        try {
            apiLoader.load(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request flow as weiXinPay but for Alipay, with setShwoPd(true); on success flag 1 the
     * server's orderinfo goes to PayTask.payV2 on a new thread because payV2 blocks until the
     * payment ends.
     */
    public void zhiFuBaoPay() {
        SimpleSubscriber zhiFuBaoPayCallBack = new SimpleSubscriber<ZhiFuBaoPayBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ZhiFuBaoPayBean zhiFuBaoPayBean) {

                if (zhiFuBaoPayBean.getSuccess() == 1) {
                    final String orderInfo = zhiFuBaoPayBean.getOrderinfo();   // 订单信息

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            // The result map is posted to mHandler because this code runs off the
                            // thread that owns the views.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

            }
        };

        ApiLoader apiLoader = new ApiLoader(zhiFuBaoPayCallBack, this);
        ApiRequest zhiFuBaoPay = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(ZhiFuBaoPayApi.class).getZhiFuBaoPay(ParamFactory.createFratory().
                        createDxZhiFuBaoPay(mibeniaId, "短信订阅", totalMoney));
            }
        };
        zhiFuBaoPay.setBaseUrl(ProjectConfig.MERCHANTURL);
        zhiFuBaoPay.setShwoPd(true);
        try {
            apiLoader.load(zhiFuBaoPay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
