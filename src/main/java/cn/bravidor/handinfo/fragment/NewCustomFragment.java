/*
 * Shows a pull-to-refresh, paged list whose row kind and click target depend on a data type (1 to
 * 4) that the presenter reports back, under a header holding an ad banner and a menu pager.
 * onCreateView binds views and builds the presenter, adapter, list and header. onStart then asks
 * for page 1 of the current type. The presenter answers through onLoadCompleter or onError, which
 * replace or append adapter rows and close the refresh or load-more indicator in compeleteRecycle.
 * The fields page and dataType are shared by the list listener, these callbacks and onItemClick,
 * so each path must leave them in step. Row cancel actions go to the presenter through onCancel.
 */
package cn.bravidor.handinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.MaketListLevel3Activity;
import cn.bravidor.handinfo.Activity.PriceHuiZongDetailActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.iterate.AdapterCustom;
import cn.bravidor.handinfo.adapter.iterate.AdapterCustomNews;
import cn.bravidor.handinfo.bean.Ad;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongs;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.News2s;
import cn.bravidor.handinfo.fragment.presenter.CustomPresenter;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewCustomFragment extends MainFragment implements CustomPresenter.OnDataLoadCompeleteListenser, MyRecycleView.OnItemClickListenser, AdapterCustom.onCancelCustomListenser {


    @BindView(R.id.returntop)
    ImageButton returntop;
    private AdsView adsView;
    private CustomPresenter mPresenter;
    private AdapterCustomNews mAdapter;
    /**
     * Overwritten by every onLoadCompleter and onError with the type the presenter reports;
     * onItemClick uses it to pick the cast for the clicked bean.
     */
    private int dataType = 1;//默认为定制行情
    /**
     * One-based page number; 1 means the next result replaces the rows, anything higher means it
     * is appended.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private MenuViewPager menuViewPager;

    /**
     * Not bound by ButterKnife; assigned by findViewById in _init, so it is null until _init has
     * run.
     */
    MyRecycleView mRecyclerView;

    /**
     * Registers this fragment as the adapter's cancel and click listener and as the presenter's
     * load listener, so every result and row event comes back here.
     */
    private void _init(View view) {
        mPresenter = new CustomPresenter(this);
        mAdapter = new AdapterCustomNews(getActivity());
        mAdapter.setOnCancelCustomListenser(this);
        mAdapter.setOnItemClickListenser(this);
        mPresenter.setOnDataLoadCompeleteListenser(this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void _initAdView(View view) {
        adsView = view.findViewById(R.id.convenientBanner);
        mPresenter.setAdView(adsView, "4", "0");//加载广告

    }

    /**
     * Order matters: _init creates mRecyclerView and mPresenter, which the list setup and the
     * header (banner and menu) both use.
     */
    private void _initAll(View view) {
        _init(view);
        _initRecycleView(mRecyclerView);
        _initRecycleViewHeader();
    }

    private void _initMenuView(View view) {
        // The menu is looked up and filled once per view; onDestroyView clears the pager so a new
        // view is filled again.
        if (menuViewPager == null) {
            menuViewPager = view.findViewById(R.id.menuview);
            mPresenter.setMenuValue(menuViewPager);
        }
    }

    private void _initRecycleView(MyRecycleView mRecyclerView) {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 before the request makes onLoadCompleter replace the rows and
                // compeleteRecycle close the refresh header rather than the footer.
                page = 1;
                try {
                    mPresenter.refresh(dataType, page);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
                // The adapter decides whether another page exists; when it does not, the footer is
                // closed and marked as having no more, a toast is shown, and page is left
                // unchanged.
                if (mAdapter.isLoadMore()) {
                    // Incremented before the request; if it fails, onError steps it back, e.g. 2
                    // becomes 3, then 2 again.
                    page++;
                    try {
                        mPresenter.getData(dataType, page);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    mRecyclerView.loadMoreComplete();
                    mRecyclerView.setNoMore(true);
                    ToastUtil.showMsg_By_String(getActivity(), getResources().getString(R.string.nomore), Toast.LENGTH_SHORT);
                }

            }
        });
    }

    private void _initRecycleViewHeader() {
        // Inflated against the content root only for layout parameters (attach is false); the list
        // owns it as a header.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_layout, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mRecyclerView.addHeaderView(header);
        _initAdView(header);
        _initMenuView(header);
    }

    /**
     * The number of params depends on the type: 2 reads four, 6 reads two, 4 and 8 read one each;
     * any other type is ignored.
     */
    @Override
    public void onCancel(int type, String... params) {
        switch (type) {
            case 2:
                try {
                    mPresenter.cancelHangQing(params[0], params[1], params[2], params[3]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    mPresenter.cancelInfo(params[0], params[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    mPresenter.cancelPrice(params[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8:
                try {
                    mPresenter.cancelSms(params[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_new, null);
        ButterKnife.bind(this, view);
        _initAll(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the pager makes _initMenuView look it up and fill it again when a new view is
        // created.
        menuViewPager = null;

    }

    /**
     * Uses page to tell which indicator is open: page 1 was a refresh, so the header is closed; a
     * higher page was a load-more, so the footer is closed.
     */
    private void compeleteRecycle() {
        if (page == 1) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }
        // The toolbar is shown once the banner holds at least one ad.
        if (adsView.getAdsCount() > 0) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int dataType, String msg) {
        // Records the type the presenter reports, so a later row click uses the matching cast.
        this.dataType = dataType;
        compeleteRecycle();
        // A failed later page keeps the rows already shown and only steps page back.
        if (page > 1) {
            page--;
            return;
        }
        // On a first-page failure, load-more is turned off and the list is emptied; with a
        // message, the adapter switches to type 5 to show it.
        mRecyclerView.setLoadingMoreEnabled(false);

        if (msg != null) {
            mAdapter.setType(5);
            mAdapter.setMsg(msg);
        }
        mAdapter.setData(new ArrayList<>());
        // Only type 4 gets an explicit notifyDataSetChanged, as in onLoadCompleter.
        if (dataType == 4) {
            mAdapter.notifyDataSetChanged();
        }
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onItemClick(View view, int position, Object bean) {
        Log.e("定制页面", "当前点击的的:" + bean);
        // The cast in each case must match the rows the adapter shows for the last loaded type;
        // clicks while type 4 is shown do nothing.
        switch (dataType) {
            case 1:
                //定制行情
                CustomMaketBean bean2 = (CustomMaketBean) bean;
                Intent intent = new Intent(getActivity(), MaketListLevel3Activity.class);
                intent.putExtra("cityname", bean2.getCityname());
                // The variety ids extra is added only when the bean has them.
                if (bean2.getPinZhongid() != null) {
                    intent.putExtra("pz_ids", bean2.getPinZhongid());
                }
                intent.putExtra("title", bean2.getNtitle());
                intent.putExtra("date", bean2.getNdate());
                intent.putExtra("newsid", bean2.getNewsid());
                Bundle bundle = new Bundle();
                News news = new News();
                news.setNewsid(bean2.getNewsid());
                // The extra passed as "erweimaflag" carries only the news id and type "2".
                news.setType("2");
                bundle.putSerializable("erweimaflag", news);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 2:
                //定制汇总
                Intent intent2 = new Intent(getActivity(), PriceHuiZongDetailActivity.class);
                intent2.putExtra("pingming", ((DingZhiPriceHuiZongs.PinZhongNamesBean) bean).getPingZhongName());//品种名称
                startActivity(intent2);
                break;
            case 3:
                //资讯详情
                News news4 = new News();
                news4.setType("1");
                News2s.NewsListBean newsListBean = (News2s.NewsListBean) bean;
                news4.setNewsid(newsListBean.getNewsid());
                news4.setNtitle(newsListBean.getTitle());
                news4.setNdate(newsListBean.getDate());
                try {
                    mPresenter.readNewsDetail(news4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * isRefresh forces page 1 so the data replaces the rows; types 1 and 3 allow load-more, types
     * 2 and 4 turn it off.
     */
    @Override
    public void onLoadCompleter(int type, List data, boolean isRefresh) {
        dataType = type;
        if (isRefresh) {
            page = 1;
        }
        switch (type) {
            case 1:
                mRecyclerView.setLoadingMoreEnabled(true);
                mAdapter.setType(1);
                break;
            case 2:
                mRecyclerView.setLoadingMoreEnabled(false);
                mAdapter.setType(2);
                break;
            case 3:
                mRecyclerView.setLoadingMoreEnabled(true);
                mAdapter.setType(3);
                break;
        }
        // Type 4 always replaces all rows, whatever page is.
        if (type == 4) {//定制价格
            mRecyclerView.setLoadingMoreEnabled(false);
            mAdapter.setType(4);
            mAdapter.setData(data);
            mAdapter.notifyDataSetChanged();
        } else {
            // E.g. after two load-mores page is 3, so setMoreData appends the new rows to those
            // already shown.
            if (page == 1) {
                mAdapter.setData(data);
            } else {
                mAdapter.setMoreData(data);
            }
        }
        compeleteRecycle();//关闭下拉刷新头部
    }

    @Override
    public void onAdsLoadComplete(AdResults results) {
        // A null ad list changes nothing; at least one ad hides appBarLayout and hands the toolbar
        // to the list; an empty list shows appBarLayout and clears the list's toolbar.
        List<Ad> adList1 = results.ads;
        if (adList1 == null) {
            return;
        }

        if (adList1.size() > 0) {
            appBarLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            mRecyclerView.setToolbar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setToolbar(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start, not only the first, and reloads the current dataType from page 1.
            page = 1;
            mPresenter.getData(dataType, page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
