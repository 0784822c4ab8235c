/*
 * Hosts a web page in a WebView whose behaviour is chosen by the integer "htmlType" argument, with
 * pull-to-refresh, a progress dialog and, for type 1, comment, text-zoom and favourite controls.
 * Creation runs _initAll, which wires the WebView and refresh handler first, then reads the
 * arguments, builds origin_url step by step and loads it through loadHtml. Link clicks are
 * intercepted so that login, payment, PDF and phone links are handled natively, while any other
 * link is rewritten by filterUrl and loaded in place. Payment data comes from the static PayInfo
 * bundle, shared by all instances, which setpayInfo must fill before the payment link or _initPay
 * can use it. Comment and favourite requests run through RxJava, and onStop cancels a pending
 * comment request.
 */
package cn.bravidor.handinfo.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.OrderInfo;
import cn.bravidor.handinfo.bean.PingJiaResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.fragment.presenter.PayPresenter;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.network.api.ShouCangApi;
import cn.bravidor.handinfo.tools.DownloadFile;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;

import com.mibenia.paysdk.MibeNiaPay;

import rx.Observable;

import app.net.http.request.ApiRequest;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import org.json.JSONException;

import retrofit2.Retrofit;

public class HtmlFragment extends BaseFragment {

    public static final String TAG = "HtmlFragment";

    public static final String NEWSINFO_FLAG = "newsInfo";
    /**
     * These key strings match the ones _initPay reads back from PayInfo ("orderInfo",
     * "HasPreMoney" and "poppaytype").
     */
    public static final String ORDERINFO = "orderInfo";
    public static final String HASPREMONEY = "HasPreMoney";
    public static final String POP_PAYTYPE = "poppaytype";
    public static final String POP_TITLE = "popWindow_title";
    public static final int POP_PAYTYPE_PRE = 1;
    public static final int POP_PAYTYPE_PAY = 2;
    public static final int NO_NEEDPAY = 0;
    public static final int NEEDPAY = 1;

    /**
     * Built from the "url" argument; later steps append query parameters, and filterUrl replaces
     * it when an in-page link is followed, so a refresh reloads the page last opened.
     */
    private String origin_url = null;

    /**
     * Set when a pull-to-refresh starts; while true, the progress callback completes the refresh
     * header instead of showing or dismissing the dialog.
     */
    private boolean isRefresh = false;

    private int mHtmlType;

    /**
     * Static, so one payment bundle is shared by every instance; it stays null until setpayInfo is
     * called.
     */
    private static Bundle PayInfo;

    private BasePresenter mPresenter;

    private Bundle mBundle;
    private double price;
    private WebSettings settings;

    private PayPresenter payPresenter;

    @BindView(R.id.pinglun_fs)
    ImageView pinglun_fs;
    @BindView(R.id.pingjia)
    EditText pingjia;

    @BindView(R.id.iv_shoucang)
    CheckBox cbShoucang;

    @BindView(R.id.ll_zoom)
    LinearLayout llZoom;

    @BindView(R.id.fragment_rotate_header_with_text_view_frame)
    PtrClassicFrameLayout fragmentRotateHeaderWithTextViewFrame;

    @BindView(R.id.ll_pinglun)
    LinearLayout ll_pinglun;

    @BindView(R.id.webView)
    WebView webView;


    private double hasPreMoney;
    private MibeNiaPay mibeNiaPay;
    private News mNews;
    private ProgressDialog pd;
    private ApiRequest dataApi;

