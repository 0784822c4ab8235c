/*
 * Shows the home screen as a list whose adapter displays a banner, price indices and a paged news
 * feed, with pull-to-refresh and loading more near the end. onCreateView binds the views, creates
 * the holder objects, sets up the list, fills the shared HomePageEntity with empty lists and then
 * starts the first load. getData requests news page 1 and the price indices in parallel; each
 * result updates its part of entity and pushes it to the adapter. getMoreData appends later pages,
 * tracked by currentPage. Between onStart and onStop a bus subscription turns MenuBean and News
 * events into navigation.
 */
package cn.bravidor.handinfo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.CloudActivity;
import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.HuiLvGuShiActivity;
import cn.bravidor.handinfo.Activity.JiaGeZhiShuActivity;
import cn.bravidor.handinfo.Activity.LiZhongHuanSuanActivity;
import cn.bravidor.handinfo.Activity.PriceHuiZongActivity;
import cn.bravidor.handinfo.Activity.QiHuoShiChangActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.HomePageAdapter;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.HomePageEntity;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.bean.PriceZhiShuResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.impl.LoadMoreDataListener;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.CommonRx;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    private static final String TAG="HomeFragment";
    private static HomeFragment fragment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.returntop)
    ImageButton returntop;
    @BindView(R.id.timeoutinfo)
    TextView timeoutinfo;
/**
 * Created in onStart and ended in onStop, so bus events are handled only while the fragment is
 * started.
 */
