/*
 * Shows a searchable, paged news list for one report type chosen by the TYPE argument.
 * onCreateView builds the channel and column filter in setIds from that argument, then loads page
 * 1. getData reuses that filter for every request, replacing the adapter data for page 1 and
 * appending it for later pages. Pull-to-refresh clears the search and reloads page 1, the search
 * button reloads page 1 with the typed title, and scrolling to the last item requests the next
 * page with the same title. While the fragment is started, News events from RxBus go to
 * isHtmlNeedLogin, and a result with request code 1001 and result code 1 opens HtmlActivity.
 */
package cn.bravidor.handinfo.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.NewsAdapter;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日报和评述fragment
 */

public class RiBaoFragment extends BaseFragment {
    private static final String TAG = "HangQingFragment";
    /**
     * Argument key read by setIds: TYPE_RIBAO selects the five-channel filter, and any other
     * value, such as TYPE_PINGSHU, selects the four-channel one.
     */
    public static final String TYPE = "type";
    public static final String TYPE_RIBAO = "1";
    public static final String TYPE_PINGSHU = "2";

    /**
     * Created in onStart and released in onStop, so RxBus events are handled only while the
     * fragment is started.
     */
    private Subscription eventBusSubscription;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.searchView)
    LinearLayout searchView;
    @BindView(R.id.search_title)
    EditText searchTitle;
    @BindView(R.id.search_bar)
    TextView searchBar;
    private NewsAdapter newsAdapter;

    /**
     * Page number of the last load-more request. It starts at 1, grows in getMoreData and is reset
     * to 1 whenever page 1 is requested.
     */
    private int cuurent_page = 1;
    private LinearLayoutManager mLayoutManager;
    /**
     * Filter array built by setIds and sent with every news request; it stays null if setIds
     * throws.
     */
    private JSONArray ChannelColumnVarietyIds = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_hangqing, null);
        ButterKnife.bind(this, inflate);
        init();
        initRefresh();
        // setIds and the first load share one try block, so a JSONException in setIds also skips
        // the initial getData.
        try {
            setIds();
            getData(1, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inflate;
    }

    /**
     * Requests one page of news filtered by ChannelColumnVarietyIds and TitleStr. Page 1 resets
     * the load-more counter and replaces the adapter data, and any other page is appended. The
     * loading dialog opens on subscribe and is cancelled on either error or completion.
     */
    private void getData(final int page, String TitleStr) {
        if (page == 1) {
            cuurent_page = 1;
        }
        addSubscription(netSubscription = NetWork.getQiHuoShiChangApi(getActivity()).GetNewsList(paramFactory.createHangQing(ChannelColumnVarietyIds, TitleStr, page, ""))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        loadingDialog.initShowDialog(getActivity());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsResults>() {
                    @Override
                    public void call(NewsResults newsResults) {
                        if (page == 1) {
                            newsAdapter.setDatas(newsResults.newses);
                        } else {
                            newsAdapter.setMoreDatas(newsResults.newses);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadingDialog.cancelDialog();
                        NetWorkTools.NetException(getActivity(), throwable, getView());
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        loadingDialog.cancelDialog();
                    }
                }));

    }

    private void getMoreData() {
        // The counter grows before the request: after page 1 it becomes 2, and page 2 is requested
        // with the current search text, so paging stays within the active search.
        ++cuurent_page;
        getData(cuurent_page, searchTitle.getText() + "");
    }

    private void init() {
        searchView.setVisibility(View.VISIBLE);
        newsAdapter = new NewsAdapter(getActivity());
        mLayoutManager = new MyLinearLayoutManager2(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(newsAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
    }

    private void initRefresh() {
        swipeRefreshWidget.setColorSchemeColors(Color.RED);

        swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh drops the search text, so page 1 is reloaded unfiltered; the swipe
                // indicator is turned off at once, and progress is shown by the loading dialog in
                // getData.
                searchTitle.setText("");
                swipeRefreshWidget.setRefreshing(false);
                getData(1, "");
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Last visible adapter position, refreshed on every scroll so onScrollStateChanged can
            // compare it when scrolling stops.
            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // More is loaded only once scrolling has stopped on the final item: with 20 items
                // loaded, a last visible position of 19 gives 19 + 1 == 20 and triggers
                // getMoreData.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition + 1 == newsAdapter.getItemCount()) {
                    getMoreData();
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initEventBus() {
        // Each News posted on RxBus goes to isHtmlNeedLogin with "1", and the empty error action
        // ignores bus errors.
        eventBusSubscription = RxBus.getDefault().toObservable(News.class).subscribe(new Action1<News>() {
            @Override
            public void call(News s) {
                isHtmlNeedLogin(s, "1");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        initEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Relies on onStart having set eventBusSubscription; each start creates a new
        // subscription, and this call releases it.
        eventBusSubscription.unsubscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // Only result code 1 for request 1001 opens HtmlActivity, with URL_FLAG and title from the
        // base class and needPay set to 1; any other result is ignored.
        if (resultCode == 1 && requestCode == 1001) {
            bundle.putString("url", URL_FLAG);
            bundle.putString("title", title);
            bundle.putInt("needPay", 1);
            bundle.putInt("needPay", 1);
            intent.putExtras(bundle);
            intent.setClass(getActivity(), HtmlActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 根据传过来的类型判断,如果是TYPE_RIBAO就是频道vid为02,04,11,08,01的,如果是TYPE_PINGSHU就是02,04,11,08
     */
    private void setIds() throws JSONException {

        JSONArray jsonArray = new JSONArray();
        // Needs arguments carrying TYPE, as newInstance sets them; with no arguments this line
        // throws NullPointerException, and with no TYPE value the equals check below does.
        Log.e(TAG, "此时的type:" + getArguments().getString(TYPE));
        if (getArguments().getString(TYPE).equals(TYPE_RIBAO)) {
            // Each entry is an object with Channelid and Columnid, and this branch puts five
            // objects, all with Columnid 185, into the array in the order 02, 04, 11, 08, 01.
            JSONObject jsonObject_02 = new JSONObject();
            jsonObject_02.put("Channelid", "02");
            jsonObject_02.put("Columnid", "185");
            JSONObject jsonObject_04 = new JSONObject();
            jsonObject_04.put("Channelid", "04");
            jsonObject_04.put("Columnid", "185");
            JSONObject jsonObject_11 = new JSONObject();
            jsonObject_11.put("Channelid", "11");
            jsonObject_11.put("Columnid", "185");
            JSONObject jsonObject_08 = new JSONObject();
            jsonObject_08.put("Channelid", "08");
            jsonObject_08.put("Columnid", "185");
            JSONObject jsonObject_01 = new JSONObject();
            jsonObject_01.put("Channelid", "01");
            jsonObject_01.put("Columnid", "185");
            jsonArray.put(jsonObject_02);
            jsonArray.put(jsonObject_04);
            jsonArray.put(jsonObject_11);
            jsonArray.put(jsonObject_08);
            jsonArray.put(jsonObject_01);
        } else {
            // The other branch uses Columnid 196 for four channels, and only the 04 entry carries
            // an extra VarietyId.
            JSONObject jsonObject_02 = new JSONObject();
            jsonObject_02.put("Channelid", "02");
            jsonObject_02.put("Columnid", "196");
            JSONObject jsonObject_04 = new JSONObject();
            jsonObject_04.put("Channelid", "04");
            jsonObject_04.put("Columnid", "196");
            jsonObject_04.put("VarietyId", "c13");
            JSONObject jsonObject_11 = new JSONObject();
            jsonObject_11.put("Channelid", "11");
            jsonObject_11.put("Columnid", "196");
            JSONObject jsonObject_08 = new JSONObject();
            jsonObject_08.put("Channelid", "08");
            jsonObject_08.put("Columnid", "196");
            jsonArray.put(jsonObject_02);
            jsonArray.put(jsonObject_04);
            jsonArray.put(jsonObject_11);
            jsonArray.put(jsonObject_08);
        }

        // Assigned only after the whole array is built, so a JSONException leaves the field
        // unchanged.
        ChannelColumnVarietyIds = jsonArray;
    }

    /*
     * 创建带类型参数的实例
     * */
    public static RiBaoFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        RiBaoFragment fragment = new RiBaoFragment();
        // The type travels in the arguments Bundle, which setIds reads when the view is created.
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.search_bar)
    public void onClick() {
        // A search always starts again from page 1, which also resets the load-more counter.
        getData(1, searchTitle.getText() + "");
    }
}