    private Uri uri;
    /**
     * Local path of the last downloaded PDF, written by the download thread and read by handler
     * when it loads the viewer page.
     */
    private String pathurl = "";
    /**
     * Set once onCreateView has run _initAll, so that onStart does not initialise a second time.
     */
    private boolean isLoadUrl = false;
    private Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    webView.loadUrl("file:///android_asset/pdf_html.html?" + pathurl);
                    System.out.println("加载成功");
                    break;
            }
        }


        ;
    };
    /**
     * Holds the server message from the last comment response until onCompleted shows it as a
     * toast.
     */
    String msg = null;
    /**
     * Main-thread handler used to post the download-failure toast and the delayed WebView destroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Order matters: _initWebView must set settings and the WebView clients before _initData,
     * because _initAssessment changes text zoom through settings and loadHtml starts loading at
     * once.
     */
    private void _initAll() throws JSONException, UnsupportedEncodingException {
        payPresenter = new PayPresenter(this);
        _initWebView();
        _initData();

    }

    private void _initAssessment() throws UnsupportedEncodingException {
        // Only type 1 shows the comment bar and zoom buttons and restores the zoom saved under
        // "fongSize"; if nothing was saved, the WebView keeps its current zoom. All other types
        // hide both and reset zoom to 100 percent.
        if (mHtmlType == 1) {//默认只有新闻详情才开启文字放大和评论功能
            ll_pinglun.setVisibility(View.VISIBLE);
            llZoom.setVisibility(View.VISIBLE);
            setPingLunInfo();
            Object obj = SharedPreferencesTools.newInstance(getActivity(), "phoneInfo").getInfo("fongSize");
            if (obj != null) {
                settings.setTextZoom((Integer) obj);
            }
        } else {
            ll_pinglun.setVisibility(View.GONE);
            llZoom.setVisibility(View.GONE);
            settings.setTextZoom(100);
        }
    }

    /**
     * getArguments must not be null, so the fragment has to be created with a bundle. For type 1
     * the URL gets "&mode=2" here, then _initHtmlType appends loginStatus and setUrl appends the
     * check code, so "…?id=7" can become "…?id=7&mode=2&loginStatus=1&MobileCheckCode=abc".
     */
    private void _initData() throws JSONException, UnsupportedEncodingException {

        mBundle = getArguments();

        mHtmlType = mBundle.getInt("htmlType", 0);
        // Type 5 turns pull-to-refresh off; every other type leaves it on.
        if (mHtmlType == 5) {
            fragmentRotateHeaderWithTextViewFrame.setEnabled(false);
        } else {
            fragmentRotateHeaderWithTextViewFrame.setEnabled(true);
        }
        if (mHtmlType == 0) {
            Log.e(TAG, "htmltype得值没有设置");
        }
        // 获取传过来的url
        origin_url = mBundle.getString("url");
        // The favourite checkbox appears only on type 1 pages and only when a user GUID is
        // present.
        if (mHtmlType == 1) {
            if (App.GUID == null) {
                cbShoucang.setVisibility(View.GONE);
            } else {

                cbShoucang.setVisibility(View.VISIBLE);
                setShouCang();
            }

            origin_url = origin_url + "&mode=2";
        }
        //初始化评论信息
        _initAssessment();
        _initHtmlType(mHtmlType);
    }

    /**
     * Zoom changes in steps of 10 percent. Shrinking is refused at 100 or below and growing is
     * allowed while at or below 200, so from 200 one click reaches 210 and the next is refused.
     * Each change is saved under "fongSize" so that _initAssessment can restore it.
     */
    @OnClick({2131297087, R.id.btnFD, R.id.btnSX, R.id.pinglun_fs})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.btnSX:
                if (settings.getTextZoom() > 100) {
                    settings.setTextZoom(settings.getTextZoom() - 10);
                    SharedPreferencesTools.newInstance(getActivity(), "phoneInfo").saveInfo(settings.getTextZoom(), "fongSize");

                } else {
                    ToastUtil.showMsg_By_String(getActivity(), "字体已经最小了,不能再缩小了", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.btnFD:
                if (settings.getTextZoom() <= 200) {
                    settings.setTextZoom(settings.getTextZoom() + 10);
                    SharedPreferencesTools.newInstance(getActivity(), "phoneInfo").saveInfo(settings.getTextZoom(), "fongSize");

                } else {
                    ToastUtil.showMsg_By_String(getActivity(), "字体已经最大了,不能再放大了", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.pinglun_fs:
                // Empty comment text is ignored; otherwise the text is sent with grade 60, and the
                // input is cleared and loses focus.
                if (!pingjia.getText().toString().equals("")) {
                    playPingJia("PingJiaNewsHangQing", 60, pingjia.getText().toString());
                    pingjia.setText("");
                    pingjia.clearFocus();
                }
                break;
        }
    }

    /**
     * Sends only when a GUID is present, and it needs mNews, which only _initNewsHmtlType sets.
     * The float grade is turned into text by concatenation, so 60 is sent as "60.0". The
     * subscription is stored in the inherited netSubscription so that onStop can cancel it; onNext
     * keeps the message, onCompleted shows it, and errors are only printed.
     */
    private void playPingJia(String opration, float grade, final String content) {
        if (App.GUID != null) {
            netSubscription = NetWork.getPingJiaApi(getContext()).GetPingJiaNewsHangQingList(paramFactory.createPingJia(opration, mNews.getNewsid(), grade + "", 1, content, mNews.getType())).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<PingJiaResults>() {
                @Override
                public void onCompleted() {

                    ToastUtil.showMsg_By_String(getContext(), msg, Toast.LENGTH_SHORT);

                }

                @Override
                public void onNext(PingJiaResults pingJiaResults) {

                    msg = pingJiaResults.getMessage();
                }

                @Override
                public void onError(Throwable e) {

                    e.printStackTrace();
                }
            });
        }

    }

    /**
     * 初始化获取评论人的信息
     */
    private void setPingLunInfo() throws UnsupportedEncodingException {
        if (App.GUID != null) {
            UserResult userResult = (UserResult) SharedPreferencesTools.newInstance(getActivity(), "shareCurrent").getInfo("currentUser");

        }

    }

    /**
     * 初始化收藏
     */
    private void setShouCang() {
        // The "shoucang" argument must be present: "1" starts the box checked and any other value
        // leaves it unchecked. Each click sends the box's new state to setShouCang(boolean, News).
        if (mBundle.getString("shoucang").equals("1")) {
            cbShoucang.setChecked(true);
        } else {
            cbShoucang.setChecked(false);
        }

        cbShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    setShouCang(cbShoucang.isChecked(), mNews);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setUrl() {
        // The check code is appended only when the "checkcode" argument exists.
        if (mBundle.getString("checkcode") != null) {
            origin_url = origin_url + "&MobileCheckCode=" + mBundle.getString("checkcode");
        }
    }

    /**
     * Uses the price and hasPreMoney values that _initPay last read from PayInfo.
     */
    private void setPurchaseDialog() {
        payPresenter.setPurchaseDialog(mNews, price, hasPreMoney);
    }


    /**
     * isChecked chooses between the add request and the cancel request. The request is pointed at
     * ProjectConfig.BASEURL and handed to ApiLoader with this fragment. The success toast depends
     * on the same flag, and errors go to the base subscriber.
     */
    public void setShouCang(final boolean isChecked, final News news) throws JSONException {
        app.net.callback.SimpleSubscriber<BaseResults> subscriber = new app.net.callback.SimpleSubscriber<BaseResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseResults baseResults) {
                if (isChecked) {
                    ToastUtil.showMsg_By_String(getContext(), "收藏成功！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.showMsg_By_String(getContext(), "取消收藏！", Toast.LENGTH_SHORT);

                }
            }
        };
        app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(subscriber, this);
        if (isChecked) {
            dataApi = new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {

                    return retrofit.create(ShouCangApi.class).setShouCang(ParamFactory.createFratory().createShouCang(news));
                }

            };
        } else {

            dataApi = new ApiRequest() {
                @Override
                public Observable getObservable(Retrofit retrofit) throws JSONException {

                    return retrofit.create(ShouCangApi.class).cancelShouCang(ParamFactory.createFratory().createCancelShouCang(news));
                }

            };
        }
        dataApi.setBaseUrl(ProjectConfig.BASEURL);
        apiLoader.loadFragment(dataApi);

    }

    /**
     * Type 0 only logs and loads nothing. Type 1 appends loginStatus, which is 1 only when a GUID
     * exists and the "needPay" argument is not "0", then prepares the news data and loads. Every
     * other type loads origin_url as built so far.
     */
    private void _initHtmlType(int htmlType) throws JSONException {
        switch (htmlType) {
            case 0x0:
                Log.e(TAG, "htmltype得值没有设置");
                break;
            case 0x1:// 新闻
                if ((App.GUID != null) && !mBundle.getString("needPay", "-1").equals("0")) {
                    // 已登录
                    origin_url = origin_url + "&loginStatus=1";
                } else {
                    // 未登录
                    origin_url = origin_url + "&loginStatus=0";
                }
                _initNewsHmtlType();
                loadHtml();
                break;
            default:
                loadHtml();
                break;
        }
    }

    // 初始化新闻页面
    private void _initNewsHmtlType() throws JSONException {

        // The "news" argument must hold a News object; mNews is later used by comments, favourites
        // and the purchase dialog.
        mNews = (News) mBundle.getSerializable("news");
        Log.d(TAG, mNews.toString() + "===" + mHtmlType + "=====" + origin_url);
        setUrl();
    }

    /**
     * When PayInfo is still null, only a toast is shown. Otherwise an empty order price becomes
     * 0.01, any other price string is parsed, and the news title becomes the payment body.
     */
    private void _initPay() {
        //初始化支付信息
        payPresenter = new PayPresenter(this);
        if (PayInfo == null) {
            ToastUtil.showMsg_By_String(getContext(), "请勿快速频繁操作", Toast.LENGTH_SHORT);
        } else {

            OrderInfo orderInfo = (OrderInfo) PayInfo.getSerializable("orderInfo");
            hasPreMoney = PayInfo.getDouble("HasPreMoney");
            int payType = PayInfo.getInt("poppaytype");
            price = orderInfo.Price.equals("") ? 0.01 : Double.parseDouble(orderInfo.Price);
            String body = ((News) PayInfo.getSerializable("news")).getNtitle();
            mibeNiaPay = new MibeNiaPay.Builder(getActivity())
                    .model(1)
                    .orderID(orderInfo.OrderNo)
                    .amount(price)
                    .subject("咨询费用")
                    .body(body)
                    .notifyUrl(ProjectConfig.MERCHANT_NOTIFY_URL)
                    .build();
        }
    }

    /**
     * A new dialog is created on each call; the progress callback shows and dismisses it, and a
     * touch outside the dialog does not close it.
     */
    private void _initProgressDialog() {
        pd = new ProgressDialog(getActivity());
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(getActivity().getResources().getString(R.string.loading));
    }

    private void _initWebView() {
        fragmentRotateHeaderWithTextViewFrame.setLastUpdateTimeRelateObject(this);
        // A refresh may start only when the content cannot scroll further up, that is, when it is
        // at the top; starting one reloads the page through loadHtml.
        fragmentRotateHeaderWithTextViewFrame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isRefresh = true;
                loadHtml();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return !content.canScrollVertically(-1);
            }
        });


        // JavaScript and network images are on, the default text encoding is GBK, and file URLs
        // may read other file URLs. Above API level 21, HTTP content is also allowed inside HTTPS
        // pages.
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 可用JS
        settings.setBlockNetworkImage(false);// 显示网络上的图片
        settings.setDefaultTextEncodingName("gbk");// 设置字符编码
        settings.setAllowFileAccessFromFileURLs(true);
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // On a back key press the WebView steps back through its history when it can; otherwise
        // the host activity is finished and the event is left unconsumed.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == event.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    } else {
                        getActivity().finish();
                    }
                }

                return false;
            }
        });

        // Every navigation is handled here and true is returned, so links never open in an
        // external browser.
        webView.setWebViewClient(new WebViewClient() {

            // 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are matched by substring, first match wins: login links open
                // LoginActivity, payment links hide the activity's pay view and show the payment
                // panel with PayInfo, ".pdf" links are downloaded, and "tel:" links dial. Anything
                // else goes through filterUrl.
                if (url.contains("v1.4/dianjiloadmore")) {// 请求登录的链接
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (url.contains("v1.4/payclick")) {
                    ((HtmlActivity) getActivity()).hidenPay();
                    payPresenter.hidePayMent();
                    payPresenter.showPayMent(PayInfo, null);
                } else if (url.contains(".pdf")) {
                    final DownloadFile downloader = new DownloadFile();
                    _initProgressDialog();
                    pathurl = "";
                    // The download runs off the main thread. On success the path goes to handler
                    // as message 1; on failure a toast is posted to the main thread, but only if
                    // the fragment still has a context.
                    new Thread() {
                        public void run() {
                            try {
                                pathurl = downloader.downloadFile(getActivity(), url, "gzjnews.pdf");
                                pd.dismiss();
                                handler.sendEmptyMessage(0);
                                android.os.Message msg = new android.os.Message();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getContext() != null) {
                                            ToastUtil.showMsg_By_String(getContext(), "下载失败", Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                            }
                        }

                        ;
                    }.start();
                } else if (url.contains("tel:")) {
                    // The number is the text after the last "tel:", so "tel:12345" gives "12345".
                    String telphone = url.substring(url.lastIndexOf("tel:") + 4);
                    uri = Uri.parse("tel:" + telphone);

                    // From API 23, if CALL_PHONE has not been granted, the permission is requested
                    // and this tap is dropped, so the user has to tap the link again. Otherwise
                    // the dialer opens with the number.
                    if (Build.VERSION.SDK_INT >= 23) { //设置android6.0以上动态获取权限拨打电话
                        int checkPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 111);
                            return true;
                        } else {
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            getActivity().startActivity(intent);
                        }


                    } else {
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        getActivity().startActivity(intent);
                    }

                } else {
                    Log.e(TAG, origin_url);
                    // The filtered URL replaces origin_url, so refreshes and the GUID check in
                    // loadHtml work on this page from now on.
                    origin_url = filterUrl(url);
                    view.loadUrl(origin_url);
                }

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // A page with a certificate error stops loading instead of going on.
                handler.cancel();    //证书有误时不继续加载
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // At 100 percent a running refresh is completed, or else the dialog is dismissed.
                // Below 100, the dialog is shown only when no refresh is running, it is not
                // already showing and the fragment is resumed.
                if (newProgress == 100) {
                    if (isRefresh) {
                        fragmentRotateHeaderWithTextViewFrame.refreshComplete();
                    } else {
                        pd.dismiss();
                    }
                } else {
                    if (!isRefresh && !pd.isShowing() && isResumed()) {
                        pd.show();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

    }


    /**
     * On the news wap pages "fromapp=1" is added once: "…?a=1&b=2" gets "&fromapp=1", "…/wap/p"
     * gets "?fromapp=1", and a URL that has "?" but no "&" is left as it is. Then every
     * "loginStatus=" gets the current login digit appended, so "loginStatus=&x" becomes
     * "loginStatus=1&x" when a GUID exists.
     */
    private String filterUrl(String url) {
        if (url.contains("news.bravidor.com/wap")) {
            if (url.contains("&") && !url.contains("fromapp=1")) {
                url = url + "&fromapp=1";
            } else if (!url.contains("?") && !url.contains("fromapp=1")) {
                url = url + "?fromapp=1";
            }

        }
        if (App.GUID == null) {
            url = url.replaceAll("loginStatus=", "loginStatus=0");
        } else {
            url = url.replaceAll("loginStatus=", "loginStatus=1");
        }
        Log.e("过滤后的2：", url);
        return url;
    }

    private void loadHtml() {

        _initProgressDialog();
        String url = origin_url;
        // The GUID is appended only when the user is logged in, the type is not 3, and the URL's
        // host equals the host of the original "url" argument; after a link leads to another host,
        // reloads go out without it.
        if (App.GUID != null && mHtmlType != 3) {
            String host = Uri.parse(url).getHost();
            if (host != null && host.equals(Uri.parse(mBundle.getString("url")).getHost())) {
                url = origin_url + "&GUID=" + App.GUID;
            }
        }
        webView.loadUrl(url);

    }

    /**
     * The bundle must carry "url"; without "htmlType" the type defaults to 0 and no page is
     * loaded.
     */
    public static HtmlFragment newInstance(Bundle bundle) {
        HtmlFragment fragment = new HtmlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife must bind the views before _initAll, because initialisation uses the bound
        // WebView and layouts; JSON and encoding errors are only printed.
        View view = inflater.inflate(R.layout.fragment_jiagezhishu, null);
        ButterKnife.bind(this, view);
        try {
            _initAll();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        isLoadUrl = true;
        Bundle args = getArguments();
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Stores only "url" and "needPay", the latter as an int, with no "htmlType", so the page type
     * defaults to 0.
     */
    public static HtmlFragment newInstance(String url, int needPay, String newsInfo) {
        Bundle args = new Bundle();
        HtmlFragment fragment = new HtmlFragment();
        args.putSerializable("url", url);
        args.putInt("needPay", needPay);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 支付信息
     */
    public static void setpayInfo(Bundle bundle) {
        // Replaces the payment bundle that every instance shares.
        PayInfo = bundle;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Initialises here only if onCreateView has not already done it.
        if (!isLoadUrl) {
            try {
                _initAll();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " + mHtmlType);
        // Type 4 pages reload every time the fragment resumes.
        if (mHtmlType == 4) {
            loadHtml();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending comment request so that its callbacks do not run after the fragment
        // has stopped.
        if (netSubscription != null && !netSubscription.isUnsubscribed()) {
            netSubscription.unsubscribe();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置缩放控件隐藏
     */
    public void setZoomControlGone(View webView) {
        // Uses reflection to put a ZoomButtonsController with hidden zoom controls into WebView's
        // private "mZoomButtonsController" field; if the field is missing or cannot be set, the
        // error is printed and nothing changes.
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(webView, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog may never have been created, which the null check covers.
        if (pd != null) {
            pd.cancel();
        }

        // The WebView is hidden at once, and destroy is posted on mHandler with the delay read
        // from ViewConfiguration.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            //等缩放控件超时后再销毁WebView
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            Log.i("time==", timeout + "");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "关闭了");
                    webView.destroy();
                }
            }, timeout);

        }
    }
}
