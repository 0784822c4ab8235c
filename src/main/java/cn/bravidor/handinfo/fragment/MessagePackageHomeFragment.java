/*
 * Shows a paged list of SMS packages under a header with a menu pager and an ad banner, and takes
 * the user through subscribing and paying. Loads go through MessagePresenterImp, which answers
 * through the SmsContact.View callbacks: showMessagePackage, showMsg, showMenuView, showAdView and
 * validateLogin. The pull-to-refresh listener, dataComplete, showMsg, onStart and the menu click
 * share currentPage, currentPackage and loadingMore to keep the page number right. Payment runs in
 * this order: the presenter hands back an order, showOrderPayMent2 stores the amount and ids,
 * payment() shows the window, onClick picks Alipay or WeChat, and the outcome reloads the list and
 * closes the window. onCreateView must build the presenter before onStart uses it.
 */
package cn.bravidor.handinfo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MessageTaoCanActivity;
import cn.bravidor.handinfo.Activity.V21.SmsAdvancedSearchActivity;
import cn.bravidor.handinfo.Activity.V21.SmsSearchActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.adapter.activity.AdapterMessagePackage;
import cn.bravidor.handinfo.base.contact.SmsContact;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.DanCiPaySmsOrderBaseBean;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.bean.SmsContentBean;
import cn.bravidor.handinfo.bean.WeiXinPayBean;
import cn.bravidor.handinfo.bean.ZfbPayResult;
import cn.bravidor.handinfo.bean.ZhiFuBaoPayBean;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.MessagePresenterImp;
import cn.bravidor.handinfo.network.api.WeiXinPayApi;
import cn.bravidor.handinfo.network.api.ZhiFuBaoPayApi;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.OrderPaymentWindow;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.alipay.sdk.app.PayTask;
import com.mibenia.paysdk.MibeNiaPay;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * 短信 -套餐会员 -产品首页
 *
 */

public class MessagePackageHomeFragment extends MainFragment implements SmsContact.View, View.OnClickListener {
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;

    @BindView(R.id.tv_message_search)
    TextView tvMessageSearch;
    @BindView(R.id.tv_advanced_search)
    TextView tvAdvancedSearch;
    @BindView(R.id.returntop)
    ImageButton returntop;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private MessagePresenterImp messagePresenter;

    private LinearLayoutManager layoutManager;

    private AdapterMessagePackage mAdapter;
    private AdsView convenientBanner;
    private MenuViewPager menuview;
    private static final String TAG = "MessageTaoCanActivity";
    private int currentPage = 1;
    /**
     * True while a load-more request is out, so a failure can take back its page.
     */
    private boolean loadingMore;
    /**
     * Package category sent with every list request; a menu click sets it to the menu position
     * plus one, and it starts at 2.
     */
    private int currentPackage = 2;


    private MessageTaoCanActivity messageTaoCanActivity;
    /**
     * Mode passed to the adapter, the search screens and every package request; onActivityResult
     * treats 0 as subscribe and 1 as fetch-content.
     */
    private int sms_mode = 0;

    // --------------支付宝支付----------------
    private static final int SDK_PAY_FLAG = 1;
    private LayoutInflater inflater;
    private OrderPaymentWindow window;
    /**
     * Payment-side order id from the last order bean; both pay requests send it along with
     * totalMoney.
     */
    private String mibeniaId;
    private String currentOrderId;//点击付款按钮时的系统订单id
    private String totalMoney;//小写
    private static final String SUBJECT = "短信费用";
    private static final String BODY = "支付短信费用";
    private MibeNiaPay mibeNiaPay;

    //微信页面支付
    private boolean payFlag = false;


    public MessagePackageHomeFragment() {
        // Required empty public constructor
    }

