/*
 * Shows market quotes in a tabbed list. The type argument picks the tab set: the six names in pm
 * for TYPE_PM, the three in titles otherwise. Each tab position maps to one list inside a
 * QiHuoResults reply. getData records the position in currentType, fetches the reply on an IO
 * thread, and on the main thread setAdapterDatas gives that position's list to QiHuoAdapter. Tab
 * selection and pull-to-refresh both go through getData. onCreateView binds views, then sets up
 * the adapter, refresh and tabs, then loads position 0.
 */
package cn.bravidor.handinfo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.QiHuoAdapter;
import cn.bravidor.handinfo.bean.QiHuoResults;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.google.android.material.tabs.TabLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HangQingFragment extends BaseFragment {
    /**
     * Argument key. TYPE_PM selects the pm tabs, and any other value selects the titles tabs.
     */
    public static final String TYPE = "type";
    public static final String TYPE_PM = "1";
    public static final String TYPE_GUSHI = "2";
    private static final String TAG = "HangQingFragment";
    private static final String[] pm = new String[]{"螺纹钢", "热卷", "线材", "焦炭", "焦煤", "铁矿石"};
    private static final String[] titles = new String[]{"人民币汇率", "外汇汇率", "全球股市"};
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.tab_menu_layout)
    TabLayout tabMenuLayout;
    private LinearLayoutManager mLayoutManager;
    protected ParamFactory paramFactory;
    private QiHuoAdapter qiHuoAdapter;
    /**
     * The selected tab index, which is also the list index used by setAdapterDatas. It starts at
     * 0, the first tab.
     */
    private int currentType = 0;

    private void getData(int type) {
        // Set before the request, so setAdapterDatas reads the most recently requested tab when
        // the reply arrives.
        currentType = type;
        swipeRefreshWidget.setRefreshing(true);
        // Every tab sends the same createGcqhh request; the tab only picks which list of the reply
        // is shown. The subscription goes into the composite, so BaseFragment's onDestroy cancels
        // it.
        addSubscription(netSubscription = NetWork.getQiHuoShiChangApi(getActivity())
                .GetGcqhhlSearchList(paramFactory.createGcqhh())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Both the error path and the completion path close this dialog and stop
                        // the refresh spinner.
                        loadingDialog.initShowDialog(getActivity());
                    }
                })
                .subscribe(new Action1<QiHuoResults>() {
                               @Override
                               public void call(QiHuoResults qiHuoResults) {
                                   setAdapterDatas(qiHuoResults);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                loadingDialog.cancelDialog();
                                swipeRefreshWidget.setRefreshing(false);
                                NetWorkTools.NetException(getActivity(), throwable, getView());
                            }
                        },
                        new Action0() {
                            @Override
                            public void call() {
                                loadingDialog.cancelDialog();
                                swipeRefreshWidget.setRefreshing(false);
                            }
                        }));
    }

    private void init() {
        qiHuoAdapter = new QiHuoAdapter(getActivity());
        qiHuoAdapter.isNeedHeader(true);
        // This class declares its own paramFactory, which hides the one BaseFragment fills in
        // onCreate. It must therefore be created here, before getData uses it.
        paramFactory = ParamFactory.createFratory();
        mLayoutManager = new MyLinearLayoutManager2(getActivity());
        recyclerView.setAdapter(qiHuoAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        recyclerView.setLayoutManager(mLayoutManager);
        tabMenuLayout.setVisibility(View.VISIBLE);
        tabMenuLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    private void initRefresh() {
        swipeRefreshWidget.setColorSchemeColors(Color.RED);// 设置进度条的颜色
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getData turns the spinner back on for the load, which refetches the current tab.
                swipeRefreshWidget.setRefreshing(false);
                getData(currentType);
            }
        });

    }

    private void initTitle() {
        // Needs the type argument that newInstance sets. Without it, type is null and equals
        // throws.
        String type = getArguments().getString(TYPE);
        if (type.equals(TYPE_PM)) {
            for (int i = 0; i < pm.length; i++) {
                TabLayout.Tab tab = tabMenuLayout.newTab();
                tab.setText(pm[i]);
                tabMenuLayout.addTab(tab);
            }
        } else {
            for (int i = 0; i < titles.length; i++) {
                TabLayout.Tab tab = tabMenuLayout.newTab();
                tab.setText(titles[i]);
                tabMenuLayout.addTab(tab);
            }
        }
        // Added after the tabs exist, so building them starts no load; onCreateView makes the
        // first load. Reselecting a tab does nothing.
        tabMenuLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getData(tab.getPosition());

            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    public static HangQingFragment newInstance(String type) {

        Bundle args = new Bundle();
        args.putString(TYPE, type);
        HangQingFragment fragment = new HangQingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换的时候改变adapter数据
     *
     * @param qiHuoResults
     */
    private void setAdapterDatas(QiHuoResults qiHuoResults) {
        // Position picks a list in tab order. For TYPE_PM, position 2 (third pm name) shows
        // xcBeanList; otherwise position 2 shows gushiBeanList. A position with no case leaves the
        // adapter as it was.
        if (getArguments().getString(TYPE).equals(TYPE_PM)) {
            switch (currentType) {
                case 0:
                    qiHuoAdapter.setDatas(qiHuoResults.lwgBeanList);
                    break;
                case 1:
                    qiHuoAdapter.setDatas(qiHuoResults.rjBeanList);
                    break;
                case 2:
                    qiHuoAdapter.setDatas(qiHuoResults.xcBeanList);
                    break;
                case 3:
                    qiHuoAdapter.setDatas(qiHuoResults.jtBeanList);
                    break;
                case 4:
                    qiHuoAdapter.setDatas(qiHuoResults.jmBeanList);
                    break;
                case 5:
                    qiHuoAdapter.setDatas(qiHuoResults.tksBeanList);
                    break;
            }
        } else {
            switch (currentType) {
                case 0:
                    qiHuoAdapter.setDatas(qiHuoResults.rmbBeanList);
                    break;
                case 1:
                    qiHuoAdapter.setDatas(qiHuoResults.waihuiBeanList);
                    break;
                case 2:
                    qiHuoAdapter.setDatas(qiHuoResults.gushiBeanList);
                    break;
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hangqing, null);
        ButterKnife.bind(this, view);
        init();
        initRefresh();
        initTitle();
        // currentType is 0 on first creation, matching the first tab that TabLayout selects.
        getData(currentType);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (netSubscription != null && netSubscription.isUnsubscribed()) {
            netSubscription.unsubscribe();
        }
    }

}
