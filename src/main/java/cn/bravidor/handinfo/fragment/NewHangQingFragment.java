/*
 * Shows market quotations for one market type read from the fragment arguments, 1 for custom and 2
 * for nationwide. onCreateView binds views, builds the presenter and adapter, adds a header with
 * an ad banner (type 2 only) and a menu pager, then starts a refresh. The refresh listener asks
 * the presenter for fresh data. The presenter reports cities, varieties, areas or custom markets,
 * which go into the adapter and, except for varieties, close the refresh header. When the user
 * changes variety, market or city in the adapter, onChange chooses which request the presenter
 * makes next.
 */
package cn.bravidor.handinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.iterate.AdapterHangQing;
import cn.bravidor.handinfo.bean.Ad;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.PinZhongS;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;
import cn.bravidor.handinfo.bean.ShiChangS;
import cn.bravidor.handinfo.fragment.presenter.HangQingPresenter;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.jcodecraeer.xrecyclerview.XRecyclerView.LoadingListener;

import java.util.List;

import org.json.JSONException;

public class NewHangQingFragment extends MainFragment implements HangQingPresenter.OnDataLoadCompleteListenser, AdapterHangQing.PinZhongAndCityChangeListenser {

    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;

    @BindView(R.id.search_text)
    ImageView searchText;
    @BindView(R.id.returntop)
    ImageButton returntop;
    /**
     * MarketType -- 目前分为2部分：精准定制、全国行情
     */
    public static final String MARKETTYPE = "marketType";
    public static final int MARKETTYPE_DINGZHI = 1;
    public static final int MARKETTYPE_UNDINGZHI = 2;//全国行情

    /**
     * Market type read in _init; it decides whether the banner loads and whether onStart hides
     * appBarLayout.
     */
    private int type;
    private HangQingPresenter mPresenter;
    private LinearLayoutManager layoutManager;
    AdapterHangQing mAdapter;
    private MenuViewPager menuViewPager;
    private AdsView adsView;

    private void _init() {
        // Requires arguments to be set; a missing key reads as 0, which matches neither constant,
        // so the banner is hidden and onStart leaves appBarLayout as is.
        type = getArguments().getInt(MARKETTYPE);
        mPresenter = new HangQingPresenter(this);
        mPresenter.setType(type);
    }

    private void _initAdView(View header) {

        adsView = header.findViewById(R.id.convenientBanner);
        if (type == MARKETTYPE_UNDINGZHI) {
            mPresenter.setAdView(adsView, "3", "0");
            adsView.setVisibility(View.VISIBLE);
        } else {
            adsView.setVisibility(View.GONE);
        }
    }

    /**
     * _init must run first so the presenter exists; refresh comes last, after the adapter and
     * header are in place, and starts the load through the refresh listener.
     */
    private void _initAll() throws JSONException {
        _init();
        _initRecycleView();
        _initHeader();
        mRecyclerView.refresh();
    }

    private void _initHeader() throws JSONException {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_layout, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mRecyclerView.addHeaderView(header);
        _initAdView(header);
        _initMenuView(header);

    }

    private void _initMenuView(View header) {
        if (menuViewPager == null) {
            menuViewPager = header.findViewById(R.id.menuview);
            mPresenter.setMenuValue(menuViewPager);
        }
    }

    private void _initRecycleView() throws JSONException {
        mPresenter.setOnDataLoadCompleteListenser(this);
        mAdapter = new AdapterHangQing(getActivity());
        mAdapter.setLinstener(this);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        // Load-more stays off for this list, so onLoadMore has nothing to do.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new LoadingListener() {

            @Override
            public void onRefresh() {//刷新
                try {
                    mPresenter.onFreshData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home_new, null);

        ButterKnife.bind(this, view);
        try {
            _initAll();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static selected-variety position outlives this view, so it is reset to -1 for the
        // next one.
        AdapterHangQing.select_pz_position = -1;
        menuViewPager = null;
    }

    @Override
    public void loadCity(List<String> name, List<String> city_id) {
        mAdapter.setCity(name, city_id, 1);//加载城市成功界面显示切换
        mRecyclerView.refreshComplete();
    }

    @Override
    public void loadPinZhong(List<PinZhongS> pz) {

        mAdapter.setPinZhong(pz);
    }

    @Override
    public void loadArea(List<ShiChangS> area) {
        mAdapter.setArea(area, 2);//加载区域成功界面显示切换
        mRecyclerView.refreshComplete();
    }

    @Override
    public void loadCustomMarket(List<QuDingZhiMakets.CityPinZhongIDsBean> qus) {
        mAdapter.setCustomData(qus);
        mRecyclerView.refreshComplete();
    }

    @Override
    public void loadDataError() {
        // A failed load only closes the refresh header and keeps the rows already shown.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onAdsLoadComplete(AdResults results) {
        // A null ad list changes nothing; at least one ad hides appBarLayout and hands the toolbar
        // to the list; an empty list does the reverse.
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
    public void onChange(PinZhongS pinZhong, ShiChangS shiChang, String city_ids) {
        // Without a variety no request is made and only a toast is shown.
        if (pinZhong == null) {
            ToastUtil.showMsg_By_String(getActivity(), "请选择品种", Toast.LENGTH_SHORT);
            return;
        }
        if (pinZhong != null && shiChang == null && city_ids == null) {//只选择了品种
            try {
                Integer type = mPresenter.getChannelId();
                // E.g. channel 6 calls getArea(6, pinZhong), channel 2 calls getArea(2, null), and
                // channel 3 calls getCity(3, the variety's id).
                if (type == 1 || type == 2 || type == 6 || type == 10 || type == 4 || type == 5) {//这些频道按区域拉取
                    PinZhongS pi = null;
                    if (type == 6) {
                        pi = pinZhong;
                    }
                    mPresenter.getArea(type, pi);
                } else {
                    mPresenter.getCity(type, pinZhong.getId());//拉取城市
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (shiChang != null || city_ids != null) {

            try {
                mPresenter.setMarket(pinZhong, shiChang, city_ids);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the custom type keeps appBarLayout hidden each time the fragment
        // returns.
        if (type == MARKETTYPE_DINGZHI) {
            appBarLayout.setVisibility(View.GONE);
        }
    }

}
