/*
 * Shows a price summary table for one product name passed in the launching intent, loading it
 * through an Rx network call and refreshing on swipe, on the submit button, or after a login round
 * trip. A successful response stores the response date in endDate, fills the header text views
 * from its titles and hands its rows plus a highlight position to PriceDetaiAdapter. Dates chosen
 * in a picker arrive back over RxBus as DateBean events, update currentDate, and are used by the
 * next load. Tapping a row asks the server for a share path, then opens HtmlActivity with a
 * trend-chart URL built from endDate and the row's last cell.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.PriceDetaiAdapter;
import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.bean.PriceHuiZongBean;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.DateTools;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格汇总详情页面
 */

public class PriceHuiZongDetailActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the product name that becomes pm.
     */
    public static final String PINGMING = "pingming";
    private static final String TAG = "PriceHuiZongDetail";
    @BindView(R.id.huizongtitle)
    TextView huizongtitle;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.pricedate)
    TextView pricedate;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.pricedetail)
    LinearLayout pricedetail;
    @BindView(R.id.priceRecycler)
    RecyclerView priceRecycler;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    private Subscription eventBusSubscription;
    private LayoutInflater inflater;
    /**
     * Column position returned by the server, kept so it can be passed to the adapter together
     * with the rows.
     */
    private int priceIndex = 0;
    private PriceDetaiAdapter priceDetaiAdapter;//价格的adapter
    /**
     * Product name read from the intent; sent as the request type and shown in the title and the
     * chart share title.
     */
    private String pm = null;
    /**
     * Date sent with every request; stays empty until a DateBean event arrives from the picker.
     */
    private String currentDate = "";
    /**
     * Date of the last successful response, needed by getUrl, so chart links only carry a value
     * after one load has succeeded.
     */
    private String endDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pricehuizongdetail);
        // Binding must run before init, which uses pricedate and swipeRefreshWidget.
        ButterKnife.bind(this);
        init();
        initRecyclerView();
        pm = getIntent().getExtras().getString(PINGMING);
        Log.e("pm=", pm);
        // The first load uses the empty currentDate, because no date has been picked yet.
        getPricePinZhongs(pm, currentDate);
    }

    /**
     * 请求网络数据
     */
    private void getPricePinZhongs(String type, String date) {
        netSubscription = NetWork.getPriceHuiZongApi(this).
                getPriceList(paramFactory.createPricePinZhongs(date, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swipeRefreshWidget.setRefreshing(true);
                    }
                })
                .filter(new Func1<PriceHuiZongBean, Boolean>() {
                    @Override
                    public Boolean call(PriceHuiZongBean priceHuiZongBean) {
                        // msg is kept for every response, so the completion handler can toast it
                        // whether or not this item passes the filter.
                        msg = priceHuiZongBean.getMessage();
                        // Only success 1 reaches the subscriber; -1 opens the login page under
                        // request code 1007, and any other code is dropped without updating the
                        // view.
                        if (priceHuiZongBean.getSuccess() == 1) {
                            return true;
                        } else if (priceHuiZongBean.getSuccess() == -1) {//需要登录
                            Intent in = new Intent();
                            in.setClass(PriceHuiZongDetailActivity.this, LoginActivity.class);
                            startActivityForResult(in, 1007);
                        }
                        return false;
                    }
                })
                .subscribe(new Action1<PriceHuiZongBean>() {
                               @Override
                               public void call(PriceHuiZongBean priceHuiZongBean) {
                                   endDate = priceHuiZongBean.getDate();
                                   setPriceDetail(priceHuiZongBean);
                                   // The title joins the response date, the product name and a
                                   // string resource.
                                   huizongtitle.setText(priceHuiZongBean.getDate() + " " + pm + getResources().getString(R.string.jiagehuizong));
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On error the spinner is stopped here, because the completion
                                // handler does not run after an error.
                                NetWorkTools.NetException(PriceHuiZongDetailActivity.this, throwable, getWindow().getDecorView());
                                swipeRefreshWidget.setRefreshing(false);
                            }
                        }
                        , new Action0() {
                            @Override
                            public void call() {
                                // Completion stops the spinner and shows the server message kept
                                // by the filter.
                                swipeRefreshWidget.setRefreshing(false);
                                ToastUtil.showMsg_By_String(PriceHuiZongDetailActivity.this, msg, Toast.LENGTH_SHORT);

                            }
                        });
        addSubscription(netSubscription);
    }

    /**
     * 初始化刷新
     */
    private void init() {
        inflater = LayoutInflater.from(this);
        pricedate.setText(CommonTools.getNowDate());
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshWidget.setRefreshing(true);
                // Refresh reloads with the last picked date, not the date shown at startup.
                getPricePinZhongs(pm, currentDate);
            }
        });
    }

    /**
     * 初始化eventbus接收
     */
    private void initEventBus() {
        // Listens to every object on the bus and reacts only to DateBean, which the date picker
        // opened from onClick sends back.
        eventBusSubscription = RxBus.getDefault()
                .toObservable(Object.class)
                .subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object o) {
                                   if (o instanceof DateBean) {//选择时间返回
                                       DateBean dateBean = (DateBean) o;
                                       // Year, month and day are joined with hyphens; the new date
                                       // is only shown here and is used when the user submits or
                                       // refreshes.
                                       currentDate = dateBean.getYear() + "-" + dateBean.getMonth() + "-" + dateBean.getDay();
                                       pricedate.setText(currentDate);
                                       Log.e(TAG, "选择的时间是:" + dateBean.toString());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();

                            }
                        });
        addSubscription(eventBusSubscription);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the result code is 1 and the request came from the login launch in the
        // filter above (1007); other results fall through unchanged.
        switch (resultCode) {
            case 1: //登录页面返回成功
                switch (requestCode) {
                    case 1007:
                        getPricePinZhongs(pm, currentDate);
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @OnClick({R.id.pricedate, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pricedate:
                // The picked date comes back asynchronously through the RxBus listener, not as a
                // return value.
                DateTools.newInstance().showDate(this);
                break;
            case R.id.submit:
                getPricePinZhongs(pm, currentDate);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The bus subscription is created on each start and removed in onPause.
        initEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBusSubscription.unsubscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Rows come from PriceDetaiAdapter, and a tapped row's cell list is passed to jumpHmtl.
        MyLinearLayoutManager2 linearLayoutManager = new MyLinearLayoutManager2(this);
        priceRecycler.setLayoutManager(linearLayoutManager);
        priceDetaiAdapter = new PriceDetaiAdapter(this);
        priceDetaiAdapter.setOnClickPriceDetail(new PriceDetaiAdapter.OnClickPriceDetail() {
            @Override
            public void onClike(List<String> list) {
                try {
                    jumpHmtl(list);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
        priceRecycler.setAdapter(priceDetaiAdapter);
        priceRecycler.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
    }
    /**
     * Builds the chart page URL: type 2 is used for the JSON request that returns a share path,
     * type 1 for the page URL opened in HtmlActivity.
     */
    private String getUrl(int type, String pid) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(ProjectConfig.BASEURL)
                .append("index.php?mod=price&action=GetZouShiPictureHtml&SignCS=")
                .append(App.SIGNCS)
                .append("&PriceId=")
                .append(pid)
                .append("&EndDate=")
                .append(endDate)
                .append("&type=")
                .append(type)
                .append("&GUID=");
        // When no GUID is set, the URL ends with an empty GUID parameter.
        if (App.GUID != null) {
            stringBuffer.append(App.GUID);
        }
        return stringBuffer.toString();
    }
    /**
     * 获取价格趋势图的地址
     */
    private void jumpHmtl(List<String> list) throws UnsupportedEncodingException {
        Request.Builder request = new Request.Builder();
        // The price id is taken from the last cell of the tapped row.
        request.url(getUrl(2, list.get(list.size() - 1)));
        Request request1 = request.build();
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        okHttpBuilder.connectTimeout(10, TimeUnit.SECONDS); //设置连接超时
        okHttpBuilder.readTimeout(15, TimeUnit.SECONDS); //设置读取超时
        OkHttpClient okHttpClient = okHttpBuilder.build();
        Call call = okHttpClient.newCall(request1);
        // The request runs asynchronously; failures are only logged, so a tap may open nothing.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "uploadMultiFile() e=" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() != null) {
                    try {
                        String s = response.body().string();
                        JSONObject json = new JSONObject(s);
                        // The response must be JSON with a "path" field; the share title joins the
                        // row's first cell, the product name and a fixed suffix.
                        jump(getUrl(1, list.get(list.size() - 1)), json.getString("path"), list.get(0) + pm + "价格走势图");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Opens HtmlActivity with the page URL, share path, fixed page title, share title and htmlType
     * 6 as extras.
     */
    private void jump(String url, String path, String titles) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("shareurl", path);
        bundle.putString("url", url);
        bundle.putString("title", "价格走势图");
        bundle.putString("shareTitle", titles);
        bundle.putInt("htmlType", 6);
        intent.putExtras(bundle);
        intent.setClass(this, HtmlActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化title的值
     */
    private void initTitle(List<String> list) {
        // The title list needs at least five entries for tv to tv5; a sixth entry, if present,
        // shows tv6, otherwise tv6 is hidden.
        setFont(tv, list.get(0), R.color.colorWhite);
        setFont(tv2, list.get(1), R.color.colorWhite);
        setFont(tv3, list.get(2), R.color.colorWhite);
        setFont(tv4, list.get(3), R.color.colorWhite);
        setFont(tv5, list.get(4), R.color.colorWhite);
        if (list.size() > 5) {
            tv6.setVisibility(View.VISIBLE);
            setFont(tv6, list.get(5), R.color.colorWhite);
        } else {
            tv6.setVisibility(View.GONE);
        }
    }

    /**
     * 设置品名的文字和颜色
     *
     * @param v          控件
     * @param s          品名
     * @param colorResID 字体颜色
     */
    private void setFont(TextView v, String s, int colorResID) {
        v.setText(s);
        v.setTextColor(getResources().getColor(colorResID));
    }
    /**************************************
     * 价格的详情
     ********************************************/
    private void setPriceDetail(PriceHuiZongBean priceHuiZongBean) {
        // priceIndex must be set before the rows are passed on, because setPriceDatailDate sends
        // it to the adapter with them.
        priceIndex = priceHuiZongBean.getZhangDiePos();
        setPriceDetailTitle(priceHuiZongBean.getTitles());
        setPriceDatailDate(priceHuiZongBean.getInfoList());
    }

    /**
     * 设置价格详情的标题
     */
    private void setPriceDetailTitle(List<String> titleList) {
        pricedetail.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        initTitle(titleList);
        Log.e(TAG, "价格所在位置:" + priceIndex);
    }

    /**
     * 设置数据
     */
    private void setPriceDatailDate(List<List<String>> priceDetailList) {
        // Rows and highlight position are replaced together on every successful load.
        priceDetaiAdapter.setDatas(priceDetailList, priceIndex);
    }
}