    /**
     * The mode is kept in the field and in the arguments bundle, so it survives recreation; the
     * adapter, the searches and every package request read it from the field.
     */
    public static MessagePackageHomeFragment newInstance(int sms_mode) {
        Bundle args = new Bundle();
        args.putInt("sms_mode", sms_mode);

        MessagePackageHomeFragment fragment = new MessagePackageHomeFragment();
        fragment.setArguments(args);
        fragment.sms_mode = sms_mode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments win over the field, so a fragment recreated by the system gets back the mode
        // that newInstance stored.
        if (getArguments() != null) {
            sms_mode = getArguments().getInt("sms_mode", sms_mode);
        }
        View view = inflater.inflate(R.layout.fragment_message_home_layout, null);
        // Binding must come before _init, because _initRecycler and _initHeader use mRecyclerView
        // and the other bound views.
        ButterKnife.bind(this, view);
        // Kept for _initHeader, which inflates the header row with it.
        this.inflater = inflater;
        _init();

        return view;
    }

    private void _init() {
        messagePresenter = new MessagePresenterImp();
        messagePresenter.attachView(this);
        _initView();
        _initValue();
        _initPayDialog();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MessageTaoCanActivity) {
            messageTaoCanActivity = (MessageTaoCanActivity) activity;
        }
    }

    private void _initHeader() {
        // Inflated against the content view only to get layout params; attachToRoot is false so
        // the row can go into the list as a header.
        View topView = inflater.inflate(R.layout.item_header_layout, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mRecyclerView.addHeaderView(topView);
        convenientBanner = (AdsView) topView.findViewById(R.id.convenientBanner);
        menuview = (MenuViewPager) topView.findViewById(R.id.menuview);
        // The banner stays hidden until showAdView learns there are ads to show.
        convenientBanner.setVisibility(View.GONE);
    }

    /**
     * 初始化支付信息
     */
    private void _initPay() {
        // Needs mibeniaId and totalMoney from showOrderPayMent2; Double.parseDouble throws if
        // totalMoney is null or not numeric.
        mibeNiaPay = new MibeNiaPay.Builder(getActivity())
                .model(1)
                .orderID(mibeniaId)
                .amount(Double.parseDouble(totalMoney))
                .subject(SUBJECT)
                .body(BODY)
                .notifyUrl(ProjectConfig.MERCHANT_NOTIFY_URL)
                .build();
    }

    private void _initPayDialog() {
        //短信内容
        messagePresenter.setShowSmsContent(new MessagePresenterImp.showSmsContent() {
            @Override
            public void showSmsDesc(SmsContentBean bean) {
                // Rebinds every row from the adapter's current position to the end, passing the
                // content bean as the payload, before the content appears in a dialog.
                mAdapter.notifyItemRangeChanged(mAdapter.getCurr_position(), mAdapter.getItemCount(), bean);
                showDialog(bean.getContent());
            }
        });
        // The presenter hands back the created order here, and the payment window opens from it.
        messagePresenter.setPayDCSmsOrder_zfb_wx(new MessagePresenterImp.payDCSmsOrder_ZFB_WX() {
            @Override
            public void showOrderPayMent(DanCiPaySmsOrderBaseBean danCiPaySmsOrderBaseBean) {
                showOrderPayMent2(danCiPaySmsOrderBaseBean);

            }
        });
    }


    private void _initValue() {

    }

    /**
     * 初始化视图
     */
    private void _initView() {
        // Order matters: _initHeader adds its row to the list set up here, and setHeaderView comes
        // last because showMenuView and showAdView write into the menuview and convenientBanner
        // that _initHeader creates.
        _initRecycler();
        _initHeader();
        messagePresenter.setHeaderView();
    }

    private void _initRecycler() {

        mAdapter = new AdapterMessagePackage(getContext(), messagePresenter);
        mAdapter.setSms_mode(sms_mode);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));

        mRecyclerView.setReturnTopView(returntop);
        // Style codes passed straight to the list's refresh and load-more indicators.
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);

        mRecyclerView.setLoadingMoreEnabled(true);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // 下拉刷新
            @Override
            public void onRefresh() {
                // A refresh always goes back to the first page, so showMessagePackage replaces the
                // list rather than appending.
                currentPage = 1;
                // A JSONException from the ad request is only printed, and the package reload
                // below still runs.
                try {
                    messagePresenter._initAdView();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                messagePresenter.getMessagePackage(currentPackage, "", "", "", "", currentPage, sms_mode);

            }

            // 加载更多
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. dataComplete() steps it back if the
                // page comes back empty, showMsg() if the request fails, so the next load-more
                // asks for the same page again.
                currentPage++;
                loadingMore = true;
                messagePresenter.getMessagePackage(currentPackage, "", "", "", "", currentPage, sms_mode);
            }
        });
    }


    private void dataComplete(List<SMSPackageResults.SmsListsBean> department) {
        // Clearing loadingMore first means a later showMsg will not step the page back a second
        // time.
        loadingMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // The page size decides the footer state. For example, 20 rows calls setNoMore, 10 rows
        // turns load-more off, 0 rows steps currentPage back (page 3 returns to 2) and turns
        // load-more off, and exactly 30 rows keeps load-more on.
        if (department.size() < 30 && department.size() > 15) {
            mRecyclerView.setNoMore(true);
        } else if (department.size() < 15 && department.size() > 0) {
            mRecyclerView.setLoadingMoreEnabled(false);
        } else if (department.size() == 0) {
            currentPage--;

            mRecyclerView.setLoadingMoreEnabled(false);
        } else if (department.size() == 30) {
            mRecyclerView.setLoadingMoreEnabled(true);
        }

    }

    @Override
    public void showMenuView(List<MenuBean> menuBeans) {
        MenuView m = new MenuView(getActivity());

        // Builds the menu pages from the beans; getViews is given 5 and 1 along with the pager,
        // and the result fills menuview through MenuPagerAdapter.
        m.isNeedChangeBg(true)
                .setFontColor(R.color.ebpay_action_bar_line_ccccccc);

        m.setOnMenuItemClickListenser(new MenuView.OnMenuItemClickListenser() {
            @Override
            public void onMenuClick(MenuBean bean) {
                Log.e(TAG, "onMenuClick: " + bean.toString());
                // A menu pick starts the new category at page 1, so the reply replaces the list.
                currentPage = 1;
                currentPackage = bean.getPoistion() + 1;
                messagePresenter.getMessagePackage(bean.getPoistion() + 1, "", "", "", "", 1, sms_mode);

            }
        });
        List<View> views = m.getViews(menuBeans, 5, 1, menuview);
        menuview.setAdapter(new MenuPagerAdapter(getActivity(), views));

    }

    @Override
    public void showAdView(AdResults ads) {
        // When there are ads the app bar is hidden and the toolbar is handed to the list; when
        // there are none the app bar comes back and the list gets no toolbar. The banner gets the
        // data either way.
        if (ads.ads != null && ads.ads.size() > 0) {
            appBarLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            mRecyclerView.setToolbar(toolbar);
            convenientBanner.setVisibility(View.VISIBLE);
        }else {
            toolbar.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            convenientBanner.setVisibility(View.GONE);
            mRecyclerView.setToolbar(null);
        }

        convenientBanner.setData(ads);
    }


    @Override
    public void showMessagePackage(int mode, List<SMSPackageResults.SmsListsBean> smsListsBeans) {
        // Page 1 replaces the rows and sets the adapter's mode; a later page appends, and only
        // when it holds rows. Either way dataComplete then sets the footer state.
        if (currentPage == 1) {
            mAdapter.setData(mode, smsListsBeans);
        } else {
            if (smsListsBeans.size() > 0) {
                mAdapter.setMoreData(smsListsBeans);
            }
        }
        dataComplete(smsListsBeans);
    }

    @Override
    public void showHasSubscribe() {
        mAdapter.setSubscribed();
    }

    @Override
    public void showMsg(String msg) {
        // Both indicators are stopped so a failed request does not leave a spinner running, and a
        // failed load-more gives its page back.
        if (loadingMore) {
            currentPage--;
            loadingMore = false;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        ToastUtil.showMsg_By_String(getActivity(), msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void validateLogin(int code,Bundle bundle) {
        // Login is opened for a result under the caller's code and bundle, and onActivityResult
        // resumes the pending action when it returns.
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    @OnClick({R.id.tv_message_search, R.id.tv_message_search2})
    public void doSmsSearch(View v) {
        //跳转到查询短信界面
        Intent intent = new Intent();

        intent.setClass(getActivity(), SmsSearchActivity.class);
        Bundle bundle = new Bundle();
        // The search screen gets the same mode, so it searches the same kind of message.
        bundle.putInt("sms_mode", sms_mode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.tv_advanced_search, R.id.tv_advanced_search2})
    public void doSmsAdvancedSearch(View v) {
        //跳转到高级查询短信界面
        Intent intent = new Intent();

        intent.setClass(getActivity(), SmsAdvancedSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("sms_mode", sms_mode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 登录回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 counts, and then data must carry extras. Request 1013 then repeats
        // the pending action with the smsId from those extras: a subscribe with its smstype in
        // mode 0, or a content fetch in mode 1.
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            if (requestCode == 1013) {//分单订阅短信
                currentPage = 1;

                if (sms_mode == 0) {
                    messagePresenter.setSMSSubscribe(bundle.getInt("smstype"), bundle.getString("smsId"));
                } else if (sms_mode == 1) {
                    messagePresenter.getSmsContent(bundle.getString("smsId"));
                }
            }
        }

        // 付款窗口只在发起付款后才创建
        if (window != null) {
            window.dismiss();
        }
    }
    /**
     * 显示订单付款
     *
     * @param danCiPaySmsOrderBaseBean
     */
    public void showOrderPayMent2(DanCiPaySmsOrderBaseBean danCiPaySmsOrderBaseBean) {
        Log.e(TAG, "showOrderPayMent2: " + danCiPaySmsOrderBaseBean.getMibeNiaOrderid());
        // howmuch is parsed as a double and reformatted through CommonTools.numFormat, so a
        // non-numeric amount throws NumberFormatException here.
        totalMoney = CommonTools.numFormat(Double.parseDouble(danCiPaySmsOrderBaseBean.getHowmuch()));
        mibeniaId = danCiPaySmsOrderBaseBean.getMibeNiaOrderid();
        currentOrderId = danCiPaySmsOrderBaseBean.getOrderid();
        // The amount and both order ids must be set before payment(), because the window shows
        // totalMoney and both pay requests send mibeniaId and totalMoney.
        payment();
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, String data) {
        // Reloads the current page of the current package. The Alipay handler passes sms_mode as
        // requestCode, which becomes the mode argument of the request.
        messagePresenter.getMessagePackage(currentPackage, "", "", "", "", currentPage, requestCode);
        // Relies on the window created by payment(), which is how the pay buttons that lead here
        // are reached.
        window.dismiss();
    }

    @Override
    public void onClick(View v) {
        // These ids come from the payment window, which was built with this fragment as its click
        // listener.
        switch (v.getId()) {
            case R.id.alipay://支付宝支付
                Log.e(TAG, "onClick: 支付宝支付");
                zhiFuBaoPay();
                break;

            case R.id.wxpay://微信支付
                Log.e(TAG, "onClick: 微信支付2");
                weiXinPay();
                break;

            case R.id.btn_cancel:
                Log.e(TAG, "onClick: 取消支付");
                window.dismiss();
                break;
        }
    }

    private void payment() {
        // The window is created once and then reused; each time it is shown it gets the current
        // amount, and a call while it is already showing changes nothing.
        if (window == null) {
            window = new OrderPaymentWindow((AppCompatActivity) getActivity(), this, totalMoney);
        }

        if (!window.isShowing()) {
            window.setMoney(totalMoney);
            window.show();
        }
    }

    /**
     * 支付宝支付
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) msg.obj);
            System.out.println("支付返回：" + payResult.toString());
            onActivityResult2(sms_mode, 0, "0");
        }
    };

    /**
     * 支付宝支付
     */
    public void zhiFuBaoPay() {
        SimpleSubscriber<ZhiFuBaoPayBean> zhiFuBaoPaySimpleSubscriber = new SimpleSubscriber<ZhiFuBaoPayBean>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(ZhiFuBaoPayBean zhiFuBaoPayBean) {
                // Only success code 1 starts the pay SDK; any other value is dropped without a
                // message.
                if (zhiFuBaoPayBean.getSuccess()==1){
                    final String orderInfo = zhiFuBaoPayBean.getOrderinfo();   // 订单信息
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(getActivity());
                            // 调用支付接口，获取支付结果
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 在子线程中发起支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();

                }



            }
        };
        ApiLoader apiLoader = new ApiLoader(zhiFuBaoPaySimpleSubscriber, MessagePackageHomeFragment.this);

        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                Observable observable = retrofit.create(ZhiFuBaoPayApi.class)
                        .getZhiFuBaoPay(ParamFactory.createFratory().createDxZhiFuBaoPay(mibeniaId, "短信订阅", totalMoney));

                return observable;
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.MERCHANTURL);
        apiRequest.setShwoPd(true);
        try {
            apiLoader.load(apiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 微信支付
     */
    public void weiXinPay() {
        SimpleSubscriber<WeiXinPayBean> simpleSubscriber = new SimpleSubscriber<WeiXinPayBean>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(WeiXinPayBean weiXinPayBean) {
                // On success code 1 the returned mweb URL opens in a WebView; any other value is
                // dropped.
                if (weiXinPayBean.getSuccess() == 1) {//跳转到微信支付页面
                    goWeiXinPay(weiXinPayBean.getMweb_url());
                }

            }
        };
        ApiLoader apiLoader = new ApiLoader(simpleSubscriber, MessagePackageHomeFragment.this);

        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                Observable observable = retrofit.create(WeiXinPayApi.class)
                        .getWeiXinPay(ParamFactory.createFratory().createDxGetWeixinPay(mibeniaId, "短信订阅", totalMoney));

                return observable;
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.MERCHANTURL);
        try {
            apiLoader.load(apiRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    public void goWeiXinPay(String weixinPayString) {
        View view2 = LayoutInflater.from(getActivity()).inflate(
                R.layout.popwindow_paymen_choose, null);
        WebView mywebview = (WebView) view2.findViewById(R.id.webViewPay);
        WebSettings webset = mywebview.getSettings();
        // JavaScript is turned on because the pay page is loaded in this WebView.
        webset.setJavaScriptEnabled(true);

        WebViewClient wvc = new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error stops the page from loading.
                handler.cancel();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WeChat pay scheme goes to an outside app through ACTION_VIEW under request
                // code 1013, the same code onActivityResult checks after login. If no app can
                // handle it, payFlag drops back to false.
                if (url.startsWith("weixin://wap/pay?")) {
                    payFlag = true;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        MessagePackageHomeFragment.this.startActivityForResult(intent, 1013);
                    } catch (ActivityNotFoundException e) {
                        payFlag = false;
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    // Other URLs load with a Referer header set to the merchant URL.
                    extraHeaders.put("Referer", ProjectConfig.MERCHANTURL);

                    view.loadUrl(url, extraHeaders);
                }
                return true;
            }
        };
        // Calling the override directly makes the first URL load with the same Referer header; the
        // client set next then applies the same rules to every later navigation.
        wvc.shouldOverrideUrlLoading(mywebview, weixinPayString);
        mywebview.setWebViewClient(wvc);
    }

    private void showDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(content);
        // The button's listener is empty, so pressing it only closes the dialog.
        builder.setPositiveButton(getActivity().getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the first page of the current package each time the fragment starts, including
        // on return from search, login or payment.
        currentPage = 1;
        messagePresenter.getMessagePackage(currentPackage, "", "", "", "", currentPage, sms_mode);


    }
}
