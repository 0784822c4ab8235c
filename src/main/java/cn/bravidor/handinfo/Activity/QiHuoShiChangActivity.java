/*
 * Shows a screen with four menu sections, filled by two network calls: a quote request whose
 * result holds six lists, and a paged news request keyed by a section type and a JSON array of
 * channel and column ids. Objects received from RxBus are dispatched by runtime type to initMenu,
 * getNews, getHangQingData or the presenter. This subscription is opened in onStart and closed in
 * onStop. The fields type, title, adminid, currentPage and currentHQType hold the state these
 * paths share: each request reads them, and pull-to-refresh and scroll-to-end reuse them to repeat
 * or extend the last request. One adapter instance serves every section and is reconfigured on
 * each switch.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.QiHuoAdapter;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.bean.QiHuoResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.impl.LoadMoreDataListener;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 期货行情
 */
public class QiHuoShiChangActivity extends BaseActivity {
    /**
     * Labels of the four menu entries, used by setMenuView in the order of menu positions 1 to 4.
     */
    private static final String[] titles = {"行情", "专栏", "日报", "评述"};
    /**
     * Tab labels for the quote section; each index matches a currentHQType value (0 to 5) that
     * setAdapterDatas maps to one list of the quote result.
     */
    private static final String[] TITLES = {"螺纹钢", "热卷", "线材", "焦炭",
            "焦煤", "铁矿石"};
    /**
     * Two tab labels for menu position 2; an Integer event of 0 picks the first adminid value and
     * any other Integer picks the second.
     */
    private static final String[] TITLES2 = {"张晓明", "Tomo"};

