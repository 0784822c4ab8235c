/*
 * Shows a pull-to-refresh list of exchange rates and switches between RMB and foreign rates when a
 * MenuBean is posted on RxBus. getHangQingData fetches QiHuoResults on an io thread, keeps the
 * result in onNext and, on completion, hands the list chosen by currentType to QiHuoAdapter. While
 * the activity is resumed, a Timer refetches every RUNTIME ms through the main-thread handler. The
 * RxBus subscription lives from onStart to onStop.
 */
package cn.bravidor.handinfo.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.QiHuoAdapter;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.QiHuoResults;
import cn.bravidor.handinfo.impl.LoadMoreDataListener;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 汇率
 */
public class HuiLvGuShiActivity extends BaseActivity  {


    /**
     * Titles for the two menu entries and the adapter; their order matches menu positions 1 and 2.
     */
    public static final String[] TITLES = {"人民币汇率" , "外汇汇率"};
    /**
     * Timer period in milliseconds used by startTimer.
     */
    private static final int RUNTIME = 60000;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    private LinearLayoutManager mLayoutManager;
    private Subscription eventBusSubscription;
    private List<MenuBean> menuViewList;//菜单数据集
    private QiHuoAdapter adapter;
    private Timer timer;
    private static final String TAG = "HuiLvGuShiActivity";
    private QiHuoResults qiHuoResults;
    /**
     * 0 selects rmbBeanList, 1 waihuiBeanList and 2 gushiBeanList in setAdapterDatas; it is set
     * from the menu position minus one.
     */
    private int currentType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huilvgushi);
        ButterKnife.bind(this);
        try {
            init();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void init() throws JSONException {
        // The menu list must exist before initAdapter passes it to setMenuItem, and the adapter
        // must exist before initRecyclerView attaches it. The first fetch comes last so its data
        // has an adapter to land in.
        setMenuView();

        initRefresh();
        initAdapter();
        initRecyclerView();
        getHangQingData(true);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter(){
        adapter = new QiHuoAdapter(this,1);
        adapter.setTitles(TITLES);
        adapter.isNeedHeader(true);
        adapter.isNeedFooterRefresh(false);
        adapter.setAdsId("1","8");
        adapter.setMenuItem(menuViewList,2,1,true);
        adapter.isNeedAdsAndMenu(true,true);
        adapter.addHeaderView(R.layout.view_defalut_recyclerview_header);
        adapter.setType(20000);
    }

    /**
     * 初始化菜单数据
     */
    private void setMenuView() {
        menuViewList = new ArrayList<>();
        menuViewList.add(new MenuBean(TITLES[0], R.drawable.ic_homepage_menu7,1));
        menuViewList.add(new MenuBean(TITLES[1],R.drawable.ic_homepage_menu5,2));

    }
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and Timer ticks start fetches from the UI thread without the refresh spinner.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getHangQingData(false);
        }
    };

    /**
     * 拉取汇率数据
     */

    private void getHangQingData(final boolean isRefresh ){
        // The result is stored in onNext but only applied in the completion callback, which also
        // stops the spinner. An error stops the spinner and reports through NetWorkTools, leaving
        // the list unchanged.
        netSubscription = NetWork.getQiHuoShiChangApi(this)
                .GetGcqhhlSearchList(paramFactory.createGcqhh())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // isRefresh true shows the spinner while loading; timer and menu fetches
                        // pass false.
                        swipeRefreshWidget.setRefreshing(isRefresh);
                    }

                })
                .subscribe(new Action1<QiHuoResults>() {
                    @Override
                    public void call(QiHuoResults hq) {
                      adapter.setType(20000);
                        qiHuoResults = hq;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipeRefreshWidget.setRefreshing(false);
                        NetWorkTools.NetException(HuiLvGuShiActivity.this, throwable, null);
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        setAdapterDatas(qiHuoResults);
                        swipeRefreshWidget.setRefreshing(false);
                    }
                });

        addSubscription(netSubscription);
    }
    /**
     * 设置列表数据
     */
    private void setAdapterDatas(QiHuoResults qiHuoResults){
        // A null list is skipped, so the rows shown before stay in place.
        switch (currentType){
            case 0:
                if(qiHuoResults.rmbBeanList!=null) {
                    adapter.setDatas(qiHuoResults.rmbBeanList);
                }
                break;
            case 1:
                if(qiHuoResults.waihuiBeanList!=null) {
                    adapter.setDatas(qiHuoResults.waihuiBeanList);
                }
                break;
            case 2:
                if(qiHuoResults.gushiBeanList!= null) {
                    adapter.setDatas(qiHuoResults.gushiBeanList);
                }
                break;
        }
    }
    /**
     * 初始化EventBus
     */
    private void initEventBus() {

        eventBusSubscription=RxBus.getDefault().toObservable(Object.class)
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                        if(o instanceof MenuBean){
                            MenuBean menuBean  = (MenuBean)o;
                            // Menu positions start at 1: choosing the second entry (position 2)
                            // gives currentType 1 and reloads with waihuiBeanList.
                            currentType = menuBean.getPoistion() - 1;
                            getHangQingData(false);
                        }
                    }
                },  new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        // Registered again on every onStart, and onStop unsubscribes it.
        addSubscription(eventBusSubscription);

    }

    private void initRecyclerView() {
        mLayoutManager = new MyLinearLayoutManager2(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new LoadMoreDataListener(mLayoutManager, this).setOnLoadMoreDataListener(new LoadMoreDataListener.OnLoadMoreDataListener() {
            @Override
            public void loadMoreData(int lastVisibleItem, int total) {
                // Scrolling to the end only keeps the footer spinner off; no further page is
                // fetched.
                adapter.isNeedFooterRefresh(false);
            }
        }));
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        swipeRefreshWidget.setColorSchemeColors(Color.RED);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the gesture's spinner; getHangQingData(true) turns it back on when the
                // request subscribes.
                swipeRefreshWidget.setRefreshing(false);
                getHangQingData(true);
                adapter.setAdsId("1","8");
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        initEventBus();
    }



    private void startTimer()
    {
        // A new Timer is made on each resume and onPause cancels it, so repeated resumes don't
        // stack timers.
        timer = new Timer();
        TimerTask task= new TimerTask() {
            @Override
            public void run() {

                Log.e(TAG,"SS");
                Message message = new Message();
                message.what = 1;
                // Runs on the Timer thread; the message hands the fetch over to handler.
                handler.sendMessage(message);
            }
        };
        //延时两秒，之后每分钟刷新一次
        timer.schedule(task, 2000, RUNTIME);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(timer!=null)
        {
            timer.cancel();
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
        // Pairs with initEventBus in onStart, so each start has a single live bus subscription.
        eventBusSubscription.unsubscribe();
    }
}
