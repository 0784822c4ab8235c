/*
 * Shows the customization market screen as a pull-to-refresh list whose adapter is built from one
 * shared QuDingZhiEntity holding four lists. Each onResume and each swipe calls getData, which
 * merges four network requests. setDate sorts each arriving result by its type into list 1 to 4 of
 * the entity, and only after all four complete is a new QuDingZhiRecycViewAdapter built on that
 * entity and attached. A second path runs the same four requests one after another, each starting
 * the next from its onCompleted and filling the same entity. Views are bound in onCreateView and
 * released in onDestroyView after the network subscription.
 */
package cn.bravidor.handinfo.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.QuDingZhiRecycViewAdapter;
import cn.bravidor.handinfo.bean.Preice2List;
import cn.bravidor.handinfo.bean.Price2Results;
import cn.bravidor.handinfo.bean.QuDinZhiMessageResult;
import cn.bravidor.handinfo.bean.QuDinZhiMessages;
import cn.bravidor.handinfo.bean.QuDingZhiEntity;
import cn.bravidor.handinfo.bean.QuDingZhiHomePage;
import cn.bravidor.handinfo.bean.QuDingZhiInfoList;
import cn.bravidor.handinfo.bean.QuDingZhiInfoListResults;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.NetWorkTools;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制界面中的市场类
 */