private Subscription eventBusSubscription;
    private AdResults adResults;
    private NewsResults newsResults;
    private PriceZhiShuResults zhiShuResults;
    /**
     * One holder shared by both requests in getData; each callback replaces only its own part and
     * hands the whole object to the adapter.
     */
    private HomePageEntity entity;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem;
    private HomePageAdapter homePageAdapter;
    /**
     * The same fixed code list is sent with every news request, for the first page and for later
     * pages alike.
     */
    private static final String[] arr = {"01", "02", "03", "08", "10", "11", "12", "15", "17", "19"};
    /**
     * Last news page requested. It is 1 after a refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    LoadingDialogUtil loadingDialogUtil = LoadingDialogUtil.newInstance();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layoutInflater = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come first, because init, initView and initRefresh all use the bound views.
        ButterKnife.bind(this, layoutInflater);
        init();
        initView();
        // Empty lists are set before initRefresh starts loading, so parts that have not loaded yet
        // are empty rather than null when the adapter receives the entity.
        setDefalutValue();
        initRefresh();
        return layoutInflater;
    }

    private void init() {
        adResults = new AdResults();
        newsResults = new NewsResults();
        zhiShuResults = new PriceZhiShuResults();
        entity = new HomePageEntity();
        returntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * 设置默认值
     */
    private void setDefalutValue() {
        adResults.ads = new ArrayList<>();
        zhiShuResults.zhiShus = new ArrayList<>();
        newsResults.newses = new ArrayList<>();
        entity.setAdResults(adResults);
        entity.setNewsResults(newsResults);
        entity.setZhiShuResults(zhiShuResults);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        homePageAdapter = new HomePageAdapter(getActivity());
        homePageAdapter.isNeedAdsAndMenu(true, false);
        homePageAdapter.setAdsId("1", "0");
        // Kept in a field because the load-more listener in initRefresh reads scroll positions
        // from it.
        mLayoutManager = new MyLinearLayoutManager2(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // 设置adapter
        recyclerView.setAdapter(homePageAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
    }

    /**
     * 开启下拉刷新，及底部加载时刷新
     */
    private void initRefresh() {

        swipeRefreshWidget.setColorSchemeColors(Color.RED);
        // 设置下拉刷新监听
        swipeRefreshWidget
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // getData does not read currentPage, so resetting it after the call still
                        // works. With currentPage 5, a refresh sets it to 1 and the next load-more
                        // requests page 2.
                        try {
                            getData();//刷新数据
                            currentPage = 1;
                            homePageAdapter.setAdsId("1", "0");//刷新广告数据
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

        // 加载更多
        recyclerView.addOnScrollListener(new LoadMoreDataListener(mLayoutManager,(AppCompatActivity) getActivity(),returntop).setOnLoadMoreDataListener(new LoadMoreDataListener.OnLoadMoreDataListener() {
            @Override
            public void loadMoreData(int firstVisibleItemPosi, int lastVisibleItem) {
                // Loads more only when position 0 is still the first visible item and the last
                // visible item is the adapter's final one. With 12 items, first 0 and last 11 give
                // 11 + 1 == 12.
                if (firstVisibleItemPosi == 0 && lastVisibleItem + 1 == homePageAdapter.getItemCount()) {
                    try {
                        // Caps the feed at page 10. With currentPage 9 the request goes out for
                        // page 10, and every later trigger shows the no-more toast instead.
                        if (currentPage<=9){
                            getMoreData();//获取更多的数据
                        }else {
                            ToastUtil.showMsg_By_String(getActivity(),"已经没有更多了",0);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        //刷新数据
        try {
            // The initial load runs only after the refresh and scroll listeners are in place.
            getData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() throws JSONException {
        // The pre-increment makes this a request for the next page. With currentPage 1 it asks for
        // page 2, and currentPage is already 2 before the response arrives.
        Observable<NewsResults> MoreNewsObs = NetWork.getHomePageApi(getActivity(), true).getHotViewList(paramFactory.createGetHotViewList(arr, ++currentPage));
        // netSubscription is overwritten with this request and passed to addSubscription. The
        // loading dialog appears when the subscription starts.
        addSubscription(netSubscription = (MoreNewsObs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                loadingDialogUtil.initShowDialog(getActivity());
            }
        }).subscribe(new Subscriber<NewsResults>() {
            @Override
            public void onCompleted() {
                loadingDialogUtil.cancelDialog();


            }

            @Override
            public void onError(Throwable e) {
                swipeRefreshWidget.setRefreshing(false);
                NetWorkTools.NetException(getActivity(), e, getView());
                e.printStackTrace();
                loadingDialogUtil.cancelDialog();
                // Undoes the pre-increment so the failed page is requested again on the next
                // trigger. For example, a failed page 3 leaves currentPage at 2, and the next
                // attempt asks for 3 again.
                if (currentPage>1){
                    currentPage--;
                }
            }

            @Override
            public void onNext(NewsResults newsResults) {

                // Later pages are appended through setMoreDatas rather than replacing the news
                // list held in entity.
                homePageAdapter.setMoreDatas(newsResults.newses);
            }

        })));

    }

    /**
     * 加载首页数据
     */
    private void getData() throws JSONException {
        //获取热点新闻
        Observable<NewsResults> hotNewsObs = NetWork.getHomePageApi(getActivity(), false).getHotViewList(ParamFactory.createFratory().createGetHotViewList(arr, 1));
        //获取价格指数
        Observable<PriceZhiShuResults> priceZhiShuObs = NetWork.getHomePageApi(getActivity(), false).getShpiInfo(ParamFactory.createFratory().createGetShpiInfo());
        //设置数据
        netSubscription =hotNewsObs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                swipeRefreshWidget.setRefreshing(true);
            }
        }).subscribe(new Subscriber<NewsResults>() {
            @Override
            public void onCompleted() {
                // Both requests switch the spinner on and off independently, so it stops as soon
                // as either one finishes, even while the other is still loading.
                swipeRefreshWidget.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HomeFragment", "onError");
                // On failure the news part is replaced with an empty list and the whole entity is
                // pushed again. The list drops old news but keeps whatever else entity holds.
                NewsResults newsResults = new NewsResults();
                newsResults.newses = new ArrayList<>();
                entity.setNewsResults(newsResults);
                homePageAdapter.setAllDatas(entity);
                swipeRefreshWidget.setRefreshing(false);
                NetWorkTools.NetException(getActivity(),e,getView());
            }

            @Override
            public void onNext(NewsResults newsResults) {
                entity.setNewsResults(newsResults);
                // The load-more footer is shown only when the first page has more than 15 items;
                // exactly 15 leaves it off.
                if (newsResults.newses.size()>15){
                    homePageAdapter.isNeedFooterRefresh(true);
                }else {
                    homePageAdapter.isNeedFooterRefresh(false);
                }
                homePageAdapter.setAllDatas(entity);

            }

        });
        // Price indices load in parallel with the news. This path calls only setZhiShu, so the
        // news part of the adapter stays as it is.
        Subscription priceZhiShuSubscription = priceZhiShuObs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                swipeRefreshWidget.setRefreshing(true);
            }
        }).subscribe(new Subscriber<PriceZhiShuResults>() {
            @Override
            public void onCompleted() {
                swipeRefreshWidget.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("HomeFragment", "onError");
                // On failure an empty index list replaces the old data, the same way the news
                // error path handles news.
                PriceZhiShuResults priceZhiShuResults = new PriceZhiShuResults();
                priceZhiShuResults.zhiShus = new ArrayList<>();
                entity.setZhiShuResults(priceZhiShuResults);
                homePageAdapter.setZhiShu(entity);

                swipeRefreshWidget.setRefreshing(false);
                NetWorkTools.NetException(getActivity(),e,getView());
            }

            @Override
            public void onNext(PriceZhiShuResults priceZhiShuResults) {
                entity.setZhiShuResults(priceZhiShuResults);
                homePageAdapter.setZhiShu(entity);

            }

        });
        // Both running subscriptions are handed to addSubscription after they have been started.
        addSubscription(netSubscription);
        addSubscription(priceZhiShuSubscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 triggers a launch. The request code picks the screen in jumpActivity,
        // and the returned extras are passed along.
        if (resultCode == 1) {

            jumpActivity(requestCode, data);

        }


    }

    /**
     * 标题menu点击事件判断（跳转）
     *
     * @param position
     */
    private void initTitleMenu(int position) {
        Intent intent = new Intent();
        // Positions 1 to 8 are handled and any other value does nothing. Cases 2 and 5 first set
        // URL_FLAG and title, which jumpActivity(1001) reads.
        switch (position) {
            case 1:
                intent.setClass(getActivity(), JiaGeZhiShuActivity.class);
                startActivity(intent);
                break;
            case 2:
                URL_FLAG = ProjectConfig.BASEURL + "index.php?mod=marketmap&action=GetHangQingMapHtml&SignCS=" + App.SIGNCS + "&GUID=";
                title = getResources().getString(R.string.hangqingmap);
                jumpActivity(1001, null);
                break;
            case 3:
                intent.setClass(getActivity(), PriceHuiZongActivity.class);
                intent.putExtra("PageType", 1);
                startActivity(intent);
                break;
            case 4:
                jumpActivity(1000, null);
                break;
            case 5:
                URL_FLAG = ProjectConfig.BASEURL + "index.php?mod=marketdata&action=GetDataHtml&SignCS=" + App.SIGNCS + "&GUID=";
                title = getResources().getString(R.string.shujucenter);
                jumpActivity(1001, null);
                break;
            case 6:
                jumpActivity(1002, null);
                break;
            case 7:
                jumpActivity(1003, null);
                break;
            case 8:
                intent.setClass(getActivity(), LiZhongHuanSuanActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner runs from here until onStop stops it.
        homePageAdapter.startBanner();
    }

    /**
     * 根据请求码跳转页面
     *
     * @param requestCode
     * @param data
     */
    private void jumpActivity(int requestCode, Intent data) {
        Intent intent = new Intent();
        Bundle bundle;
        // Extras from a returned result are reused so they travel on; otherwise an empty bundle is
        // used. Only the 1001 branch attaches the bundle to the intent.
        if (data != null && data.getExtras() != null) {
            bundle = data.getExtras();//获取传递过来的剩余内容
        } else {
            bundle = new Bundle();

        }
        if (requestCode == 1000) {//跳转云Menu页面
            intent.setClass(getActivity(), CloudActivity.class);
        } else if (requestCode == 1001) {//跳转可web显示的页面
            // GUID is appended when set. With URL_FLAG ending in GUID= and GUID abc, the url ends
            // in GUID=abc; without it the parameter stays empty.
            if (App.GUID != null) {
                bundle.putString("url", URL_FLAG + App.GUID);
            } else {
                bundle.putString("url", URL_FLAG);
            }
            bundle.putString("titelname", title);
            intent.putExtras(bundle);
            intent.setClass(getActivity(), HtmlActivity.class);


        } else if (requestCode == 1002) {
            intent.setClass(getActivity(), QiHuoShiChangActivity.class);

        } else if (requestCode == 1003) {
            intent.setClass(getActivity(), HuiLvGuShiActivity.class);
        }


        startActivity(intent);
    }
    private void initEventBus() {
        // Listens for every object type on the bus but reacts only to MenuBean and News; other
        // events are ignored. An error is only printed, and it ends this subscription.
        eventBusSubscription = RxBus.getDefault().toObservable(Object.class).subscribe(new Action1<Object>() {

            @Override
            public void call(Object o) {
                if (o instanceof MenuBean) {

                    initTitleMenu(((MenuBean) o).getPoistion());
                } else if (o instanceof News) {

                    // For a news item, the detail URL is built from its id, with GUID appended
                    // when present. CommonRx then decides how to open it, using request code 1001.
                    title = getActivity().getResources().getString(R.string.zixundetail);
                    URL_FLAG = ProjectConfig.BASEURL + "index.php?mod=news&action=GetNewsOrMrhqHtml&id=" + ((News) o).getNewsid() + "&SignCS=" + App.SIGNCS + "&type=1" + "&GUID=";
                    if (App.GUID != null) {
                        URL_FLAG += App.GUID;
                    }
                    CommonRx.newInstance().getIsFreeForNewsOrMrhq(HomeFragment.this, getActivity(), ((News) o).getNewsid(), "1", title, URL_FLAG, 1001, 1,((News) o).getNtitle());

                }


            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribing here pairs with unsubscribing in onStop, so each start creates one fresh
        // subscription and none pile up across restarts.
        initEventBus();
        Log.e(TAG,"注册");

    }

    @Override
    public void onStop() {
        super.onStop();
        homePageAdapter.stopBanner();
        // The guard skips unsubscribe when the subscription has already ended.
        if (!eventBusSubscription.isUnsubscribed()){
            eventBusSubscription.unsubscribe();
        }

    }
}