    private LinearLayoutManager mLayoutManager;
    private Subscription eventBusSubscription;
    private BasePresenter mPresenter;
    /**
     * Filled by setMenuView, which init runs before initAdapter, because initAdapter hands this
     * list to the adapter.
     */
    private List<MenuBean> menuViewList;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.returntop)
    ImageButton returntop;

    /**
     * Section codes that getNews stores in type. TYPE_HANGQING marks the quote section, which
     * loads through getHangQingData instead. The codes do not follow menu order: position 2 uses
     * "3", position 3 uses "1" and position 4 uses "2".
     */
    public static final String TYPE_HANGQING = "0";
    public static final String TYPE_RIBAO = "1";
    public static final String TYPE_PINGSHU = "2";
    public static final String TYPE_ZHUANLAN = "3";
    /**
     * Index of the quote list being shown, 0 to 5; it is reset to 0 whenever menu position 1 is
     * chosen.
     */
    private int currentHQType = 0;
    /**
     * Last quote result. onNext stores it and onCompleted renders it, so a failed request leaves
     * the previous value in place.
     */
    private QiHuoResults qiHuoResults = null;
    /**
     * Page of the last news request. Load-more pre-increments it, refresh and section switches
     * reset it to 1, and a failed request rolls it back by one.
     */
    private int currentPage = 1;
    /**
     * Current section code. It is read with type.equals by refresh, load-more and Integer events,
     * so it must be set before any of them fire; init's call to initMenu(1) sets it.
     */
    private String type;
    private static final String TAG = "QiHuoShiChang";
    private QiHuoAdapter adapter;
    /**
     * Search text and column filter sent with every news request; section switches reset both.
     */
    private String title = "", adminid = "";
    private String URL_FLAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qihuohangqing);
        ButterKnife.bind(this);
        // init can throw JSONException from setIds, which it reaches through getNews; the
        // exception is only logged here.
        try {
            init();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters: the menu list must exist before initAdapter, and the adapter and
     * RecyclerView must be set up before initMenu(1) attaches the adapter and starts the first
     * quote load.
     */
    private void init() throws JSONException {
        mPresenter = new BasePresenter(this);
        setMenuView();
        initRefresh();
        initAdapter();
        initRecyclerView();
        initMenu(1);
        returntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * isNeedHeader(true) is called twice, with the same value both times. setType(20000) is the
     * same mode that getHangQingData sets, and getNews switches the adapter to 20001.
     */
    private void initAdapter() {
        adapter = new QiHuoAdapter(this);
        adapter.setTitles(TITLES);
        adapter.isNeedHeader(true);
        adapter.setAdsId("1", "7");
        adapter.setMenuItem(menuViewList, 4, 1, true);
        adapter.isNeedAdsAndMenu(true, true);
        adapter.isNeedHeader(true);
        adapter.addHeaderView(R.layout.view_defalut_recyclerview_header);
        adapter.setType(20000);
    }

    /**
     * Dispatches on the event's runtime type. For example, an Integer 1 while type is "3" sets
     * adminid to the second value and reloads page 1; the same Integer in the quote section sets
     * currentHQType to 1 and refetches, so the rjBeanList ends up shown.
     */
    private void initEventBus() {
        eventBusSubscription = RxBus.getDefault().toObservable(Object.class).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof MenuBean) {
                    try {
                        initMenu(((MenuBean) o).getPoistion());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (o instanceof Integer) {
                    // An Integer selects a columnist in the section with type "3"; in every other
                    // section it selects a quote tab.
                    if (type.equals(TYPE_ZHUANLAN)) {
                        if (o.equals(0)) {
                            adminid = "494980";
                        } else {
                            adminid = "456991";
                        }
                        currentPage = 1;
                        try {
                            getNews(type, title, 1, true, adminid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The quote request takes no tab argument, so switching tabs refetches the
                        // whole result. setAdapterDatas then picks the list for the new index.
                        currentHQType = (int) o;
                        getHangQingData(false);
                    }
                } else if (o instanceof String) {
                    try {
                        // A String is a search term: news reloads from page 1, keeping the current
                        // type and adminid.
                        title = o.toString();
                        currentPage = 1;
                        getNews(type, title, 1, true, adminid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (o instanceof News) {
                    ((News) o).setType("1");
                    try {
                        // The News is marked type "1" before the presenter opens its detail.
                        mPresenter.readNewsDetail((News) o);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Each branch hides the back-to-top button, resets its own search and paging state, and then
     * loads. The arguments to setVisiable are the values of View.VISIBLE (0) and View.GONE (8),
     * swapped between positions 1–2 and 3–4. Positions 3 and 4 keep the current titles and do not
     * re-attach the adapter.
     */
    private void initMenu(int poistion) throws JSONException {
        returntop.setVisibility(View.GONE);
        if (poistion == 1) {
            adapter.setTitles(TITLES);
            currentHQType = 0;
            // type is set here because getHangQingData, unlike getNews, does not store it.
            type = TYPE_HANGQING;
            adapter.setVisiable(0, 8);
            adapter.isNeedFooterRefresh(false);
            recyclerView.setAdapter(adapter);
            getHangQingData(false);
        } else if (poistion == 2) {
            adapter.setTitles(TITLES2);
            adapter.clearSearchTitle();
            title = "";
            currentPage = 1;
            adapter.setVisiable(0, 8);
            adapter.isNeedFooterRefresh(true);
            recyclerView.setAdapter(adapter);
            adminid = "494980";
            // getNews stores TYPE_ZHUANLAN in type, so later refresh and load-more requests repeat
            // this section.
            getNews(TYPE_ZHUANLAN, "", 1, false, "494980");
        } else if (poistion == 3) {
            adapter.clearSearchTitle();
            title = "";
            currentPage = 1;
            adapter.setVisiable(8, 0);
            adapter.isNeedFooterRefresh(true);
            adminid = "";
            getNews(TYPE_RIBAO, "", 1, false, "");
        } else if (poistion == 4) {
            title = "";
            adapter.clearSearchTitle();
            adapter.isNeedFooterRefresh(true);
            currentPage = 1;
            adapter.setVisiable(8, 0);
            adminid = "";
            getNews(TYPE_PINGSHU, "", 1, false, "");
        }
    }

    private void initRecyclerView() {
        mLayoutManager = new MyLinearLayoutManager2(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        recyclerView.setLayoutManager(mLayoutManager);
        // A load is triggered only when the listener reports state 0 and painton plus the
        // adapter's news start position equals the item count. For example, with a start position
        // of 3 and 23 items, painton 20 triggers a load.
        recyclerView.addOnScrollListener(new LoadMoreDataListener(mLayoutManager, this, returntop)
                .setOnLoadMoreDataListener(new LoadMoreDataListener.OnLoadMoreDataListener() {
                    @Override
                    public void loadMoreData(int state, int painton) {
                        if (state == 0) {
                            if (painton + adapter.getNewsStartPosition() == adapter.getItemCount()) {
                                // The quote section has no paging, so reaching the end refetches
                                // the whole quote set.
                                if (type.equals(TYPE_HANGQING)) {
                                    getHangQingData(false);
                                } else {
                                    try {
                                        // The check runs before the pre-increment, so the highest
                                        // page ever requested is 10; past that, only a toast is
                                        // shown.
                                        if (currentPage <= 9) {
                                            getNews(type, title, ++currentPage, false, adminid);
                                        } else ToastUtil.showMsg_By_String(QiHuoShiChangActivity.this, "已经没有更多了", Toast.LENGTH_SHORT);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Refresh restarts from page 1 for the current section. The swipe spinner is stopped at once,
     * and the loading dialog shows progress instead. The comparison with "0" matches
     * TYPE_HANGQING.
     */
    private void initRefresh() {
        swipeRefreshWidget.setColorSchemeColors(Color.RED);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                swipeRefreshWidget.setRefreshing(false);
                adapter.setAdsId("1", "7");
                if (type.equals("0")) {
                    getHangQingData(true);
                } else {
                    try {
                        getNews(type, title, 1, true, adminid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The third argument of each MenuBean, 1 to 4, is the position that comes back through RxBus
     * to choose an initMenu branch.
     */
    private void setMenuView() {
        menuViewList = new ArrayList<>();
        menuViewList.add(new MenuBean(titles[0], R.drawable.ic_menu_hangqing, 1));
        menuViewList.add(new MenuBean(titles[1], R.drawable.ic_menu_zhuanlan, 2));
        menuViewList.add(new MenuBean(titles[2], R.drawable.ic_menu_ribao, 3));
        menuViewList.add(new MenuBean(titles[3], R.drawable.ic_menu_pingshu, 4));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribing here and unsubscribing in onStop means events are handled only while the
        // screen is started, and each start gets a fresh subscription.
        initEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBusSubscription.unsubscribe();
    }

    /**
     * 请求新闻数据
     */
    private void getNews(String type, String title, final int page, boolean needcache, String adminId) throws JSONException {
        // The request is built from the arguments, but type is stored first so that later refresh,
        // load-more and Integer events repeat this section. needcache does not reach the request.
        this.type = type;
        addSubscription(netSubscription = NetWork.getQiHuoShiChangApi(this)
                .GetNewsList(paramFactory.createHangQing(setIds(type), title, page, adminId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        loadingDialogUtil.initShowDialog(QiHuoShiChangActivity.this);
                    }
                })
                .subscribe(new Action1<NewsResults>() {
                    @Override
                    public void call(NewsResults newsResults) {
                        adapter.isNeedFooterRefresh(true);
                        adapter.setType(20001);
                        // Page 1 replaces the list and any other page appends to it.
                        if (page == 1) {
                            adapter.setDatas(newsResults.newses);
                        } else {
                            adapter.setMoreDatas(newsResults.newses);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialogUtil.cancelDialog();
                        ToastUtil.showMsg_By_String(QiHuoShiChangActivity.this, "网络出错了", Toast.LENGTH_SHORT);
                        // The rollback uses the field, not the page argument. For example, if page
                        // 3 fails, currentPage drops to 2, and the next load-more asks for page 3
                        // again.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        throwable.printStackTrace();
                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void call() {
                        loadingDialogUtil.cancelDialog();
                    }
                }));
    }

    /**
     * RIBAO yields five entries with column "185", ZHUANLAN one entry with column "306", and every
     * other code, including PINGSHU and HANGQING, four entries with column "196", the second of
     * which also carries a VarietyId.
     */
    private JSONArray setIds(String type) throws JSONException {
        JSONArray idsArray = new JSONArray();
        if (type.equals(TYPE_RIBAO)) {
            JSONObject item1 = new JSONObject();
            item1.put("Channelid", "02");
            item1.put("Columnid", "185");
            JSONObject item2= new JSONObject();
            item2.put("Channelid", "04");
            item2.put("Columnid", "185");
            JSONObject item3 = new JSONObject();
            item3.put("Channelid", "11");
            item3.put("Columnid", "185");
            JSONObject item4 = new JSONObject();
            item4.put("Channelid", "08");
            item4.put("Columnid", "185");
            JSONObject item5 = new JSONObject();
            item5.put("Channelid", "01");
            item5.put("Columnid", "185");
            idsArray.put(item1);
            idsArray.put(item2);
            idsArray.put(item3);
            idsArray.put(item4);
            idsArray.put(item5);
        }else if (type.equals(TYPE_ZHUANLAN)) {
            JSONObject item1 = new JSONObject();
            item1.put("Channelid", "02");
            item1.put("Columnid", "306");
            idsArray.put(item1);
        } else {
            JSONObject item1 = new JSONObject();
            item1.put("Channelid", "02");
            item1.put("Columnid", "196");
            JSONObject item2 = new JSONObject();
            item2.put("Channelid", "04");
            item2.put("Columnid", "196");
            item2.put("VarietyId", "c13");
            JSONObject item3 = new JSONObject();
            item3.put("Channelid", "11");
            item3.put("Columnid", "196");
            JSONObject item4 = new JSONObject();
            item4.put("Channelid", "08");
            item4.put("Columnid", "196");
            idsArray.put(item1);
            idsArray.put(item2);
            idsArray.put(item3);
            idsArray.put(item4);
        }
        return idsArray;
    }

    /**
     * 请求行情数据
     */
    private void getHangQingData(boolean cacheKey) {
        // Results are rendered in onCompleted rather than onNext, so setAdapterDatas reads the
        // stored qiHuoResults. On an error only the dialog is closed and the network error handler
        // and a toast run; the list is left unchanged.
        addSubscription(netSubscription = NetWork.getQiHuoShiChangApi(this)
                .GetGcqhhlSearchList(paramFactory.createGcqhh())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        loadingDialogUtil.initShowDialog(QiHuoShiChangActivity.this);
                    }
                })
                .subscribe(new Action1<QiHuoResults>() {
                    @Override
                    public void call(QiHuoResults qiHuoResultses) {
                        adapter.isNeedFooterRefresh(false);
                        adapter.setType(20000);
                        qiHuoResults = qiHuoResultses;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialogUtil.cancelDialog();
                        NetWorkTools.NetException(QiHuoShiChangActivity.this, throwable, null);
                        ToastUtil.showMsg_By_String(QiHuoShiChangActivity.this, "网络出错了", Toast.LENGTH_SHORT);
                    }
                }, new rx.functions.Action0() {
                    @Override
                    public void call() {
                        setAdapterDatas(qiHuoResults);
                        loadingDialogUtil.cancelDialog();
                    }
                }));
    }

    /**
     * A currentHQType outside 0 to 5 matches no case and leaves the adapter unchanged.
     */
    private void setAdapterDatas(QiHuoResults qiHuoResults) {
        switch (currentHQType) {
            case 0:
                adapter.setDatas(qiHuoResults.lwgBeanList);
                break;
            case 1:
                adapter.setDatas(qiHuoResults.rjBeanList);
                break;
            case 2:
                adapter.setDatas(qiHuoResults.xcBeanList);
                break;
            case 3:
                adapter.setDatas(qiHuoResults.jtBeanList);
                break;
            case 4:
                adapter.setDatas(qiHuoResults.jmBeanList);
                break;
            case 5:
                adapter.setDatas(qiHuoResults.tksBeanList);
                break;
        }
    }

    private void isNeedFree(News news) {
        // The URL is built from the news id and App.SIGNCS, with an empty GUID value.
        URL_FLAG = ProjectConfig.BASEURL + "index.php?mod=news&action=GetNewsOrMrhqHtml&id=" + news.getNewsid() + "&SignCS=" + App.SIGNCS + "&type=1" + "&GUID=";
        news.setType("1");
        Intent htmlintent = new Intent();
        Bundle bundle = new Bundle();
        String needPay = bundle.getString("needPay", "0");
        // HtmlActivity receives the news object and htmlType 2.
        bundle.putSerializable("news", news);
        bundle.putInt("htmlType", 2);
        htmlintent.putExtras(bundle);
        htmlintent.setClass(this, HtmlActivity.class);
        startActivity(htmlintent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle extras = null;
        if (data != null) {
            extras = data.getExtras();
        }
        if (extras == null) {
            extras = new Bundle();
        }
        Intent htmlintent = new Intent();
        // Only resultCode 1 together with request code 1001 or 4097 opens HtmlActivity. That
        // intent carries no extras.
        if (resultCode == 1) {
            if (requestCode == 1001 || requestCode == 4097) {
                htmlintent.setClass(this, HtmlActivity.class);
                startActivity(htmlintent);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
