/*
 * Shows a paged market-quote list filtered by channel, city, variety and an import flag taken from
 * the intent extras. _initAll reads the extras and builds the title, wires the recycler view and
 * loads page 1. mPage is the shared page cursor: pull-to-refresh resets it to 1 and load-more
 * increments it. Each response replaces the list on page 1 and appends on later pages, and a
 * failed load rolls the cursor back. Item clicks and the detail button are handed to
 * BasePresenter.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.BaseActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.activity.AdapterSecondMarket;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.MaketListResults;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.PinZhongS;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.fragment.presenter.PayPresenter;
import cn.bravidor.handinfo.network.api.MaketDetailListApi;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * 自定义行情列表、
 */

public class NewMarketActivity extends BaseActivity implements MyRecycleView.OnItemClickListenser<CustomMaketBean> {
    @BindView(R.id.minTitle)
    TextView minTitle;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;

    private String ChannelId = null;//频道ID
    private String cityname = null;//城市
    private PinZhongS PinZhong = null;//品种
    private String pinDaoName = null;//频道名称
    private String isimport = null;//国产进口

    /**
     * The page cursor is shared by the loading listener, the subscriber and the request, which
     * reads it when getObservable runs.
     */
    private int mPage = 1;//页数

    private Bundle mBudler = null;

    private BasePresenter mPresenter;


    private LinearLayoutManager layoutManager;
    private AdapterSecondMarket mAdapter;

    private News tmpNews = new News();//临时新闻存储；

    private CustomMaketBean marketBean = null;//行情


    /**
     * These are the extra keys callers must supply; _init reads every one, and the PinZhong value
     * must be a non-null PinZhongS because its name is used in the title.
     */
    public static final String BUNDLE_FLAG_CHANNLEID = "ChannelId";
    public static final String BUNDLE_FLAG_CITYNAME = "cityname";
    public static final String BUNDLE_FLAG_PINZHONG = "PinZhong";
    public static final String BUNDLE_FLAG_PINDAO = "pinDaoName";
    public static final String BUNDLE_FLAG_ISIMPORT = "isimport";

    private ApiRequest marketResultApi;


    //初始化
    private void _init() {
        // payPresenter is declared further down but assigned first here.
        payPresenter = new PayPresenter(this);
        mPresenter = new BasePresenter(this);
        mAdapter = new AdapterSecondMarket(this);
        // The activity must be started with extras; every filter field comes from this bundle.
        mBudler = getIntent().getExtras();
        ChannelId = mBudler.getString(BUNDLE_FLAG_CHANNLEID);
        cityname = mBudler.getString(BUNDLE_FLAG_CITYNAME);
        PinZhong = (PinZhongS) mBudler.getSerializable(BUNDLE_FLAG_PINZHONG);
        pinDaoName = mBudler.getString(BUNDLE_FLAG_PINDAO);
        isimport = mBudler.getString(BUNDLE_FLAG_ISIMPORT);
        // For channel name "A", variety name "B" and city "C", the title becomes "A B C行情".
        minTitle.setText(pinDaoName + " " + PinZhong.getName() + " " + cityname + "行情");
    }


    //初始化全部
    private void _initAll() {
        // _init must run before _initRecyclerView, because _init creates mAdapter.
        _init();
        _initRecyclerView();
        try {
            getMarketResult();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //初始化列表
    private void _initRecyclerView() {
        mAdapter.setOnItemClickListenser(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingMoreEnabled(true);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1, so the response replaces the adapter data.
                mPage = 1;
                try {
                    getMarketResult();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
                // The adapter decides whether more pages exist; if not, loading stops, the list is
                // marked as having no more, and a toast is shown.
                if (mAdapter.isLoadMore()) {
                    mPage++;
                    try {
                        getMarketResult();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoMore(true);
                    ToastUtil.showMsg_By_String(NewMarketActivity.this, getResources().getString(R.string.nomore), Toast.LENGTH_SHORT);
                }
            }
        });
        mAdapter.setOnClickHqDetail(new AdapterSecondMarket.OnClickHqDetail() {
            @Override
            public void onClike(final News hq) {//查看
                try {
                    mPresenter.readNewsDetail(hq);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //关闭刷新
    private void compeleteLoad() {
        // Both are ended because the response may answer either a refresh or a load-more.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }


    private PayPresenter payPresenter;

    //服务器请求数据
    private void getMarketResult() throws JSONException {

        //返回结果订阅
        SimpleSubscriber<MaketListResults> simpleSubscriber = new SimpleSubscriber<MaketListResults>() {
            @Override
            public void onNext(MaketListResults baseResults) {
                // A success value of 0 turns off load-more and passes the message to the adapter;
                // the list data is still applied below.
                if (baseResults.getSuccess() == 0) {
                    mRecyclerView.setLoadingMoreEnabled(false);
                    mAdapter.setMsg(baseResults.getMessage());
                } else {
                    mRecyclerView.setLoadingMoreEnabled(true);
                }
                // Page 1 replaces the list; for example, after two load-mores mPage is 3 and the
                // third page is appended.
                if (mPage == 1) {//第一页 或者刷新
                    mAdapter.setData(baseResults.maketLists);
                } else {
                    mAdapter.setMoreData(baseResults.maketLists);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stopping the indicators here matters because onComplete is not reached after an
                // error.
                compeleteLoad();
                mRecyclerView.setLoadingMoreEnabled(false);//失败

                // This undoes the increment from onLoadMore, so a failed page 3 returns mPage to 2
                // and the next load-more asks for page 3 again.
                if (mPage > 1) {
                    mPage--;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The refresh and load-more indicators are stopped here after a successful stream,
                // not in onNext.
                compeleteLoad();
            }
        };

        //Api请求数据
        ApiLoader apiLoader = new ApiLoader(simpleSubscriber, this);

        //Api参数设置
        marketResultApi = new ApiRequest() {
            @Override
            public rx.Observable<MaketListResults> getObservable(Retrofit retrofit) throws JSONException {
                MaketDetailListApi maketDetailListApi = retrofit.create(MaketDetailListApi.class);
                return maketDetailListApi.getMaketDetailList(ParamFactory.createFratory().createGetHangQingList(ChannelId, cityname, PinZhong, mPage, isimport));
            }
        };

        marketResultApi.setBaseUrl(ProjectConfig.BASEURL);

        // Only first-page requests pass true to setShwoPd; later pages pass false.
        if (mPage == 1) {//加载中
            marketResultApi.setShwoPd(true);
        } else {
            marketResultApi.setShwoPd(false);
        }
        apiLoader.load(marketResultApi);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_layout);
        ButterKnife.bind(this);
        _initAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged, and only for result code 1 on request code 0x1002.
        if (resultCode == 1 && requestCode == 0x1002) {
            //回掉处理
            Log.e("newMarketAc", "我回调了");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        tmpNews = null;
    }


    @Override
    public void onItemClick(View itemView, int position, CustomMaketBean data) {
        // The tapped item is kept in marketBean before its detail is opened through the presenter.
        marketBean = data;
        try {
            mPresenter.readHangQingDetail(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
