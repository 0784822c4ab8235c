/*
 * Shows a pull-to-refresh news list whose header holds an ad banner, a menu pager and a column tab
 * bar, switching between general news (1) and customised news (2) by the adaptertype argument.
 * onCreateView binds the views and then runs _init, _initRecycleView and _initHeader in that
 * order, since the later steps use the presenter, TYPE and the adapter set up by the earlier ones.
 * InformationPresent drives loading through this fragment's callback methods, and each request's
 * subscriber fills the adapter and ends the refresh or load-more spinners. mPage is the shared
 * page counter that requests send and subscribers read.
 */
package cn.bravidor.handinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.iterate.AdapterInformation;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.bean.QuDingZhiInfoListResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.InformationPresent;
import cn.bravidor.handinfo.network.api.DingZhiApi;
import cn.bravidor.handinfo.network.api.HomePageApi;
import cn.bravidor.handinfo.network.api.QiHuoShiChangApi;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.google.android.material.tabs.TabLayout;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import rx.Observable;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * 此为资讯，区分综合资讯，定制资讯等
 *
 */

public class NewInformationFragment extends MainFragment implements MyRecycleView.OnItemClickListenser<News>,
		InformationPresent.ColumnChangerListenser {
	/**
	 * Bundle key read by _init with getInt, so a missing key gives 0, which matches neither type
	 * constant.
	 */
	public static final String ADAPTERTYPE = "adaptertype";
	@BindView(R.id.recyclerView)
	MyRecycleView mRecyclerView;
	@BindView(R.id.returntop)
	ImageButton returntop;
	private LinearLayoutManager layoutManager;
	private AdapterInformation mAdapter;
	/**
	 * Starts at 1 but is always overwritten in _init; value 2 hides the banner, hides the app bar
	 * in onStart and loads customised news at start.
	 */
	private int TYPE = 1;
	/**
	 * Page sent with news requests; subscribers replace the list when it is 1 and append
	 * otherwise.
	 */
	private int mPage = 1;
	private InformationPresent mPresenter;
	private AdsView adsView;// 广告栏
	private MenuViewPager menuViewPager;// 菜单栏

	/**
	 * Each loader method replaces its field with a freshly built request on every call.
	 */
	private ApiRequest hotNewsApi = null, newsApi = null, customInfoApi = null,setCustomInfoApi;

	public static final int ADPTYPE_ZIXUN = 1;
	public static final int ADPTYPE_DINGZHIZIXUN = 2;

	/**
	 * Must run first: the recycler and header steps both use TYPE and mPresenter.
	 */
	private void _init() {
		TYPE = getArguments().getInt(ADAPTERTYPE);
		mPresenter = new InformationPresent(this);
	}
	/**
	 * Customised news shows no banner, so only other types ask the presenter for ads.
	 */
	private void _initAdView(View headerView) {
		adsView = (AdsView) headerView.findViewById(R.id.convenientBanner);
		if (TYPE == ADPTYPE_DINGZHIZIXUN) {
			adsView.setVisibility(View.GONE);
		} else {
			adsView.setVisibility(View.VISIBLE);
			mPresenter.setAdView(adsView, "2", "0");
		}
	}

	private void _initAll() throws JSONException {
		_init();
		_initRecycleView();
		_initHeader();
	}

	private void _initColumnView(View headerView) {
		TabLayout tab = (TabLayout) headerView.findViewById(R.id.tab_menu_layout);
		tab.setVisibility(View.VISIBLE);
		mPresenter.setColumValue(tab, TYPE);
	}

	/**
	 * The content view is passed only for layout params (attach is false); the recycler adds the
	 * header itself. getData runs last because completeLoading reads adsView, which _initAdView
	 * sets.
	 */
	private void _initHeader() throws JSONException {
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_layout,
				(ViewGroup) getActivity().findViewById(android.R.id.content), false);
		mRecyclerView.addHeaderView(headerView);
		_initAdView(headerView);
		_initMenuView(headerView);
		_initColumnView(headerView);
		getData();
	}

	private void _initMenuView(View headerView) {
		// Binds the menu once per view; onDestroyView clears the pager so a new view is bound again.
		if (menuViewPager == null) {
			menuViewPager = (MenuViewPager) headerView.findViewById(R.id.menuview);
			mPresenter.setMenuValue(menuViewPager);
		}
	}

	/**
	 * Recycleview 处理
	 * 
	 * @throws JSONException
	 */
	private void _initRecycleView() throws JSONException {
		mAdapter = new AdapterInformation(getActivity(), TYPE);
		mAdapter.setOnItemClickListenser(this);
		// Registered here, before _initHeader, so the presenter can call back as soon as the
		// columns are filled.
		mPresenter.setColumnChangerListenser(this);
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addItemDecoration(
				new RecyclerViewDividerItemDecoration(getActivity(), 0));
		mRecyclerView.setReturnTopView(returntop);
		// 设置头部加载样式
		mRecyclerView.setRefreshProgressStyle(22);
		// 设置底部加载样式
		mRecyclerView.setLoadingMoreProgressStyle(7);
		// Stays off until a first page returns exactly 100 items; the news subscribers switch it
		// on.
		mRecyclerView.setLoadingMoreEnabled(false);

		mRecyclerView.setLoadingListener(new com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener() {

			// 下拉刷新
			@Override
			public void onRefresh() {
				try {
					// A refresh always restarts from page 1 before the presenter reloads.
					mPage = 1;
					mPresenter.refreshData();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			// 上拉加载更多
			@Override
			public void onLoadMore() {
				if (mAdapter.isLoadMore()) {
					// Raised before the request so getObservable sends the next page; the news
					// subscribers lower it again if the request fails.
					mPage++;
					try {
						mPresenter.getMoreData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// The adapter reports no more data, so the spinner is stopped, the list marked
					// finished and a toast shown instead of a request.
					mRecyclerView.loadMoreComplete();
					mRecyclerView.setNoMore(true);
					ToastUtil.showMsg_By_String(getActivity(),
							getResources().getString(R.string.nomore), Toast.LENGTH_SHORT);
				}
			}
		});
	}

	/**
	 * Ends both spinners whichever one started the request; the inherited toolbar is shown only
	 * when the banner holds at least one ad.
	 */
	private void completeLoading() {
		mRecyclerView.refreshComplete();
		mRecyclerView.loadMoreComplete();
		if(adsView.getAdsCount()>0) {
			toolbar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 此为获取定制资讯 资讯内容
	 * @throws JSONException
	 */
	private void getCustomInfo() throws JSONException {
		// The customised list has no paging: each result replaces all adapter data.
		SimpleSubscriber customSubscriber = new SimpleSubscriber<QuDingZhiInfoListResults>() {

			@Override
			public void onComplete() {
				super.onComplete();
				completeLoading();
			}

			@Override
			public void onError(Throwable tx) {
				// Spinners are stopped before the base error handling runs.
				completeLoading();
				super.onError(tx);
			}

			@Override
			public void onNext(QuDingZhiInfoListResults results) {
				mAdapter.setData(results.getInfoList);
			}

		};

		ApiLoader mLoader = new ApiLoader(customSubscriber,
				this);
		customInfoApi = new ApiRequest() {
			@Override
			public Observable getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(
						DingZhiApi.class).getQuDingZhiInfoList(
						ParamFactory.createFratory().createDingZhiInfo());
			}
		};
		customInfoApi.setShwoPd(true);
		customInfoApi.setBaseUrl(ProjectConfig.BASEURL);
		mLoader.load(customInfoApi);
	}
	/**
	 * Only customised news loads here; other types get data when the presenter calls loadNews or
	 * loadHotNews.
	 */
	private void getData() throws JSONException {
		if(TYPE==2){
			getCustomInfo();
		}
	}

	/**
	 * 综合热点 订阅数据
	 * 
	 * @throws JSONException
	 */
	private void getHotNews(final String[] codes) throws JSONException {

		SimpleSubscriber hotNewsSubscriber = new SimpleSubscriber<NewsResults>() {

			@Override
			public void onComplete() {
				super.onComplete();
				completeLoading();
			}

			@Override
			public void onError(Throwable tx) {
				completeLoading();
				super.onError(tx);
				// Undoes the increment from onLoadMore so a retry asks for the same page; page 1
				// is never lowered.
				if (mPage > 1) {
					mPage--;
				}
			}

			@Override
			public void onNext(NewsResults results) {
				// Example: a first page of 100 items turns load-more on and the next scroll sets
				// mPage to 2 and appends; 37 items turns it off; 0 items also shows the server
				// message.
				if (mPage == 1) {
					if (results.newses.size() == 100) {
						mRecyclerView.setLoadingMoreEnabled(true);
					} else {
						if (results.newses.size() == 0) {
							ToastUtil.showMsg_By_String(getActivity(), results.getMessage(), Toast.LENGTH_SHORT);
						}
						mRecyclerView.setLoadingMoreEnabled(false);
					}
					mAdapter.setData(results.newses);
				} else {
					mAdapter.setMoreData(results.newses);

				}

			}

		};
		ApiLoader mLoader = new ApiLoader(hotNewsSubscriber,
				this);
		hotNewsApi = new ApiRequest() {
			@Override
			public Observable getObservable(Retrofit retrofit) throws JSONException {
				// mPage is read when the loader builds the observable, so it carries the value
				// current at load time.
				return retrofit.create(
						HomePageApi.class).getHotViewList(
						ParamFactory.createFratory().createGetHotViewList(codes, mPage));
			}
		};
		hotNewsApi.setBaseUrl(ProjectConfig.BASEURL);
		if (mPage == 1) {
			hotNewsApi.setShwoPd(true);
		} else {
			hotNewsApi.setShwoPd(false);
		}

		mLoader.load(hotNewsApi);

	}

	/**
	 * Same paging rules as getHotNews, but codes go as a JSONArray with the other two parameters
	 * left empty.
	 */
	private void getNews(final JSONArray codes) throws JSONException {
		SimpleSubscriber newsSubscriber = new SimpleSubscriber<NewsResults>() {

			@Override
			public void onComplete() {
				super.onComplete();
				completeLoading();
			}

			@Override
			public void onError(Throwable tx) {
				completeLoading();
				super.onError(tx);
				if (mPage > 1) {
					mPage--;
				}
			}

			@Override
			public void onNext(NewsResults results) {
				if (mPage == 1) {
					if (results.newses.size() == 100) {
						mRecyclerView.setLoadingMoreEnabled(true);
					} else {
						mRecyclerView.setLoadingMoreEnabled(false);
						if (results.newses.size() == 0) {
							ToastUtil.showMsg_By_String(getActivity(), results.getMessage(), Toast.LENGTH_SHORT);
						}
					}
					mAdapter.setData(results.newses);
				} else {
					mAdapter.setMoreData(results.newses);
				}

			}

		};
		ApiLoader mLoader = new ApiLoader(newsSubscriber,
				this);
		newsApi = new ApiRequest() {
			@Override
			public Observable getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(
						QiHuoShiChangApi.class).GetNewsList(
						ParamFactory.createFratory().createHangQing(codes, "", mPage, ""));
			}
		};
		newsApi.setBaseUrl(ProjectConfig.BASEURL);
		if (mPage == 1) {
			newsApi.setShwoPd(true);
		} else {
			newsApi.setShwoPd(false);
		}

		mLoader.load(newsApi);

	}

	/**
	 * 提交定制资讯设置，完成后重新获取定制资讯
	 * @throws JSONException
	 */
	private void setCustom(final String appType,final String saveValue) throws JSONException {
		// Shows the server message, then on completion reloads the customised list; there is no
		// onError override here, so a failed save does not reload.
		SimpleSubscriber setCustomSubscriber = new SimpleSubscriber<BaseResults>() {
			@Override
			public void onComplete() {
				super.onComplete();
				try {
					getCustomInfo();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNext(BaseResults results) {
				ToastUtil.showMsg_By_String(getActivity(),results.getMessage(),Toast.LENGTH_SHORT);
			}

		};

		ApiLoader mLoader = new ApiLoader(setCustomSubscriber,
				this);
		setCustomInfoApi = new ApiRequest() {
			@Override
			public Observable getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(
						DingZhiApi.class).getDingZhi(
								ParamFactory.createFratory().creaZiXun(appType,saveValue));
			}
		};
		setCustomInfoApi.setBaseUrl(ProjectConfig.BASEURL);
		setCustomInfoApi.setShwoPd(true);
		mLoader.load(setCustomInfoApi);
	}

	@Override
	public void loadCuntom() {
		try {
			getCustomInfo();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadHotNews(String[] codes) {
		try {
			// The adapter's is_kx is set before the request so rows bound from the response use
			// it.
			mAdapter.setIs_kx(0);
			getHotNews(codes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadNews(JSONArray codes, int is_kx) {
		try {
			mAdapter.setIs_kx(is_kx);
			getNews(codes);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void resetPage() {
		// Only resets the counter; no request is made here.
		mPage = 1;
	}

	@Override
	public void onAdsLoadComplete(AdResults results) {
		// With ads the app bar is hidden and the toolbar shown and handed to the list; with an
		// empty list the reverse; a null list leaves both bars as they are.
		if (results.ads != null) {
			if (results.ads.size()>0 ) {
				appBarLayout.setVisibility(View.GONE);
				toolbar.setVisibility(View.VISIBLE);
				mRecyclerView.setToolbar(toolbar);
			} else {
				toolbar.setVisibility(View.GONE);
				appBarLayout.setVisibility(View.VISIBLE);
				mRecyclerView.setToolbar(null);
			}
		}
	}

	@Override
	public void onItemClick(View v, int position, News t) {
		// The clicked item is changed in place before the presenter opens it.
		t.setType("1");
		try {
			mPresenter.readNewsDetail(t);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void setCustomeColunm(String type, String value) {
		// 发送定制请求 （删除 添加订阅条件）
		try {
			setCustom(type, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_home_new, null);
		ButterKnife.bind(this, view);

		try {
			// A JSONException is only logged, so the view is still returned with whatever setup
			// finished.
			_initAll();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		menuViewPager = null;

	}
	@Override
	public void onStart() {
		super.onStart();
		// Repeated on every start so the app bar stays hidden for customised news.
		if (TYPE == ADPTYPE_DINGZHIZIXUN) {
			appBarLayout.setVisibility(View.GONE);
		}

	}

}
