/*
 * Shows a refreshable, paged news list in one of two modes, picked from the ADAPTERTYPE argument:
 * mode 1 loads either a hot list for channel ids or a column list built from channel/column JSON
 * pairs, and mode 2 loads the user's customised list. onCreateView binds views, reads the mode,
 * then calls init and initRefresh; init creates the adapter and fires the first request, and
 * initRefresh wires pull-to-refresh and the scroll listener that calls loadMoreData. Requests run
 * on the io scheduler and deliver on the main thread, and paged results go through setData, which
 * replaces the rows for page 1 and appends them otherwise. Between onStart and onStop a bus
 * subscription reacts to title, news and menu events: it switches channel or column, opens a news
 * detail through a check that returns via onActivityResult, or offers a customise dialog. These
 * paths share cuurent_page, isJuJiao, ChannelIds and ChannelColumnVarietyIds.
 */
package cn.bravidor.handinfo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.ZiXunAdapter;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.bean.QuDingZhiInfoListResults;
import cn.bravidor.handinfo.bean.RxTitleBean;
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

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯 和定制资讯
 */
public class InformationFragment extends BaseFragment implements LoadMoreDataListener.OnLoadMoreDataListener {


    private static final String TAG = "InformationFragment";
    /**
     * Bound by ButterKnife in onCreateView; the pull-to-refresh container whose listener
     * initRefresh sets.
     */
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    /**
     * The list that shows the adapter; init attaches its layout manager and adapter, and
     * initRefresh adds its scroll listener.
     */
    @BindView(R.id.zixunRecyclerView)
    RecyclerView zixunRecyclerView;
    /**
     * Scrolls the list back to the first row when tapped; it is also handed to
     * LoadMoreDataListener.
     */
    @BindView(R.id.returntop)
    ImageButton returntop;
    /**
     * Created by initZiXun or initDingZhiZiXun, depending on TYPE; every response handler writes
     * into it, so it must exist before any request result arrives.
     */
    private ZiXunAdapter ziXunAdapter;
    /**
     * The last page requested, starting at 1. getMoreData raises it up to 10, and refresh and
     * title events reset it to 1. A failed request steps it back by one, never below 1, so the
     * same page is asked for again next time.
     */
    private int cuurent_page = 1;
    /**
     * Channel ids sent by getHotNews. Usually only slot 0 is set; slot 1 is filled only when
     * channel "04" is chosen, which gives ["03", "04"].
     */
    private String[] ChannelIds = new String[2];
    private LinearLayoutManager mLayoutManager;
    /**
     * The eleven menu entries built by initMenu and handed to the adapter by initAapter.
     */
    private List<MenuBean> menus;
    /**
     * Channel/column pairs built by initChannelColumnVarietyIds and sent by getData; null until a
     * title event with a nonzero column id arrives.
     */
    private JSONArray ChannelColumnVarietyIds;
    /**
     * Held between onStart and onStop so the bus subscription can be released when the fragment
     * stops.
     */
    private Subscription eventBusSubscription;
    /**
     * True while the hot list is shown; decides whether refresh and load-more call getHotNews or
     * getData.
     */
    private boolean isJuJiao = true;
    /**
     * Mode read from the ADAPTERTYPE argument in onCreateView and compared against ADPTYPE_ZIXUN
     * and ADPTYPE_DINGZHIZIXUN.
     */
    private int TYPE = 1;  //1 资讯  2 定制资讯
    public static final String ADAPTERTYPE = "adaptertype";//列表类型
    public static final int ADPTYPE_ZIXUN = 1;//资讯
    public static final int ADPTYPE_DINGZHIZIXUN = 2;//定制资讯
    /**
     * Message of the most recent customised-list response; the filter sets it even when the
     * response is dropped, and onCompleted then shows it as a toast.
     */
    private String msg;
    @BindView(R.id.dingzhi_maket_linearlayout)
    LinearLayout dingzhi_maket_linearlayout;
    @BindView(R.id.retuen_qudingzhi)
    Button retuen_qudingzhi;
    @BindView(R.id.maket_dingzhi_btn)
    Button maket_dingzhi_btn;
    /**
     * Created in init before any request is made, because every getHotNews and getData
     * subscription shows and hides this dialog.
     */
    LoadingDialogUtil loadingDialogUtil;