public class    QuDingZhi_MaketFragment extends BaseFragment {
    @BindView(R.id.qudingzhi_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.customent_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    FragmentManager fm;

    /**
     * Created once in init and shared by both loading paths and by every adapter built in getData;
     * each result replaces one of its four lists rather than adding to it.
     */
    private QuDingZhiEntity entity;
    private LinearLayoutManager mLayoutManager;
    private QuDingZhiRecycViewAdapter quDingZhiRecycViewAdapter;
    private NiftyDialogBuilder dialogBuilder;
    /**
     * Becomes true only when getSmsList completes, the last step of the sequential chain.
     */
    private boolean aBoolean = false;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.qudingzhi_maketfragment, null);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, inflate);
        // init uses the bound views, so it must run after bind.
        init();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks in getData use swipeRefreshLayout and recyclerView, which unbind sets to
        // null, so the network subscription is released first.
        netUnsubscribe();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the four lists are reloaded each time the
        // screen is shown, not only when it is first created.
        getData();
    }

    /**
     * 同时请求四组数据,每个结果分别交给setDate处理
     */
    private void getData() {
        // netUnsubscribe runs before netSubscription is reassigned, so the earlier subscription
        // goes through it first.
        netUnsubscribe();
        // merge subscribes to all four requests at once and emits their results in arrival order,
        // which can differ from the order listed here, so setDate routes by type rather than by
        // position. If any request fails, merge reports onError and onCompleted never runs.
        netSubscription = Observable
                .merge(NetWork.getisDinzhi(getActivity()).getQuDingZhiMaket(ParamFactory.createFratory().createDingZhiMaket()),
                        NetWork.getPriceHuiZongApi(getActivity()).getPriceList2(paramFactory.createDingZhiJieGeHuiZong()),
                        NetWork.getisDinzhi(getActivity()).getQuDingZhiInfoList(paramFactory.createDingZhiInfo()),
                        NetWork.getSmsList(getActivity()).GetSmsList(paramFactory.creaGetSmsList()))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                }).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        swipeRefreshLayout.setRefreshing(false);
                        // The adapter is built only here, once all four results are in the entity,
                        // and a new one replaces the old one on every successful load.
                        quDingZhiRecycViewAdapter = new QuDingZhiRecycViewAdapter(getActivity(), entity);
                        recyclerView.setAdapter(quDingZhiRecycViewAdapter);
                    }

                    @Override
                    public void onNext(Object o) {
                        setDate(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the spinner stops but no new adapter is set, so the list
                        // keeps the adapter from the previous successful load, or has none on the
                        // first load.
                        NetWorkTools.NetException(getActivity(), e, getView());
                        swipeRefreshLayout.setRefreshing(false);
                        String message = e.getMessage();

                    }
                });
    }

    private void init() {
        fm = getFragmentManager();
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        entity = new QuDingZhiEntity();
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is switched off here and switched back on by doOnSubscribe when
                // getData subscribes.
                swipeRefreshLayout.setRefreshing(false);
                getData();
            }
        });
    }

    /**
     * Routes one merged result into the entity by its runtime type: market list to list 1, price
     * summary to list 2, info list to list 3 and messages to list 4. A null list in a response
     * becomes an empty ArrayList, so a Price2Results with pinZhongs null leaves list 2 empty
     * rather than null. Objects of any other type are ignored.
     */
    private void setDate(Object o) {
        if (o instanceof QuDingZhiHomePage) {
            List<QuDingZhiMakets.CityPinZhongIDsBean> bean = ((QuDingZhiHomePage) o).getMaket;
            if (bean != null) {
                entity.setList1(bean);
            } else {
                List list = new ArrayList();
                entity.setList1(list);
            }
        } else if (o instanceof Price2Results) {
            List<Preice2List> preice2Lists = ((Price2Results) o).pinZhongs;
            if (preice2Lists != null) {
                entity.setList2(preice2Lists);
            } else {
                List list = new ArrayList();
                entity.setList2(list);
            }
        } else if (o instanceof QuDingZhiInfoListResults) {
            List<QuDingZhiInfoList> getInfoList = ((QuDingZhiInfoListResults) o).getInfoList;
            if (getInfoList != null) {
                entity.setList3(getInfoList);
            } else {
                List list = new ArrayList();
                entity.setList3(list);
            }
        } else if (o instanceof QuDinZhiMessageResult) {
            List<QuDinZhiMessages> smsList = ((QuDinZhiMessageResult) o).smsList;
            if (smsList != null) {
                entity.setList4(smsList);
            } else {
                List list = new ArrayList();
                entity.setList4(list);
            }
        }
    }


    /**
     * First step of the sequential path: it loads the market list into list 1 and starts
     * getPrice_HuiZong on completion. An error stops the chain at this step, and this path never
     * attaches an adapter.
     */
    private void getQuDingZhi_Maket() {
        netUnsubscribe();
        netSubscription = NetWork.getisDinzhi(getActivity()).getQuDingZhiMaket(paramFactory.createDingZhiMaket())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuDingZhiHomePage>() {
                    @Override
                    public void onCompleted() {
                        getPrice_HuiZong();
                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetWorkTools.NetException(getActivity(), e, getView());
                        Log.e("TAG", e.toString());
                    }

                    @Override
                    public void onNext(QuDingZhiHomePage quDingZhiHomePage) {
                        if (quDingZhiHomePage.getMaket != null) {
                            entity.setList1(quDingZhiHomePage.getMaket);
                        } else {
                            List<QuDingZhiMakets.CityPinZhongIDsBean> list = new ArrayList<>();
                            entity.setList1(list);
                        }
                    }
                });
    }

    /**
     * Second step: it fills list 2 from the price summary and starts getQuDingZhi_InfoList on
     * completion. Like every step, it calls netUnsubscribe before taking over netSubscription, so
     * only the current step's request is held there.
     */
    public void getPrice_HuiZong() {
        netUnsubscribe();
        netSubscription = NetWork.getPriceHuiZongApi(getActivity()).getPriceList2(paramFactory.createDingZhiJieGeHuiZong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Price2Results>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功");
                        getQuDingZhi_InfoList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetWorkTools.NetException(getActivity(), e, getView());
                        Log.e("TAG", e.getMessage());
                    }

                    @Override
                    public void onNext(Price2Results price2Results) {
                        if (price2Results.pinZhongs != null) {
                            entity.setList2(price2Results.pinZhongs);
                        } else {
                            List<Preice2List> list = new ArrayList<>();
                            entity.setList2(list);
                        }
                    }
                });


    }

    /**
     * Third step: it fills list 3 and moves on to getSmsList when done.
     */
    private void getQuDingZhi_InfoList() {
        netUnsubscribe();
        netSubscription = NetWork.getisDinzhi(getActivity()).getQuDingZhiInfoList(paramFactory.createDingZhiInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuDingZhiInfoListResults>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功");
                        getSmsList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetWorkTools.NetException(getActivity(), e, getView());
                        Log.e("TAG", e.getMessage());

                    }

                    @Override
                    public void onNext(QuDingZhiInfoListResults quDingZhiInfoList) {
                        if (quDingZhiInfoList.getInfoList != null) {
                            entity.setList3(quDingZhiInfoList.getInfoList);
                        } else {
                            List<QuDingZhiInfoList> list = new ArrayList<>();
                            entity.setList3(list);
                        }

                    }
                });
    }

    /**
     * Last step: it fills list 4 and marks the chain finished through aBoolean.
     */
    private void getSmsList() {
        netUnsubscribe();
        netSubscription = NetWork.getSmsList(getActivity()).GetSmsList(paramFactory.creaGetSmsList()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuDinZhiMessageResult>() {
                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "成功");
                        aBoolean = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        NetWorkTools.NetException(getActivity(), e, getView());
                        Log.e("TAG", e.getMessage());
                    }

                    @Override
                    public void onNext(QuDinZhiMessageResult quDinZhiMessageResult) {
                        if (quDinZhiMessageResult.smsList != null) {
                            entity.setList4(quDinZhiMessageResult.smsList);
                        } else {
                            List<QuDinZhiMessages> list = new ArrayList<>();
                            entity.setList4(list);
                        }
                    }
                });
    }

}
