/*
 * Shows a home page: a pull-to-refresh, paged news list in a recycler whose header holds an ad
 * banner, a menu pager and an index view. onCreateView binds the views and builds the channel
 * filter and the presenter. It then sets up the adapter, loading listener and headers before
 * calling refresh. Each load goes through _initGetData, which picks one of two news APIs by
 * NEWS_TYPE and sends mPage. A result replaces the list on page 1 and appends on later pages, and
 * an error rolls mPage back. Tab clicks change NEWS_TYPE and reload from page 1.
 */
package cn.bravidor.handinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.iterate.AdapterHomePage;
import cn.bravidor.handinfo.bean.Ad;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.HomePageHeaderPresenterI;
import cn.bravidor.handinfo.network.api.HomePageApi;
import cn.bravidor.handinfo.network.api.QiHuoShiChangApi;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * 主页---新版
 */

public class NewHomeFragemt extends MainFragment implements MyRecycleView.OnItemClickListenser,AdapterHomePage.KX_JJ_Listenser {
    /**
     * Index header view, inflated only while null; onDestroyView clears it so the next view
     * creation adds a fresh header.
     */
    private View Shpiview;//指数

    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    @BindView(R.id.search_text)
    ImageView searchText;//搜索
    private AdsView adsView;

    private MyLinearLayoutManager2 layoutManager;
    private AdapterHomePage mAdapter;
    private JSONArray ChannelColumnIds;
    private HomePageHeaderPresenterI mPresenter;
        /**
         * Read by getObservable at request time, so a change here takes effect on the next load;
         * kx_JJ_Onclick sets it from the adapter.
         */
        private int NEWS_TYPE = 2;    // 1:热点列表；2:新闻列表
        /**
         * One-based page sent with each request; onNext replaces data on 1 and appends on anything
         * greater.
         */
        private int mPage = 1;
private ApiRequest hotNewsApi;
    private MenuViewPager menuViewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                Log.e("NewHomeFragemt","进来NewHomeActivity了！！");
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home_new, null);
        // Binding must happen before _initAll, which uses mRecyclerView and returntop.
        ButterKnife.bind( this,view);
        try {
            _initAll();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;

    }
    @Override public void onAttach(Activity activity) {
        super.onAttach( activity );

    }

    @Override
    public void onAdsLoadComplete(AdResults adResults) {
        // A null ad list leaves both bars as they are; only a non-null list switches between
        // toolbar and appBarLayout.
        List<Ad> arr = adResults.ads;
        if (arr != null) {
            if (arr.size() > 0) {
                appBarLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                // The recycler gets the toolbar only when ads exist and is given null otherwise.
                mRecyclerView.setToolbar(toolbar);
                _initSearchScroll();
            } else {
                toolbar.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setToolbar(null);
            }
        }
    }
    /**
     * Single-element id array passed to the hot-list request when NEWS_TYPE is 1.
     */
    private static final String[]  arr={"-1"};
    private void _initGetData() throws JSONException {
        final SimpleSubscriber<NewsResults> observer = new SimpleSubscriber<NewsResults>() {
            @Override
            public void onError(Throwable e) {
                // Stops both loading animations and refreshes the presenter's header data even on
                // failure.
                super.onError( e );
                completeLoading();
                try {
                    mPresenter.refreshData();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Rolls back the page so the next load-more asks for the same page again, e.g. a
                // failed page 3 leaves mPage at 2 and the next onLoadMore requests 3 again. Page 1
                // is never lowered.
                if (mPage > 1) {
                    mPage--;
                }
            }

            @Override
            public void onNext(NewsResults newsResults) {
                // Page 1 sets the adapter's news type and replaces its data; later pages append.
                if (mPage == 1) {
                    mAdapter.setNewsType(NEWS_TYPE);
                    mAdapter.setData(newsResults.newses);
                } else {
                    mAdapter.setMoreData(newsResults.newses);
                }
                try {
                    mPresenter.refreshData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                completeLoading();
            }
        };

        hotNewsApi=new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // NEWS_TYPE 1 asks HomePageApi for the hot list; every other value asks
                // QiHuoShiChangApi for the news list filtered by ChannelColumnIds.
                if(NEWS_TYPE==1){
                    return retrofit.create(HomePageApi.class).getHotViewList(ParamFactory.createFratory().createGetHotViewList(arr, mPage));
                }else {
                    return retrofit.create(QiHuoShiChangApi.class).GetNewsList(ParamFactory.createFratory().createHangQing(ChannelColumnIds,"", mPage,""));

                }
            }  };
// Base URL must be set before execute; ApiLoader receives both the subscriber and this fragment.
hotNewsApi.setBaseUrl(ProjectConfig.BASEURL);
ApiLoader request    =new ApiLoader(observer,this)                        ;
              request .execute(hotNewsApi);
    }
    @Override  public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets _initMenuView and _initShip, which run only on null, set up their
        // headers again for a new view.
        menuViewPager = null;
        Shpiview = null;

    }

    /**
     * 页面初始化  RecycleView Adapter  outView
     *
     *
     * @throws JSONException
     */

    private void _initAll() throws JSONException {
        // Channel filter holding one object with a column id and an empty channel id, sent with
        // every news-list request.
        ChannelColumnIds = new JSONArray();
        JSONObject obj = new JSONObject();
                    obj.put("Columnid", "053");
                    obj.put("Channelid", "");
                    ChannelColumnIds.put( obj);
        // Created before _initRecycleView because the header setup calls the presenter.
        mPresenter = new HomePageHeaderPresenterI( this );
        _initRecycleView();
        // Called after the loading listener is set, so the first load goes through onRefresh.
        mRecyclerView.refresh();

    }

    private void _initAdView(View headerView) {

        adsView = (AdsView) headerView.findViewById( R.id.convenientBanner );
        mPresenter.setAdView( adsView, "1", "0" );
    }

    private void _initMenuView(View headerView) {
        // Guard keeps the menu from being set up twice within one view's lifetime.
        if (menuViewPager == null) {
            menuViewPager = (MenuViewPager) headerView.findViewById(R.id.menuview);
            mPresenter.setMenuValue(menuViewPager);
        }
    }

    private void _initSearchScroll() {
        mPresenter.setSearchScrollValue(textBannerView);

    }




    private void _initRecycleHeader() throws JSONException {
        // The content view is passed only for layout parameters; attachToRoot is false, so the
        // view is attached through addHeaderView alone.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_layout, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mRecyclerView.addHeaderView(headerView);
        _initAdView(headerView);
        _initMenuView(headerView);
        // The index view is added after the banner and menu header, making it the second header.
        _initShip();
    }
    private void _initShip() throws JSONException {
        if (Shpiview == null) {
            Shpiview = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_zhishu, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            mPresenter.setZhiShuValue(Shpiview);
            mRecyclerView.addHeaderView(Shpiview);
        }
    }
    private void _initRecycleView() throws JSONException {
        mAdapter = new AdapterHomePage(getActivity());
        mAdapter.setOnItemClickListenser(this);
        mAdapter.setKx_jj_listenser(this);
        layoutManager = new MyLinearLayoutManager2(getActivity());
        layoutManager.setOrientation(MyLinearLayoutManager2.VERTICAL);    // 纵向
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));        // 返回顶部
        mRecyclerView.setReturnTopView(returntop);
        // 刷新、加载样式设置
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingMoreEnabled(true);
        // Refresh and load-more both funnel into _initGetData and differ only in how they move
        // mPage.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clears and redraws the list at once, so old items do not show while page 1
                // loads.
                mAdapter.cleanDataSource();
                mAdapter.notifyDataSetChanged();
                mPage = 1;
                try {

                    _initGetData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
                // When the adapter reports no more data, mPage stays unchanged, load-more ends and
                // is marked as finished, and a toast is shown.
                if (mAdapter.isLoadMore()) {
                    mPage++;
                    try {
                        _initGetData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoMore(true);
                    ToastUtil.showMsg_By_String(getActivity(), getResources().getString(R.string.nomore), Toast.LENGTH_SHORT);
                }
            }
        });        // 添加头部
        // Headers are added last, after adapter and listener are in place.
        _initRecycleHeader();
    }



    /**
     * 加载更多 刷新 完成加载动画
     */
    private void completeLoading() {
        mRecyclerView.refreshComplete();
        // Both completions are called because the same path ends either a refresh or a load-more.
        // adsView is set during header setup, which runs before any load.
        mRecyclerView.loadMoreComplete();
        if (adsView.getAdsCount() > 0) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only result code 1 is handled; unmatched request codes are ignored.
        if (resultCode == 1) {
            switch (requestCode) {
                case 4097:
                    // Forwards the returned intent itself to HtmlActivity.
                    data.setClass( getActivity(), HtmlActivity.class );
                    startActivity( data );
                    break;
                case 1013:
                    mPresenter.jumpSMS();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int postion, Object object) {
        News news = (News) object;
        // Type is set to "1" on the clicked item before the presenter opens its detail.
        news.setType( "1" );
        try {
            mPresenter.readNewsDetail( news );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void kx_JJ_Onclick(int type) {
        NEWS_TYPE=type;
        try {
            // Resetting mPage makes onNext replace the list with the new type's data rather than
            // append.
            mPage = 1;
            _initGetData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