    /**
     * Requests the customised list and replaces the adapter's rows with it. The filter stores each
     * response's message and drops responses whose getInfoList field is null, so onNext only
     * receives usable lists, while onCompleted still shows the stored message. Failures are only
     * logged; no loading dialog or page counter is involved. Called at start-up in mode 2, on
     * refresh whenever TYPE is not ADPTYPE_ZIXUN, and after sendDingZhi completes.
     */
    private void GetDingZhiNews() {
        netSubscription = NetWork.getisDinzhi(getActivity()).getQuDingZhiInfoList(paramFactory.createDingZhiInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).filter(new Func1<QuDingZhiInfoListResults, Boolean>() {
                    @Override
                    public Boolean call(QuDingZhiInfoListResults quDingZhiInfoListResults) {
                        msg = quDingZhiInfoListResults.getMessage();

                        // Returning false for a null list skips onNext, but the stream still
                        // completes, so the message is still shown.
                        if (null == quDingZhiInfoListResults.getInfoList) {
                            return false;
                        }
                        return true;
                    }
                }).subscribe(new Subscriber<QuDingZhiInfoListResults>() {
                    @Override
                    public void onCompleted() {
                        // Runs after the response whether or not the filter passed it, so the
                        // server message reaches the user in both cases.
                        ToastUtil.showMsg_By_String(getActivity(),msg,0);

                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onNext(QuDingZhiInfoListResults quDingZhiInfoListResults) {


                        // Replaces the rows rather than appending them, since GetDingZhiNews takes
                        // no page number.
                        ziXunAdapter.setDatas(quDingZhiInfoListResults.getInfoList);


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the list keeps its previous rows.
                        Log.e("TAG", e.getMessage());
                    }
                });
        // netSubscription is reassigned by every request method in this class, so the field only
        // holds the latest request.
        addSubscription(netSubscription);
    }

    /**
     * 普通资讯
     *
     * @param page
     * @param id
     */
    private void getData(int page, String id) {
        // Asks for page `page` of the column list described by ChannelColumnVarietyIds; every
        // caller passes "" as id. The response goes to setData with the page as the flag, so page
        // 1 replaces the list and later pages append.
        netSubscription = NetWork.getQiHuoShiChangApi(getActivity())
                .GetNewsList(ParamFactory.createFratory().createHangQing(ChannelColumnVarietyIds, id, page, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                        // doOnSubscribe runs when the request is subscribed, so the loading dialog
                        // appears before the call starts; the error and completion callbacks both
                        // close it.
                        loadingDialogUtil.initShowDialog(getActivity());
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // setData ignores any object that is not a NewsResults.
                        setData(o, page);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialogUtil.cancelDialog();
                        NetWorkTools.NetException(getActivity(), throwable, getView());
                        // Undoes the increment made by getMoreData so the failed page is retried
                        // on the next scroll; for example, a failure at page 3 leaves cuurent_page
                        // at 2. Page 1 is never lowered.
                        if (cuurent_page > 1) {
                            cuurent_page--;
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        // Closes the dialog after a successful response; the error path closes it
                        // itself, because onCompleted is not called after onError.
                        loadingDialogUtil.cancelDialog();
                    }
                });
        addSubscription(netSubscription);
    }

    /**
     * 聚焦的资讯
     *
     * @param id
     * @param page
     * @param shouldShowtZixunColumnName
     * @throws JSONException
     */
    private void getHotNews(String[] id, int page, boolean shouldShowtZixunColumnName) throws JSONException {
        // Same flow as getData, but for the hot list of the given channel ids. It declares
        // JSONException, so every caller wraps it in try/catch; page 1 replaces the rows and
        // higher pages append through setData.
        netSubscription = NetWork.getHomePageApi(getActivity(), false)
                .getHotViewList(ParamFactory.createFratory().createGetHotViewList(id, page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                        loadingDialogUtil.initShowDialog(getActivity());
                    }
                }).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        setData(o, page);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialogUtil.cancelDialog();
                        NetWorkTools.NetException(getActivity(), throwable, getView());
                        // Same rollback as in getData: a failed load-more leaves the counter on
                        // the page before the one that failed.
                        if (cuurent_page > 1) {
                            cuurent_page--;
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        loadingDialogUtil.cancelDialog();
                    }
                });
        addSubscription(netSubscription);
    }

    /**
     * Advances to the next page and loads it from the active source, hot list or column list.
     * Pages stop at 10: with cuurent_page at 9 the test passes and page 10 is requested, while at
     * 10 the user is told there is nothing more and no request is made.
     */
    private void getMoreData() throws JSONException {


        if (cuurent_page <= 9) {
            cuurent_page++;
            // isJuJiao picks the same source the current list came from, so appended pages match
            // the first page.
            if (isJuJiao) {
                getHotNews(ChannelIds, cuurent_page, true);
            } else {
                getData(cuurent_page, "");
            }
        } else {
            ToastUtil.showMsg_By_String(getActivity(), "已经没有更多了", 0);
        }
    }

    /**
     * Builds state in a fixed order. The dialog helper comes first because the first request shows
     * it, and the menu comes next because initAapter reads it. The mode-specific adapter and first
     * request follow, then the RecyclerView wiring. Must run after ButterKnife binding and after
     * TYPE is read.
     */
    private void init() {
        loadingDialogUtil = LoadingDialogUtil.newInstance();
        initMenu();
        // If TYPE holds neither value, no adapter is built here.
        if (TYPE == ADPTYPE_ZIXUN) {
            initZiXun();
        } else if (TYPE == ADPTYPE_DINGZHIZIXUN) {
            initDingZhiZiXun();
        }
        // Kept in a field because initRefresh passes it to LoadMoreDataListener, so initRefresh
        // must run after this.
        mLayoutManager = new MyLinearLayoutManager2(getActivity());
        zixunRecyclerView.setLayoutManager(mLayoutManager);
        zixunRecyclerView.setAdapter(ziXunAdapter);
        zixunRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        returntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zixunRecyclerView.smoothScrollToPosition(0);

            }
        });
    }

    /**
     * Adapter setup shared by both modes: adds the header layout, hands over the menu entries and
     * sets the ads/menu flags. On a pad the call passes 11 and 1, elsewhere 6 and 2; 11 equals the
     * number of entries initMenu builds. Must run after initMenu, or menus would still be null.
     */
    private void initAapter() {
        ziXunAdapter.addHeaderView(R.layout.view_defalut_recyclerview_header);
        ziXunAdapter.isNeedHeader(true);
        if (App.isPad()) {
            ziXunAdapter.setMenuItem(menus, 11, 1, true);
        } else {
            ziXunAdapter.setMenuItem(menus, 6, 2, true);
        }
        ziXunAdapter.isNeedAdsAndMenu(false, true);
    }

    /**
     * Mode 1 start-up: builds the adapter with type 1, selects channel "02" for the hot list and
     * fires its first page. The setters below run after initAapter, so isNeedAdsAndMenu(true,
     * true) here follows the (false, true) call made inside it.
     */
    private void initZiXun() {
        ziXunAdapter = new ZiXunAdapter(getActivity(), 1);
        initAapter();
        ChannelIds[0] = "02";
        // If getHotNews throws, the exception is only printed, no request is made, and the list
        // stays empty until a refresh.
        try {
            getHotNews(ChannelIds, 1, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ziXunAdapter.isNeedAdsAndMenu(true, true);
        ziXunAdapter.isNeedFooterRefresh(true);
        // Each pull-to-refresh sets the same ad ids again.
        ziXunAdapter.setAdsId("2", "0");
    }

    /**
     * Mode 2 start-up: builds the adapter with type 2 and fires the customised-list request;
     * ChannelIds and the page counter are not touched here.
     */
    private void initDingZhiZiXun() {
        ziXunAdapter = new ZiXunAdapter(getActivity(), 2);
        initAapter();
        GetDingZhiNews();
        ziXunAdapter.isNeedAdsAndMenu(false, true);
        ziXunAdapter.isNeedFooterRefresh(true);
    }

    /**
     * Subscribes to every object posted on the bus and dispatches by type. Called from onStart and
     * released in onStop, so events are only handled while the fragment is started. A RxTitleBean
     * switches channel or column in mode 1 or offers a customise dialog in mode 2, a News starts
     * the detail flow, and a MenuBean selects a tab in the adapter.
     */
    private void initEventBus() {
        eventBusSubscription = RxBus.getDefault().toObservable(Object.class).subscribe(new Action1<Object>() {
                                                                                           @Override
                                                                                           public void call(Object o) {
                                                                                               if (o instanceof RxTitleBean) {
                                                                                                   Log.e(TAG, "SSS");
                                                                                                   RxTitleBean rxTitleBean = (RxTitleBean) o;
                                                                                                   if (TYPE == 1) {
                                                                                                       // Any title change starts over at page 1, so the
                                                                                                       // next load replaces the list.
                                                                                                       cuurent_page = 1;
                                                                                                       // Column id 0 loads the hot list through getHotNews;
                                                                                                       // any other id builds the column pairs and calls
                                                                                                       // getData.
                                                                                                       if (rxTitleBean.getColumnid() == 0) {
                                                                                                           isJuJiao = true;
                                                                                                           // Channel "04" writes "03" and "04" into the
                                                                                                           // existing array. Any other channel gets a fresh
                                                                                                           // array with only slot 0 set, which also clears a
                                                                                                           // "04" left over in slot 1.
                                                                                                           if (rxTitleBean.getChannelid().equals("04")) {
                                                                                                               ChannelIds[0] = "03";
                                                                                                               ChannelIds[1] = "04";
                                                                                                           } else {
                                                                                                               ChannelIds = new String[2];
                                                                                                               ChannelIds[0] = rxTitleBean.getChannelid();
                                                                                                           }
                                                                                                           try {
                                                                                                               // Passes page 1, so setData replaces the rows.
                                                                                                               getHotNews(ChannelIds, 1, false);
                                                                                                           } catch (JSONException e) {
                                                                                                               e.printStackTrace();
                                                                                                           }
                                                                                                       } else {
                                                                                                           isJuJiao = false;
                                                                                                           try {
                                                                                                               // The pairs must be built before getData, which
                                                                                                               // sends ChannelColumnVarietyIds as it stands when
                                                                                                               // called. For channel "10" this also writes
                                                                                                               // ChannelIds[0].
                                                                                                               initChannelColumnVarietyIds(rxTitleBean.getChannelid(), rxTitleBean.getColumnid());
                                                                                                               getData(1, "");
                                                                                                           } catch (JSONException e) {
                                                                                                               e.printStackTrace();
                                                                                                           }
                                                                                                       }
                                                                                                   } else if (TYPE == 2) {
                                                                                                       // In mode 2 a title event loads nothing; it asks
                                                                                                       // whether to add the chosen channel and column to
                                                                                                       // the customised list.
                                                                                                       initChooseDialog(rxTitleBean);
                                                                                                       Log.e(TAG, rxTitleBean.toString());
                                                                                                   }

                                                                                               } else if (o instanceof News) {
                                                                                                   Log.e(TAG, "触发eventBus");
                                                                                                   // title and URL_FLAG are inherited fields.
                                                                                                   // onActivityResult reads both back, so they must be
                                                                                                   // set before the check below starts.
                                                                                                   title = getResources().getString(R.string.zixundetail);
                                                                                                   News news = (News) o;
                                                                                                   seUrl(news);
                                                                                                   // Passes request code 1001, which onActivityResult
                                                                                                   // matches, together with the news id, the title and
                                                                                                   // the URL that seUrl built.
                                                                                                   CommonRx.newInstance().getIsFreeForNewsOrMrhq(InformationFragment.this, getActivity(), news.getNewsid(), "1", title, URL_FLAG, 1001, 1, news.getNtitle());


                                                                                               } else if (o instanceof MenuBean) {
                                                                                                   // Forwards the menu entry's position to the
                                                                                                   // adapter's tab menu.
                                                                                                   ziXunAdapter.initTabMenu(((MenuBean) o).getPoistion());
                                                                                               }

                                                                                           }
                                                                                       }
                , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends this subscription, so no further events are handled until
                        // the next onStart.
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds the eleven fixed menu entries with labels from resources, icons and positions 1 to
     * 11; init calls it before initAapter hands the list to the adapter.
     */
    private void initMenu() {
        menus = new ArrayList<>();
        menus.add(new MenuBean(getResources().getString(R.string.gangcai), R.drawable.ic_menu_gangcai, 1));
        menus.add(new MenuBean(getResources().getString(R.string.tegang), R.drawable.ic_menu_tegang, 2));
        menus.add(new MenuBean(getResources().getString(R.string.buxiu), R.drawable.ic_menu_buxiu, 3));
        menus.add(new MenuBean(getResources().getString(R.string.luliao), R.drawable.ic_menu_luliao, 4));
        menus.add(new MenuBean(getResources().getString(R.string.meijiao), R.drawable.ic_menu_meijiao, 5));
        menus.add(new MenuBean(getResources().getString(R.string.tiehejin), R.drawable.ic_menu_tiehejin, 6));
        menus.add(new MenuBean(getResources().getString(R.string.youse), R.drawable.ic_menu_youse, 7));
        menus.add(new MenuBean(getResources().getString(R.string.huagong), R.drawable.ic_menu_huagong, 8));
        menus.add(new MenuBean(getResources().getString(R.string.shuini), R.drawable.ic_menu_shuini, 9));
        menus.add(new MenuBean(getResources().getString(R.string.caijing), R.drawable.ic_menu_caijing, 10));
        menus.add(new MenuBean(getResources().getString(R.string.xinnengyuan), R.drawable.ic_menu_xinnengyuan, 11));


    }

    /**
     * Rebuilds ChannelColumnVarietyIds for a channel id and column id from a fixed table of
     * {Channelid, Columnid} objects. Every object a branch creates is appended, whether or not its
     * column case set a Columnid. For example, channel "02" with column 1 yields three entries:
     * the first with Columnid "109" and two with Channelid only. An unmatched column leaves every
     * object without a Columnid, and an unmatched channel leaves the array empty.
     */
    private void initChannelColumnVarietyIds(String channelid, int columnid) throws JSONException {
        // A fresh array each time, so pairs from an earlier selection never carry over.
        ChannelColumnVarietyIds = new JSONArray();
        switch (channelid) {
            case "02":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                switch (columnid) {
                    case 6:
                        json.put("Columnid", "076");
                        json2.put("Columnid", "057");
                        json3.put("Columnid", "058");
                        break;
                    case 4:
                        json.put("Columnid", "106");
                        json2.put("Columnid", "266");
                        json3.put("Columnid", "107");
                        break;
                    case 5:
                        // This column overrides the first object's Channelid with "01", while the
                        // other two keep the selected channel.
                        json.put("Channelid", "01");
                        json.put("Columnid", "220");
                        break;
                    case 1:
                        json.put("Columnid", "109");
                        break;
                    case 2:
                        json.put("Columnid", "115");
                        break;
                    case 3:
                        json.put("Columnid", "063");
                        break;
                }
                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);


            }
            break;
            case "12":
                JSONObject jsonObject = new JSONObject();
                JSONObject json1 = new JSONObject();
                jsonObject.put("Channelid", channelid);
                json1.put("Channelid", channelid);
                switch (columnid) {
                    case 1:
                        jsonObject.put("Columnid", "109");
                        break;
                    case 2:
                        jsonObject.put("Columnid", "115");
                        break;
                    case 3:
                        jsonObject.put("Columnid", "107");
                        json1.put("Columnid", "106");
                        break;
                    case 4:
                        jsonObject.put("Columnid", "239");
                        break;
                    case 5:
                        jsonObject.put("Columnid", "057");
                        json1.put("Columnid", "058");
                        break;
                }
                ChannelColumnVarietyIds.put(jsonObject);
                ChannelColumnVarietyIds.put(json1);
                break;
            case "10":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();

                // Besides the column table, this also writes ChannelIds[0], the array getHotNews
                // sends.
                ChannelIds[0] = "10";

                json.put("Channelid", "10");
                json2.put("Channelid", "10");
                switch (columnid) {
                    case 3:
                        json.put("Columnid", "107");
                        json2.put("Columnid", "106");
                        break;

                    case 2:
                        json.put("Columnid", "063");
                        break;
                    case 1:
                        json.put("Columnid", "109");
                        break;
                    case 4:
                        json.put("Columnid", "057");
                        json2.put("Columnid", "058");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);

            }
            break;
            case "04":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                JSONObject json4 = new JSONObject();
                JSONObject json5 = new JSONObject();
                JSONObject json6 = new JSONObject();
                // No Channelid is preset in this branch, so each column case fills both keys,
                // split between channels "03" and "04". Columns 6 and 5 fill all six objects,
                // columns 1 to 4 fill two and leave four empty, and an unmatched column appends
                // six empty objects.
                switch (columnid) {
                    case 6:
                        json.put("Channelid", "03");
                        json.put("Columnid", "057");

                        json2.put("Channelid", "03");
                        json2.put("Columnid", "058");

                        json3.put("Channelid", "03");
                        json3.put("Columnid", "056");

                        json4.put("Channelid", "04");
                        json4.put("Columnid", "057");

                        json5.put("Channelid", "04");
                        json5.put("Columnid", "058");

                        json6.put("Channelid", "04");
                        json6.put("Columnid", "056");

                        break;
                    case 1:
                        json.put("Channelid", "03");
                        json.put("Columnid", "110");

                        json2.put("Channelid", "04");
                        json2.put("Columnid", "110");
                        break;
                    case 2:
                        json.put("Channelid", "03");
                        json.put("Columnid", "063");

                        json2.put("Channelid", "04");
                        json2.put("Columnid", "063");
                        break;
                    case 3:
                        json.put("Channelid", "03");
                        json.put("Columnid", "061");

                        json2.put("Channelid", "04");
                        json2.put("Columnid", "061");
                        break;
                    case 4:
                        json.put("Channelid", "03");
                        json.put("Columnid", "068");

                        json2.put("Channelid", "04");
                        json2.put("Columnid", "068");
                        break;
                    case 5:
                        json.put("Channelid", "03");
                        json.put("Columnid", "106");

                        json2.put("Channelid", "03");
                        json2.put("Columnid", "114");

                        json3.put("Channelid", "03");
                        json3.put("Columnid", "170");

                        json4.put("Channelid", "04");
                        json4.put("Columnid", "106");

                        json5.put("Channelid", "04");
                        json5.put("Columnid", "114");

                        json6.put("Channelid", "04");
                        json6.put("Columnid", "170");

                        break;
                }
                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);
                ChannelColumnVarietyIds.put(json4);
                ChannelColumnVarietyIds.put(json5);
                ChannelColumnVarietyIds.put(json6);

            }
            break;
            case "11":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                switch (columnid) {
                    case 5:
                        json.put("Columnid", "057");
                        json2.put("Columnid", "058");
                        json3.put("Columnid", "076");
                        break;
                    case 1:
                        json.put("Columnid", "110");
                        json2.put("Columnid", "108");
                        break;
                    case 2:
                        json.put("Columnid", "063");
                        break;
                    case 3:
                        json.put("Columnid", "061");
                        break;
                    case 4:
                        json.put("Columnid", "106");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);
            }
            break;
            case "15":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                switch (columnid) {
                    case 5:
                        json.put("Columnid", "057");
                        json2.put("Columnid", "058");
                        json3.put("Columnid", "076");
                        break;
                    case 1:
                        json.put("Columnid", "110");
                        break;
                    case 2:
                        json.put("Columnid", "063");
                        break;
                    case 3:
                        json.put("Columnid", "061");
                        break;
                    case 4:
                        json.put("Columnid", "106");
                        json2.put("Columnid", "114");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);
            }
            break;
            case "08":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                switch (columnid) {
                    case 5:
                        json.put("Columnid", "057");
                        json2.put("Columnid", "058");
                        break;
                    case 1:
                        json.put("Columnid", "108");
                        break;
                    case 2:
                        json.put("Columnid", "063");
                        break;
                    case 3:
                        json.put("Columnid", "061");
                        break;
                    case 4:
                        json.put("Columnid", "106");
                        json2.put("Columnid", "114");
                        json3.put("Columnid", "266");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);
            }
            break;
            case "17":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                switch (columnid) {
                    case 5:
                        json.put("Columnid", "057");
                        json2.put("Columnid", "058");
                        break;
                    case 1:
                        json.put("Columnid", "108");
                        break;
                    case 2:
                        json.put("Columnid", "162");
                        break;
                    case 3:
                        json.put("Columnid", "061");
                        break;
                    case 4:
                        json.put("Columnid", "106");
                        json2.put("Columnid", "114");
                        json3.put("Columnid", "266");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);
            }
            break;
            case "19":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);

                // Column 2 fills both objects, while column 1 leaves the second with Channelid
                // only.
                switch (columnid) {
                    case 2:
                        json.put("Columnid", "057");
                        json2.put("Columnid", "059");
                        break;
                    case 1:
                        json.put("Columnid", "106");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);

            }
            break;
            case "01":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                JSONObject json4 = new JSONObject();
                JSONObject json5 = new JSONObject();
                JSONObject json6 = new JSONObject();
                JSONObject json7 = new JSONObject();
                JSONObject json8 = new JSONObject();
                JSONObject json9 = new JSONObject();
                JSONObject json10 = new JSONObject();
                JSONObject json11 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                json4.put("Channelid", channelid);
                json5.put("Channelid", channelid);
                json6.put("Channelid", channelid);
                json7.put("Channelid", channelid);
                json8.put("Channelid", channelid);
                json9.put("Channelid", channelid);
                json10.put("Channelid", channelid);
                json11.put("Channelid", channelid);
                // The widest table: column 3 fills all eleven objects, while column 5 fills only
                // the first and the other ten carry Channelid alone.
                switch (columnid) {
                    case 1:
                        json.put("Columnid", "044");
                        json2.put("Columnid", "184");
                        break;
                    case 2:
                        json.put("Columnid", "011");
                        json2.put("Columnid", "013");
                        json3.put("Columnid", "012");
                        json4.put("Columnid", "041");
                        json5.put("Columnid", "014");
                        break;
                    case 3:
                        json.put("Columnid", "016");
                        json2.put("Columnid", "017");
                        json3.put("Columnid", "018");
                        json4.put("Columnid", "031");
                        json5.put("Columnid", "019");
                        json6.put("Columnid", "020");
                        json7.put("Columnid", "021");
                        json8.put("Columnid", "022");
                        json9.put("Columnid", "023");
                        json10.put("Columnid", "024");
                        json11.put("Columnid", "026");
                        break;
                    case 4:
                        json.put("Columnid", "028");
                        json2.put("Columnid", "029");
                        json3.put("Columnid", "033");
                        json4.put("Columnid", "034");
                        break;
                    case 5:
                        json.put("Columnid", "030");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);
                ChannelColumnVarietyIds.put(json4);
                ChannelColumnVarietyIds.put(json5);
                ChannelColumnVarietyIds.put(json6);
                ChannelColumnVarietyIds.put(json7);
                ChannelColumnVarietyIds.put(json8);
                ChannelColumnVarietyIds.put(json9);
                ChannelColumnVarietyIds.put(json10);
                ChannelColumnVarietyIds.put(json11);
            }
            break;
            case "25":
            {
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                JSONObject json3 = new JSONObject();
                JSONObject json4 = new JSONObject();
                JSONObject json5 = new JSONObject();
                JSONObject json6 = new JSONObject();
                JSONObject json7 = new JSONObject();
                json.put("Channelid", channelid);
                json2.put("Channelid", channelid);
                json3.put("Channelid", channelid);
                json4.put("Channelid", channelid);
                json5.put("Channelid", channelid);
                json6.put("Channelid", channelid);
                json7.put("Channelid", channelid);
                // Column 3 fills six of the seven objects; the seventh always carries Channelid
                // alone.
                switch (columnid) {
                    case 1:
                        json.put("Columnid", "109");
                        break;
                    case 2:
                        json.put("Columnid", "053");
                        break;
                    case 3:
                        json.put("Columnid", "287");
                        json2.put("Columnid", "111");
                        json3.put("Columnid", "112");
                        json4.put("Columnid", "113");
                        json5.put("Columnid", "171");
                        json6.put("Columnid", "172");
                        break;
                    case 4:
                        json.put("Columnid", "050");
                        json2.put("Columnid", "051");
                        json3.put("Columnid", "052");
                        break;
                }

                ChannelColumnVarietyIds.put(json);
                ChannelColumnVarietyIds.put(json2);
                ChannelColumnVarietyIds.put(json3);
                ChannelColumnVarietyIds.put(json4);
                ChannelColumnVarietyIds.put(json5);
                ChannelColumnVarietyIds.put(json6);
                ChannelColumnVarietyIds.put(json7);
            }
            break;

        }
    }

    /**
     * Shows a yes/no dialog naming the chosen channel and column. Confirming sends the request
     * through sendDingZhi; cancelling just closes the dialog without a request.
     */
    private void initChooseDialog(RxTitleBean rxTitleBean) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("是否定制" + rxTitleBean.getChannelName() + " " + rxTitleBean.getColumnName());
        builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Passes the channel id and the column name, not the column id.
                sendDingZhi(rxTitleBean.getChannelid(), rxTitleBean.getColumnName());
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Adds the given channel and name to the customised list. onNext shows the server message as a
     * toast, and onCompleted then fetches the list again through GetDingZhiNews. A failure is only
     * logged and triggers no reload.
     */
    private void sendDingZhi(String id, String name) {
        netSubscription = NetWork.getisDinzhi(getActivity()).getDingZhi(paramFactory.creaZiXun(id, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResults>() {
                    @Override
                    public void onCompleted() {
                        GetDingZhiNews();
                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onNext(BaseResults results) {
                        Toast.makeText(getActivity(), results.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("TAG2222", e.getMessage());
                    }
                });
        addSubscription(netSubscription);
    }

    /**
     * Wires pull-to-refresh and the scroll listener. Must run after init, since the listener needs
     * mLayoutManager and the refresh handler uses ziXunAdapter.
     */
    private void initRefresh() {
        swipeRefreshWidget.setColorSchemeColors(Color.RED);
        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; for getHotNews and getData, their loading
                // dialog shows progress instead.
                swipeRefreshWidget.setRefreshing(false);

                ziXunAdapter.setAdsId("2", "0");
                // Reset so that a later load-more continues from page 2.
                cuurent_page = 1;

                // Refresh reloads whatever the list currently shows: the hot or column list in
                // mode 1, the customised list otherwise.
                if (TYPE == ADPTYPE_ZIXUN) {
                    if (isJuJiao) {
                        try {
                            getHotNews(ChannelIds, 1, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        getData(1, "");
                    }
                } else {

                    GetDingZhiNews();

                }
            }
        });
        // LoadMoreDataListener calls back into loadMoreData on this fragment. It also receives
        // returntop and the activity, which must be an AppCompatActivity for this cast to succeed.
        zixunRecyclerView.addOnScrollListener(new LoadMoreDataListener(mLayoutManager, (AppCompatActivity) getActivity(), returntop).setOnLoadMoreDataListener(this));
    }

    /**
     * Routes a list response into the adapter. flag is the page number, so page 1 replaces the
     * rows and any later page appends; an object that is not a NewsResults leaves the list
     * unchanged.
     */
    private void setData(Object o, int flag) {
        if (o instanceof NewsResults) {
            if (flag == 1) {
                ziXunAdapter.setDatas(((NewsResults) o).newses);
            } else {
                ziXunAdapter.setMoreDatas(((NewsResults) o).newses);
            }
        }
    }

    /**
     * Callback from LoadMoreDataListener. It fetches the next page only when itemcount is 0 and
     * total plus one equals the adapter's item count, for example total 20 with 21 adapter rows;
     * getMoreData then enforces the ten-page limit.
     */
    @Override
    public void loadMoreData(int itemcount, int total) {

        if (itemcount == 0 && total + 1 == ziXunAdapter.getItemCount()) {
            try {
                getMoreData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds the detail-page URL for a news item into URL_FLAG. The URL always ends with "&GUID=",
     * followed by App.GUID when it is set and by nothing when it is null. onActivityResult looks
     * for that suffix when it refreshes the GUID.
     */
    private void seUrl(News news){
        URL_FLAG = ProjectConfig.BASEURL
                + "index.php?mod=news&action=GetNewsOrMrhqHtml" + "&id="
                + news.getNewsid() + "&SignCS=" + App.SIGNCS + "&type=1" + "&GUID=";
        if (App.GUID != null) {
            URL_FLAG += App.GUID;
        }
    }
    /**
     * Handles the return from the check started with request code 1001. Only result code 1 opens
     * the detail page in HtmlActivity, passing the URL, the title and needPay 1 as extras; any
     * other result does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        if (resultCode == 1 && requestCode == 1001) {
            // Cuts URL_FLAG right after the 6 characters of "&GUID=" and appends the current
            // App.GUID, so a GUID set during the check is used. For example, "...&GUID=old"
            // becomes "...&GUID=" plus the new value, or ends at "&GUID=" when App.GUID is null.
            URL_FLAG = URL_FLAG.substring(0, URL_FLAG.lastIndexOf("&GUID=") + 6) + (App.GUID != null ? App.GUID : "");
            bundle.putString("url", URL_FLAG);
            bundle.putString("titelname", title);
            bundle.putInt("needPay", 1);
            intent.putExtras(bundle);
            intent.setClass(getActivity(), HtmlActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Binds views before init, since init uses them, and reads TYPE first so init builds the right
     * mode. The arguments must be present; a missing ADAPTERTYPE key gives 0 from Bundle.getInt,
     * which matches neither mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, null);
        ButterKnife.bind(this, view);
        TYPE = getArguments().getInt(ADAPTERTYPE);
        init();
        initRefresh();

        return view;
    }

    /**
     * In mode 2, sets the activity's titleName text to the two resource strings joined together;
     * the activity's layout must contain that view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (TYPE == ADPTYPE_DINGZHIZIXUN) {
            ((TextView) getActivity().findViewById(R.id.titleName)).setText(getResources().getString(R.string.zixun) + getResources().getString(R.string.dingzhi));
        }
    }

    /**
     * Each start subscribes to the bus again, and onStop releases that subscription, so a
     * start/stop cycle never leaves two active.
     */
    @Override
    public void onStart() {
        super.onStart();
        initEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Checked for null because the field is only set once onStart has run.
        if (eventBusSubscription != null && !eventBusSubscription.isUnsubscribed()) {
            eventBusSubscription.unsubscribe();
        }
    }


}
