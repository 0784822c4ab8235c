/*
 * Drives one RecyclerView that switches between four tabs: a paged market list, a summary list, a
 * paged news list, and a view of the user's subscriptions where items can be cancelled. Tab
 * switches and item taps arrive as objects on RxBus. They are subscribed in onStart, dropped in
 * onStop, and dispatched by type to tab loaders, detail activities or a cancel-confirmation
 * dialog. Each loader runs its request on the io scheduler, handles results on the main thread,
 * and passes them to the single shared adapter after setting its type. current_page and
 * current_position are shared by the loaders, pull-to-refresh and the scroll listener. init() must
 * run before any of them because it creates the adapter, the entity and the dialog helper.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.MainActivity;
import cn.bravidor.handinfo.Activity.MaketListLevel3Activity;
import cn.bravidor.handinfo.Activity.PriceHuiZongDetailActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.DingZhiRecycViewAdapter;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongResults;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongs;
import cn.bravidor.handinfo.bean.ErWeiMa;
import cn.bravidor.handinfo.bean.MaketListResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.News2Results;
import cn.bravidor.handinfo.bean.News2s;
import cn.bravidor.handinfo.bean.Preice2List;
import cn.bravidor.handinfo.bean.Price2Results;
import cn.bravidor.handinfo.bean.QuDinZhiMessageResult;
import cn.bravidor.handinfo.bean.QuDinZhiMessages;
import cn.bravidor.handinfo.bean.QuDingZhiEntity;
import cn.bravidor.handinfo.bean.QuDingZhiHomePage;
import cn.bravidor.handinfo.bean.QuDingZhiInfoList;
import cn.bravidor.handinfo.bean.QuDingZhiInfoListResults;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;
import cn.bravidor.handinfo.config.Config;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.impl.LoadMoreDataListener;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CustomizedFragment extends BaseFragment {
    private static final String TAG = "CustomizedFragment";
    @BindView(R.id.custom_linearlayout)
    FrameLayout customLinearLayout;
    @BindView(R.id.mustomized_recyclerView)
    RecyclerView mustomized_recyclerView;
    @BindView(R.id.customent_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.returntop)
    ImageButton returntop;
    /**
     * Created in init() and also handed to the load-more scroll listener, so it must exist before
     * initRefreshfresh runs.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Tab identifiers stored in current_position, passed to the adapter's setType and carried by
     * the menu entries, so the four values must stay distinct.
     */
    public static final int TYPE_HQ = 1;
    public static final int TYPE_HZ = 2;
    public static final int TYPE_ZX = 3;
    public static final int TYPE_QDZ = 4;//趋定制界面
    /**
     * Selected tab, one of the TYPE_ constants; it starts at TYPE_HQ, so onResume reloads the
     * market list before any tab has been picked.
     */
    private int current_position = 1;
    /**
     * Channel id of the last market subscription whose cancellation was confirmed; written just
     * before cancelHangQing is called.
     */
    String channelId = null;
    private LoadingDialogUtil loadingDialogUtil;
    private FragmentManager fragmentManager;
    private List<MenuBean> menus;
    private DingZhiRecycViewAdapter madapter2;  //定制适配器
    /**
     * Holds the four lists of the subscription tab. getData's responses fill it one list at a time
     * and it is reused across reloads, so a list keeps its old contents until its own response
     * replaces it.
     */
    private QuDingZhiEntity entity;
    /**
     * 1-based page for the paged HQ and ZX loaders; load-more raises it to at most 10 and a failed
     * request lowers it again.
     */
    private int current_page = 1;
    private rx.Subscription eventBusSubscription;
    /**
     * Shared callback for the four cancel requests; initSubscriber rebuilds it before each
     * cancellation, so it is null until the first one is confirmed.
     */
    private rx.Subscriber subscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customeized, null);
        ButterKnife.bind(this, view);

        // Without a GUID the view is returned with no adapter or listeners set up; setNeedLogin
        // gets request code 1008, the code onActivityResult checks before running init().
        if (App.GUID == null) {
            setNeedLogin(1008);
        } else {
            init();
            // Loads the market tab, with the loading dialog, once the view is bound.
            initTabMenu(1);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the HQ and QDZ tabs reload on resume. HQ reloads from page 1, replacing the list.
        // HZ and ZX keep the data they already show.
        if (App.GUID != null) {
            if (current_position == TYPE_QDZ) {
                getData();
            } else if (current_position == TYPE_HQ) {
                current_page = 1;
                getCustomeized_Maket();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 is handled. With request 1008 and a GUID now set, the fragment is set
        // up and the market page at current_page is loaded without the loading dialog; any other
        // request code, or a still-missing GUID, opens MainActivity instead.
        if (resultCode == 1) {
            if (requestCode == 1008 && App.GUID != null) {
                init();
                getCustomeized_Maket();
            } else {
                startActivity(new Intent(getActivity(), MainActivity.class));
            }
        }
    }

    private void init() {
        returntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mustomized_recyclerView.smoothScrollToPosition(0);
            }
        });
        loadingDialogUtil = LoadingDialogUtil.newInstance();
        entity = new QuDingZhiEntity();
        fragmentManager = getFragmentManager();
        //初始化菜单数据
        initMenu();
        //初始化适配器
        initAdapter();
        // Ordering matters here: menus had to be filled before initAdapter passed them to the
        // adapter, and the layout manager must exist before initRefreshfresh builds its scroll
        // listener with it.
        mLayoutManager = new MyLinearLayoutManager2(getActivity());
        mustomized_recyclerView.setLayoutManager(mLayoutManager);
        mustomized_recyclerView.setAdapter(madapter2);
        initRefreshfresh();
    }

    private void initSubscriber() {
        // One-element array so the anonymous subscriber's onNext can store the server message for
        // onCompleted; a plain local could not be reassigned from inside the inner class.
        final String[] message = {""};
        // A new subscriber is built each time because an RxJava 1 Subscriber stops receiving
        // events once it has completed or been unsubscribed, so one instance cannot serve a second
        // cancel request.
        subscriber = new rx.Subscriber() {
            @Override
            public void onCompleted() {
                // Shows the message from the last onNext (empty if none arrived), then reloads all
                // four subscription lists so the tab reflects the cancellation; onError reloads
                // nothing.
                ToastUtil.showMsg_By_String(getActivity(), message[0], 0);
                //刷新页面
                getData();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                NetWorkTools.NetException(getActivity(), e, getView());
            }

            @Override
            public void onNext(Object o) {
                // The cast expects every cancel endpoint to emit a BaseResults subclass.
                BaseResults baseResults = (BaseResults) o;
                message[0] = baseResults.getMessage();
            }
        };
    }

    private void initRefreshfresh() {
        swipeRefreshLayout.setColorSchemeColors(Color.RED);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull spinner is hidden immediately rather than when the reload finishes.
                swipeRefreshLayout.setRefreshing(false);
                current_page = 1;
                // initTabMenu also resets current_page and reapplies the footer setting for the
                // current tab before reloading it.
                initTabMenu(current_position);
                // Puts back the same ad ids initAdapter sets.
                madapter2.setAdsId("4", "0");
            }
        });
        mustomized_recyclerView.addOnScrollListener(new LoadMoreDataListener(mLayoutManager, (AppCompatActivity) getActivity(), returntop)
                .setOnLoadMoreDataListener(new LoadMoreDataListener.OnLoadMoreDataListener() {
                    @Override
                    public void loadMoreData(int start, int end) {
                        // More is requested only when the listener reports a window starting at 0
                        // and ending at the adapter's last index; other callbacks are ignored.
                        if (start == 0 && end == madapter2.getItemCount() - 1) {
                            switch (current_position) {
                                case TYPE_HQ:
                                    // Paging stops after page 10: with current_page at 9 the next
                                    // scroll loads page 10, and at 10 a "no more" toast appears
                                    // instead.
                                    if (current_page <= 9) {
                                        ++current_page;
                                        getCustomeized_Maket();
                                    } else {
                                        ToastUtil.showMsg_By_String(getActivity(), "已经没有更多了", 0);
                                    }
                                    break;
                                // The summary and subscription tabs load everything in one go and
                                // have footer refresh turned off, so they never page.
                                case TYPE_HZ:
                                    break;
                                case TYPE_ZX:
                                    if (current_page <= 9) {
                                        ++current_page;
                                        getInfoList_Maket();
                                    } else {
                                        ToastUtil.showMsg_By_String(getActivity(), "已经没有更多了", 0);
                                    }
                                    break;
                                case TYPE_QDZ:
                                    break;
                            }
                        }
                    }
                }));
    }

    private void initAdapter() {
        madapter2 = new DingZhiRecycViewAdapter(getActivity(), fragmentManager);
        madapter2.isNeedHeader(true);
        madapter2.addHeaderView(R.layout.view_dingzhi_header);
        madapter2.setAdsId("4", "0");
        madapter2.setMenuItem(menus, 4, 1, true);
        madapter2.isNeedAdsAndMenu(true, true);
        madapter2.isNeedFooterRefresh(true);
        madapter2.isNeedHeader(true);
        // Starts in the market layout; each show method, and the QDZ branch of initTabMenu, later
        // switch the type to match the data given.
        madapter2.setType(TYPE_HQ);
    }

    private void initMenu() {
        menus = new ArrayList<>();
        // Each entry's third argument is a TYPE_ constant, the same values initTabMenu switches
        // on.
        menus.add(new MenuBean(getActivity().getString(R.string.hangqing), R.drawable.ic_menu_hangqing, TYPE_HQ));
        menus.add(new MenuBean(getActivity().getResources().getString(R.string.huizong), R.drawable.ic_menu_huizong, TYPE_HZ));
        menus.add(new MenuBean(getActivity().getResources().getString(R.string.zixun), R.drawable.ic_menu_zixun, TYPE_ZX));
        menus.add(new MenuBean(getActivity().getResources().getString(R.string.qudingzhi), R.drawable.ic_menu_dingzhi, TYPE_QDZ));
    }

    private void initTabMenu(int posiotion) {
        // Every tab switch starts from page 1 with the footer on; the HZ and QDZ branches then
        // turn it off. A value outside the four types only updates these fields and loads nothing.
        current_page = 1;
        current_position = posiotion;
        madapter2.isNeedFooterRefresh(true);
        switch (posiotion) {
            case TYPE_HQ:
                // Only the market branch opens the dialog here; the HZ and ZX loaders open it
                // themselves, and getData shows none.
                loadingDialogUtil.initShowDialog(getActivity());
                getCustomeized_Maket();
                break;
            case TYPE_HZ:
                madapter2.isNeedFooterRefresh(false);
                getJiaGeHuiZong();
                break;
            case TYPE_ZX:
                getInfoList_Maket();
                break;
            case TYPE_QDZ:
                madapter2.isNeedFooterRefresh(false);
                // The QDZ type is set before the request because getData's completion hands over
                // the entity without setting a type, unlike the show methods.
                madapter2.setType(TYPE_QDZ);
                getData();
                break;
        }
    }

    private void initEventBus() {
        // Receives every object posted on RxBus and dispatches by runtime type, ignoring unmatched
        // types. The subscription is stored so onStop can end it, so posts are handled only while
        // the fragment is started.
        addSubscription(
                eventBusSubscription = RxBus.getDefault().toObservable(Object.class).
                        subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if (o instanceof MenuBean) {
                                    int position = ((MenuBean) o).getPoistion();
                                    // A menu tap reloads the tab whose type the bean carries.
                                    initTabMenu(position);
                                } else
                                if (o instanceof CustomMaketBean) {
                                    Intent intent = new Intent(getActivity(), MaketListLevel3Activity.class);
                                    CustomMaketBean maketLists = (CustomMaketBean) o;
                                    intent.putExtra("cityname", maketLists.getCityname());
                                    // The pz_ids extra is left out entirely when the bean's id is
                                    // null.
                                    if (maketLists.getPinZhongid() != null) {
                                        intent.putExtra("pz_ids", maketLists.getPinZhongid());
                                    }
                                    intent.putExtra("title", maketLists.getNtitle());
                                    intent.putExtra("date", maketLists.getNdate());
                                    Bundle mbundle = new Bundle();
                                    // The ErWeiMa bundled under "erweimaflag" carries the item's
                                    // news id with ntype "2".
                                    ErWeiMa erWeiMa = new ErWeiMa();
                                    erWeiMa.newsid = maketLists.getNewsid();
                                    erWeiMa.ntype = "2";
                                    mbundle.putSerializable("erweimaflag", erWeiMa);
                                    intent.putExtras(mbundle);
                                    startActivity(intent);
                                } else
                                if (o instanceof DingZhiPriceHuiZongs.PinZhongNamesBean) {
                                    Intent intent = new Intent(getActivity(), PriceHuiZongDetailActivity.class);
                                    String pingming = ((DingZhiPriceHuiZongs.PinZhongNamesBean) o).getPingZhongName();
                                    intent.putExtra("pingming", pingming);
                                    startActivity(intent);
                                } else
                                if (o instanceof News2s.NewsListBean) {
                                    Intent intent1 = new Intent(getActivity(), HtmlActivity.class);
                                    // The detail URL is BASEURL plus the news id, SIGNCS and GUID
                                    // as query parameters with type=1. It goes both as an extra
                                    // and in the bundle under the same key, so putExtras leaves
                                    // the same value, while needPay travels only in the bundle.
                                    String url = ProjectConfig.BASEURL + "index.php?mod=news&action=GetNewsOrMrhqHtml&id=" + ((News2s.NewsListBean) o).getNewsid() + "&SignCS=" + App.SIGNCS + "&type=1&GUID=" + App.GUID;
                                    intent1.putExtra("url", url);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putInt("needPay",1);
                                    intent1.putExtras(bundle);
                                    intent1.putExtra("newsTitle", ((News2s.NewsListBean) o).getTitle());
                                    intent1.putExtra("titelname", getResources().getString(R.string.zixundetail));
                                    startActivity(intent1);
                                } else
                                if (o instanceof QuDingZhiInfoList || o instanceof Preice2List || o instanceof QuDingZhiMakets.CityPinZhongIDsBean || o instanceof QuDinZhiMessages) {
                                    cancleDingZhi(o);
                                }
                            }
                        })
        );
    }

    /**
     * 取消定制
     */
    private void cancleDingZhi(final Object object) {
        // Default text is "you will cancel the subscription" followed by a per-type description;
        // the SMS branch replaces it with its own full sentence.
        String message = "您将取消定制";
        if (object instanceof QuDingZhiInfoList) {
            // The channel's display name is looked up in Config.PINDAPMAP by the item's channel
            // value and cast to String.
            String type = (String) Config.PINDAPMAP.get(((QuDingZhiInfoList) object).getPinDao());
            String title = ((QuDingZhiInfoList) object).getNColumn();
            message += type + title + "资讯";
        } else if (object instanceof Preice2List) {
            String name = ((Preice2List) object).getPingZhongName();
            message += name + "价格汇总";
        } else if (object instanceof QuDingZhiMakets.CityPinZhongIDsBean) {
            String cityName = ((QuDingZhiMakets.CityPinZhongIDsBean) object).getCityName();
            String pinZhongName = ((QuDingZhiMakets.CityPinZhongIDsBean) object).getPinZhongName();
            message += cityName + "市场 " + pinZhongName + "价格行情";
        } else if (object instanceof QuDinZhiMessages) {
            QuDinZhiMessages mSMS = (QuDinZhiMessages) object;
            String cityname = mSMS.getCityName();
            String caizhi = mSMS.getCaiZhi();
            String guige = mSMS.getGuiGe();
            String pinming = mSMS.getPinMing();

            //处理规格显示
            String regex="(.{4})";
            // Inserts a space after every group of 4 characters: "12345678" becomes "1234 5678 "
            // and "123456" becomes "1234 56"; guige must be non-null here.
            guige = guige.replaceAll(regex, "$1 ");
            System.out.println(guige);

            message = "您将取消订阅" + cityname + "市场 " + caizhi + " " + guige + " " + pinming;

        }
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("提示!");
        alert.setMessage(message);
        // Nothing is sent until the user confirms; the negative button only dismisses the dialog.
        alert.setPositiveButton(getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确定
                initSubscriber();
                // initSubscriber has just replaced the shared subscriber, so the request below
                // reports to a fresh one whose completion reloads the subscription tab.
                if (object instanceof QuDingZhiInfoList) {
                    cancelInfo(((QuDingZhiInfoList) object).getPinDao(), ((QuDingZhiInfoList) object).getNColumn());
                } else if (object instanceof Preice2List) {
                    cancelHuiZong(((Preice2List) object).getPingZhongName());
                } else if (object instanceof QuDingZhiMakets.CityPinZhongIDsBean) {
                    try {
                        // The channel id is kept in the field before the request, and market
                        // cancellations pass "3" as the market type.
                        channelId = ((QuDingZhiMakets.CityPinZhongIDsBean) object).getChannelId();
                        Log.e("sssssss", channelId);
                        cancelHangQing("3", ((QuDingZhiMakets.CityPinZhongIDsBean) object).getCityName(),
                                ((QuDingZhiMakets.CityPinZhongIDsBean) object).getPinZhongID(), channelId);
                    } catch (JSONException e) {
                        // A JSONException from cancelHangQing is only printed; the dialog has
                        // already closed.
                        e.printStackTrace();
                    }
                } else if (object instanceof QuDinZhiMessages) {
                    quXiaoSms(((QuDinZhiMessages) object).getId());
                }
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.cancel), null);
        alert.show();
    }

    private void getData() {

        // Sends the four subscription-list requests at once and merges them, so responses arrive
        // in whatever order they complete and setDate sorts each into its entity slot. onCompleted
        // fires only after all four have completed, and only then is the entity passed to the
        // adapter.
        addSubscription(
                netSubscription = Observable
                        .merge(NetWork.getisDinzhi(getActivity()).getQuDingZhiMaket(ParamFactory.createFratory().createDingZhiMaket()),
                                NetWork.getPriceHuiZongApi(getActivity()).getPriceList2(ParamFactory.createFratory().createDingZhiJieGeHuiZong()),
                                NetWork.getisDinzhi(getActivity()).getQuDingZhiInfoList(ParamFactory.createFratory().createDingZhiInfo()),
                                NetWork.getSmsList(getActivity()).GetSmsList(ParamFactory.createFratory().creaGetSmsList()))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                            }
                        })
                        .subscribe(new rx.Subscriber() {
                            @Override
                            public void onCompleted() {
                                swipeRefreshLayout.setRefreshing(false);
                                madapter2.setQuDingZhiDatas(entity);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If any request fails, the merged stream ends here and the
                                // adapter is not updated, although entity may already hold the
                                // lists that did arrive.
                                NetWorkTools.NetException(getActivity(), e, getView());
                                swipeRefreshLayout.setRefreshing(false);
                                e.getMessage();
                            }

                            @Override
                            public void onNext(Object obj) {
                                setDate(obj);
                            }
                        })
        );
    }

    private void setDate(Object obj) {
        // Markets go to list1, price summaries to list2, news columns to list3 and SMS
        // subscriptions to list4. A null list is stored as empty, so each response received yields
        // a list; other types are ignored.
        if (obj instanceof QuDingZhiHomePage) {
            List<QuDingZhiMakets.CityPinZhongIDsBean> pinzhonglist = ((QuDingZhiHomePage) obj).getMaket;
            if (pinzhonglist != null) {
                entity.setList1(pinzhonglist);
            } else {
                entity.setList1(new ArrayList<QuDingZhiMakets.CityPinZhongIDsBean>());
            }
        } else if (obj instanceof Price2Results) {
            List<Preice2List> hzList = ((Price2Results) obj).pinZhongs;
            if (hzList != null) {
                entity.setList2(hzList);
            } else {
                entity.setList2(new ArrayList<Preice2List>());
            }
        } else if (obj instanceof QuDingZhiInfoListResults) {
            List<QuDingZhiInfoList> zixunlistitems = ((QuDingZhiInfoListResults) obj).getInfoList;
            if (zixunlistitems != null) {
                entity.setList3(zixunlistitems);
            } else {
                entity.setList3(new ArrayList<QuDingZhiInfoList>());
            }
        } else if (obj instanceof QuDinZhiMessageResult) {
            List<QuDinZhiMessages> list4 = ((QuDinZhiMessageResult) obj).smsList;
            if (list4 != null) {
                entity.setList4(list4);
            } else {
                entity.setList4(new ArrayList<QuDinZhiMessages>());
            }
        }
    }

    /**
     * 取消行情订阅
     */
    public void cancelHangQing(String marketTypeId, String cityName, String pinZhongId, String channelId) throws JSONException {
        // Sends through getDingZhi with the given market type, city, variety and channel; the
        // result goes to the shared subscriber, so initSubscriber must have run first.
        addSubscription(
                netSubscription = NetWork.getisDinzhi(getActivity()).getDingZhi(paramFactory.createDingZhi(marketTypeId, cityName,
                        pinZhongId, channelId, ""))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subscriber)
        );
    }

    /**
     * 取消汇总订阅
     */
    public void cancelHuiZong(String pinZhongName) {
        // Like the other cancel methods, reports through the shared subscriber, which shows the
        // server message and reloads the subscription tab on completion.
        addSubscription(
                netSubscription = NetWork.quxiaoJGHZ(getActivity()).quxiaoJGHZ(paramFactory.creaQXJiaGeHuizong(pinZhongName))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subscriber)
        );
    }

    /**
     * 取消资讯订阅
     */
    public void cancelInfo(String pinDao, String nColumn) {
        // Cancels by channel and column, the same pair shown in the dialog text.
        addSubscription(
                netSubscription = NetWork.quxiaoZiXun(getActivity()).quxiaoZiXun(paramFactory.creaQXZiXun(pinDao, nColumn))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    /**
     * 取消短信订阅
     */
    private void quXiaoSms(String id) {
        // Cancels the SMS subscription by its record id.
        addSubscription(
                netSubscription = NetWork.getSmsList(getActivity()).QuXiaoSms(paramFactory.creaQuXiaoSms(id))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(subscriber));
    }

    /**
     * 加载市场订阅行情
     */
    public void getCustomeized_Maket() {
        // Requests page current_page of the market list. The loading dialog, opened by initTabMenu
        // when there is one, is closed on completion or error, not in onNext.
        addSubscription(
                netSubscription = NetWork.getMaketDetailListAPI(getActivity()).
                        getMaketDetailList(paramFactory.createGetMaketList(null, null,
                                null, String.valueOf(current_page), "100", "1", "11"))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<MaketListResults>() {
                            @Override
                            public void onCompleted() {
                                if (loadingDialogUtil != null) {
                                    loadingDialogUtil.cancelDialog();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure an empty result goes through show(): on page 1 that
                                // clears the list, on later pages it passes an empty list to
                                // setMoreDatas. The page is then stepped back so the next scroll
                                // retries it: page 3 failing leaves current_page at 2, and the
                                // next load-more asks for 3 again.
                                e.printStackTrace();
                                List<CustomMaketBean> maketLists = new ArrayList<>();
                                MaketListResults listResults = new MaketListResults();
                                listResults.maketLists = maketLists;
                                show(listResults);
                                NetWorkTools.NetException(getActivity(), e, getView());
                                if (loadingDialogUtil != null) {
                                    loadingDialogUtil.cancelDialog();
                                }
                                if (current_page > 1) {
                                    current_page--;
                                }
                            }

                            @Override
                            public void onNext(MaketListResults results) {
                                show(results);
                            }
                        })
        );
    }

    /**
     * 加载汇总订阅行情
     */
    private void getJiaGeHuiZong() {
        // The summary is fetched in one request with no page parameter, so each load replaces the
        // list; onNext closes the dialog itself, and onError closes it after showing an empty
        // list.
        loadingDialogUtil.initShowDialog(getActivity());
        addSubscription(
                netSubscription = NetWork.getDingzhiPriceHuiZongList(getActivity()).
                        getJiaGeHuiZongList(paramFactory.createDingZhiJieGeHuiZong())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<DingZhiPriceHuiZongResults>() {
                            @Override
                            public void onCompleted() {
                                Log.e("TAG", "成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                List<DingZhiPriceHuiZongs.PinZhongNamesBean> dingZhiPriceHuiZongs = new ArrayList<>();
                                DingZhiPriceHuiZongResults results = new DingZhiPriceHuiZongResults();
                                results.dingZhiPriceHuiZongs = dingZhiPriceHuiZongs;
                                show2(results);
                                NetWorkTools.NetException(getActivity(), e, getView());
                                if (loadingDialogUtil != null) {
                                    loadingDialogUtil.cancelDialog();
                                }
                                if (current_page > 1) {
                                    current_page--;
                                }
                            }

                            @Override
                            public void onNext(DingZhiPriceHuiZongResults results) {
                                show2(results);
                                loadingDialogUtil.cancelDialog();
                            }
                        })
        );
    }

    /**
     * 加载资讯订阅行情
     */
    public void getInfoList_Maket() {
        // Paged by current_page like the market list, but opens its own loading dialog and closes
        // it in onNext or onError.
        loadingDialogUtil.initShowDialog(getActivity());
        addSubscription(
                netSubscription = NetWork.getInfoList2(getActivity()).
                        getInfoList2(paramFactory.createInfoList2(String.valueOf(current_page), "100"))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<News2Results>() {
                            @Override
                            public void onCompleted() {
                                Log.e("TAG", "成功");
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failure handling mirrors the market loader: an empty list
                                // through show3, then current_page stepped back so the same page
                                // is retried.
                                List<News2s.NewsListBean> getNewsList2 = new ArrayList();
                                News2Results results = new News2Results();
                                results.getNewsList2 = getNewsList2;
                                show3(results);
                                NetWorkTools.NetException(getActivity(), e, getView());
                                if (loadingDialogUtil != null) {
                                    loadingDialogUtil.cancelDialog();
                                }
                                if (current_page > 1) {
                                    current_page--;
                                }
                            }

                            @Override
                            public void onNext(News2Results results) {
                                show3(results);
                                loadingDialogUtil.cancelDialog();
                            }
                        })
        );
    }

    private void show(MaketListResults listResults) {
        // The type is set before the data so the adapter treats these as market rows. Page 1
        // replaces the list together with the server message, turning a null list into an empty
        // one; later pages are appended without a message.
        madapter2.setType(TYPE_HQ);
        if (current_page == 1) {
            List<CustomMaketBean> maketListItems = listResults.maketLists;
            if (maketListItems == null) {
                maketListItems = new ArrayList<>();
                MaketListResults mlr = new MaketListResults();
                mlr.maketLists = maketListItems;
                madapter2.setDatasAndMessager(maketListItems, listResults.getMessage());
            } else {
                madapter2.setDatasAndMessager(maketListItems, listResults.getMessage());
            }
        } else {
            madapter2.setMoreDatas(listResults.maketLists);
        }
    }

    private void show2(DingZhiPriceHuiZongResults results2) {
        // Always replaces the whole list, since the summary tab has only one page; a null list
        // becomes empty.
        madapter2.setType(TYPE_HZ);
        List<DingZhiPriceHuiZongs.PinZhongNamesBean> dingZhiPriceHuiZongList = results2.dingZhiPriceHuiZongs;
        if (dingZhiPriceHuiZongList == null) {
            dingZhiPriceHuiZongList = new ArrayList<>();
            DingZhiPriceHuiZongResults dzhz = new DingZhiPriceHuiZongResults();
            dzhz.dingZhiPriceHuiZongs = dingZhiPriceHuiZongList;
            madapter2.setDatasAndMessager(dingZhiPriceHuiZongList, results2.getMessage());
        } else {
            madapter2.setDatasAndMessager(dingZhiPriceHuiZongList, results2.getMessage());
        }
    }

    private void show3(News2Results results3) {
        // Same rule as show, for news items: page 1 replaces the list with the server message, and
        // later pages are appended.
        madapter2.setType(TYPE_ZX);
        if (current_page == 1) {
            List<News2s.NewsListBean> newsList2 = results3.getNewsList2;
            if (newsList2 == null) {
                newsList2 = new ArrayList<>();
                News2Results news2Results = new News2Results();
                news2Results.getNewsList2 = newsList2;
                madapter2.setDatasAndMessager(newsList2, results3.getMessage());
            } else {
                madapter2.setDatasAndMessager(newsList2, results3.getMessage());
            }
        } else {
            madapter2.setMoreDatas(results3.getNewsList2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new bus subscription is made on each start, paired with the unsubscribe in onStop.
        initEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        netUnsubscribe();
        // Ends the bus subscription made in onStart, so posted events are not handled while the
        // fragment is stopped; the check skips it if it has already ended.
        if (!eventBusSubscription.isUnsubscribed()) {
            eventBusSubscription.unsubscribe();
        }
    }
}
