/*
 * Shows a paged list of news search results in a pull-to-refresh list, and opens an item's detail
 * through the presenter when it is tapped. onCreate binds the views, builds the adapter from the
 * intent extras, wires up the list and then requests page 1. Refresh resets mPage to 1, and
 * load-more raises it before calling getSearchResult. That method reads mPage twice: once to build
 * the request parameters, and once in the callback to decide whether to replace or append the
 * adapter's data. A failed load-more lowers mPage again, so the next attempt asks for the same
 * page.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.os.Bundle;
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
import cn.bravidor.handinfo.adapter.activity.AdapterSearchResult;
import cn.bravidor.handinfo.adapter.iterate.NewsBaseAdapter;
import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.HomePageHeaderPresenterI;
import cn.bravidor.handinfo.network.api.NewsOrMrhqApi;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import org.json.JSONException;

import retrofit2.Retrofit;

public class NewSearchResultActivity extends BaseActivity implements MyRecycleView.OnItemClickListenser<News> {

    /**
     * Built in _init from the type extra; it must exist before _initRecyclerView attaches it and
     * registers the click listener.
     */
    private NewsBaseAdapter mAdapter;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    @BindView(R.id.titleName)
    TextView titleName;

    private Bundle mBundle;
    public static  final String BUNDLE_FLAG_DATABEAN="dateBean";
    public static final String BUNDLE_FLAG_TITLE="title";
    public static final String BUNDLE_FLAG_TYPE="type";
    /**
     * 1-based page counter shared by the loading listener and getSearchResult; page 1 replaces the
     * list, any higher page appends to it.
     */
    private int mPage = 1;
    private ApiRequest searchResultApi;
    private HomePageHeaderPresenterI mPresenter;
    private LinearLayoutManager layoutManager;

    private void _init(){
        // The activity requires extras; without them mBundle is null and the getInt call below
        // throws.
        mBundle=getIntent().getExtras();
        mAdapter=new AdapterSearchResult(this,mBundle.getInt(BUNDLE_FLAG_TYPE));
    }

    /**
     * _init must come first, because _initRecyclerView uses the adapter it creates.
     */
    private void _initAll() {
        _init();
        _initRecyclerView();
        mPresenter = new HomePageHeaderPresenterI(this);
    }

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
                // Refresh always restarts from the first page, so the response replaces all
                // current data.
                mPage = 1;
                try {
                    getSearchResult();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
                // The adapter decides whether another page exists; if not, no request is made, the
                // footer is stopped, further load-more is disabled and a short toast is shown.
                if (mAdapter.isLoadMore()) {
                    mPage++;
                    try {
                        getSearchResult();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoMore(true);
                    ToastUtil.showMsg_By_String(NewSearchResultActivity.this,getResources().getString(R.string.nomore),Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Called on both success and error, so whichever indicator (refresh or load-more) started the
     * request is stopped.
     */
    private void compeleteLoad() {
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    private void getSearchResult() throws JSONException {
        SimpleSubscriber<NewsResults> subscriber=new SimpleSubscriber<NewsResults>() {
            @Override
            public void onError(Throwable e) {
                compeleteLoad();
                // Undoes the increment from onLoadMore. Example: a load from page 2 to 3 fails,
                // mPage returns to 2, and the next load-more requests page 3 again; page 1 is
                // never lowered.
                if(mPage>1){
                    mPage--;
                }
            }


            @Override
            public void onNext(NewsResults newsResults) {
                // Page 1 (first load or refresh) replaces the adapter contents with newses; later
                // pages are added after the existing items.
                if (mPage == 1) {
                    mAdapter.setData(newsResults.newses);
                } else {
                    mAdapter.setMoreData(newsResults.newses);
                }
                compeleteLoad();
            }
        };
        (searchResultApi = new ApiRequest() {
            @Override
            public rx.Observable<NewsResults> getObservable(Retrofit retrofit) throws JSONException {
                // Sends the title, type and date bean taken from the launching bundle, plus the
                // current mPage, to the list endpoint.
                return retrofit.create(NewsOrMrhqApi.class)
                        .GetNewsOrMrhqList(ParamFactory.createFratory().createGetNewsOrMrhqList(mBundle.getString(BUNDLE_FLAG_TITLE),
                                mBundle.getInt(BUNDLE_FLAG_TYPE),(DateBean) mBundle.getSerializable(BUNDLE_FLAG_DATABEAN),mPage));
            }
        }).setBaseUrl(ProjectConfig.BASEURL);
        // Only the first page passes true to setShwoPd; later pages rely on the list's own
        // load-more footer.
        if (mPage == 1) {
            searchResultApi.setShwoPd(true);
        } else {
            searchResultApi.setShwoPd(false);
        }
        new ApiLoader(subscriber,this).load(searchResultApi);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_layout);
        ButterKnife.bind(this);
        _initAll();
        // Initial load, with mPage still at 1.
        try {
            getSearchResult();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View v, int position, News data) {
        try {
            // Hands the tapped News to the presenter, which handles opening its detail.
            mPresenter.readNewsDetail(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
