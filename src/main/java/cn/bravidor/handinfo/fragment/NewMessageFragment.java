/*
 * Shows the current user's SMS messages grouped by send date in a pull-to-refresh list, with an ad
 * banner in the list header and a date text above the list that follows scrolling. onCreateView
 * binds the views and runs _initAll, which builds the adapter and presenter, configures the list,
 * adds the header and sends the first request. getSmsData fetches the messages, and initData
 * regroups them into listList with keys counted from 1 in arrival order. That one map feeds both
 * the adapter and the scroll listener that sets the date text. A refresh repeats the message and
 * ad requests, and onAdsLoadComplete swaps the toolbar and app bar depending on whether ads came
 * back.
 */
package cn.bravidor.handinfo.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.dateListAdapter;
import cn.bravidor.handinfo.bean.Ad;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.DaunXinResult;
import cn.bravidor.handinfo.bean.DuanxinLists;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.network.api.DuanXinApi;
import cn.bravidor.handinfo.tools.DateTools;
import cn.bravidor.handinfo.tools.RecycleViewDivider;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import app.net.callback.SimpleSubscriber;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * toolbar and appBarLayout, used below, are not declared here and come from MainFragment.
 */
public class NewMessageFragment extends MainFragment {

    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView((R.id.returntop))
    ImageButton returntop;
    @BindView(R.id.smstxt)
    TextView smstxt;
    @BindView(R.id.titleBar_ll)
    LinearLayout mappBarLayout;
    private LinearLayoutManager layoutManager;
    private dateListAdapter mAdapter;
    BasePresenter mPresenter;
    private ApiRequest smsApi;
    //记录当前第一个item的position
    private int nowpos = 0;
    //广告视图
    private AdsView adsView;
    //记录数据
    private Map<Integer,List<DuanxinLists.ResultsBean>> listList = new HashMap<>();


    /**
     * Hides the title bar and the date text until the list scrolls, and creates mAdapter and
     * mPresenter, which the later init steps need. The scroll listener reads layoutManager, which
     * is only assigned in _initRecycleView; this holds because onScrolled fires only after the
     * list is laid out.
     */
    private void _init(){
        mappBarLayout.setVisibility(View.GONE);
        mAdapter = new dateListAdapter(getActivity());
        mPresenter = new BasePresenter(this);
        smstxt.setVisibility(View.GONE);
        // setMargins takes raw pixels, so the list sits 20 px below the top whatever the screen
        // density.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 20, 0, 0);
        mRecyclerView.setLayoutParams(layoutParams);
        Date date=new Date();
        // format is captured by the scroll listener and renders the header date in this pattern.
        DateFormat format=new SimpleDateFormat("yyyy年MM月dd日");
        //当recycleview滚动的时候，头部的日期文本也要随之变化
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every position above 0 is moved down by one before it is used as a listList key,
                // so position 3 reads group 2; position 0 stays 0 and clears the text.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();

                if(firstPosition != -1 && firstPosition != 0){
                    firstPosition--;
                }

                // listList keys run from 1 to size, so this check keeps get(nowpos) below non-null
                // for any nowpos from 1 to size.
                if(firstPosition != nowpos && listList.size()>=firstPosition){
                    nowpos = firstPosition;
                    mappBarLayout.setVisibility(View.VISIBLE);
                    smstxt.setVisibility(View.VISIBLE);
                    Log.d("当前滚动显示第一条是====",String.valueOf(nowpos));
                    if(nowpos == 0) {
                        smstxt.setText("");
                    }
                    else {
                        // The group's first message supplies the date; all messages in a group
                        // share it because initData grouped them by that value.
                        String sendDate = listList.get(nowpos).get(0).getSendDate();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//统一格式为字符串类型日期
                        Date date01 = null;

                        try {
                            // parse reads only the leading yyyy-MM-dd part, so a sendDate that
                            // carries a time after the day still yields that day.
                            date01 = sdf.parse(sendDate);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String currentweekday =  DateTools.getWeekOfDate(date01);
                        smstxt.setText(format.format(date01) + " " + currentweekday);
                    }
                }
            }
        });


    }
    /**
     * Finds the banner inside the inflated header and hands it to the presenter with the fixed
     * arguments "5" and "0"; this needs mPresenter, so it runs after _init.
     */
    private void _initAdView(View headerView){
        adsView = headerView.findViewById(R.id.convenientBanner);
        mPresenter.setAdView(adsView,"5","0");
    }
    /**
     * Order matters: _init creates the adapter and presenter, _initRecycleView installs the
     * adapter and layout manager, the header step wires the banner, and only then is the first SMS
     * request sent.
     */
    private void _initAll() throws JSONException {
        _init();
        _initRecycleView();
        _initRecycleViewHeader();

        getSmsData();
    }
    /**
     * Turns load-more off, so only a pull-to-refresh sends further requests.
     */
    private void _initRecycleView() {

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(getActivity(), 0));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), RecyclerView.VERTICAL, 1, getResources().getColor(R.color.colorWhite)));
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        // A pull reloads both the message list and the ads; a JSONException while building the SMS
        // request is printed and also skips the ad reload.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                try {
                    getSmsData();
                    mPresenter.getAdsData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore() {
                Log.d("加载更多","111");
            }
        });

    }
    //初始化recycleview的头部
    private void _initRecycleViewHeader(){
        // Inflating against the activity's content view with attachToRoot false gives the header
        // layout params without attaching it there; XRecyclerView then hosts it as a header row.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_layout,(ViewGroup)getActivity().findViewById(android.R.id.content),false);
        mRecyclerView.addHeaderView(header);
        _initAdView(header);

    }

    //获取短信数据
    protected void getSmsData() throws JSONException {
        // The signed-in user is read from the "shareCurrent" preferences under "currentUser"; with
        // no stored user an empty mobile number is sent.
        UserResult userResult = (UserResult) SharedPreferencesTools.newInstance(getActivity(), "shareCurrent").getInfo("currentUser");
        String mobile = userResult != null ? userResult.userInfo.getMobileNumber() : "";
        // Both callbacks end the refresh animation and show the toolbar if the banner already
        // holds ads.
        SimpleSubscriber<DaunXinResult> smsubscriber = new SimpleSubscriber<DaunXinResult>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                if(adsView.getAdsCount() > 0 ){
                    toolbar.setVisibility(View.VISIBLE);
                }
                mRecyclerView.refreshComplete();

            }

            @Override
            public void onNext(DaunXinResult duanxinResult) {
                initData(duanxinResult.duanxinList);
                // With no groups the server message is shown centered in smstxt and the adapter
                // is emptied.
                if(listList.size() == 0) {
                    mappBarLayout.setVisibility(View.VISIBLE);
                    smstxt.setVisibility(View.VISIBLE);
                    smstxt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    smstxt.setText(duanxinResult.getMessage());
                }
                // The adapter gets the same map the scroll listener reads, so the date text and
                // the rows use the same grouping; setNoDataMsg passes the server message for the
                // empty case.
                mAdapter.setData(listList);

                mAdapter.setNoDataMsg(duanxinResult.getMessage());
                mRecyclerView.refreshComplete();
                if(adsView.getAdsCount() > 0 ){
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        };
        ApiLoader smsApiLoader = new ApiLoader(smsubscriber, this);
        // A new request is built on each call; the mobile number captured above goes through
        // ParamFactory to the DuanXinApi list call at ProjectConfig.BASEURL, with setShwoPd
        // switched on.
        smsApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(DuanXinApi.class)
                        .getDuanxinList(ParamFactory.createFratory().creaDuanXinList(mobile));
            }
        };
        smsApi.setBaseUrl(ProjectConfig.BASEURL);
        smsApi.setShwoPd(true);
        smsApiLoader.load(smsApi);
    }

    /**
     * Rebuilds listList by walking the messages in order and starting a new group whenever the
     * parsed send date differs from the previous message's. Example: dates D1, D1, D2, D1 give
     * {1:[m1,m2], 2:[m3], 3:[m4]}, so a date that comes back after another one starts a fresh
     * group. A null or empty input leaves the map empty, which onNext shows as the server message.
     */
    public void initData(List<DuanxinLists.ResultsBean> newdata){
        listList.clear();
        List<DuanxinLists.ResultsBean> oldlist=new ArrayList<>();
        int i = 0;
        Integer num = 0;
        String datestr  = null;
        if(newdata != null && newdata.size() > 0) {
            Date date01 = null;//记录上次日期
            for (i = 0; i < newdata.size(); i++) {


                datestr = newdata.get(i).getSendDate();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");//统一格式为字符串类型日期

                try {
                    // A sendDate that fails to parse throws here, before the add, so that message
                    // joins no group and date01 keeps the last good date.
                    if(date01 == null || !date01.equals(sdf.parse(datestr))) {
                        date01 = sdf.parse(datestr);
                        num++;
                        oldlist = new ArrayList<>();


                    }
                    oldlist.add(newdata.get(i));
                    // The same growing list is put again for each of its messages; the key is
                    // created on the group's first message.
                    listList.put(num, oldlist);

                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        }


    }

    @Override
    public void onAdsLoadComplete(AdResults model) {
        List<Ad> ads = model.ads;
        if(ads != null){
            if(ads.size() > 0){

                appBarLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                mRecyclerView.setToolbar(toolbar);
            }else{
                toolbar.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setToolbar(null);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must happen before _initAll, which uses the bound views right away.
        View view = inflater.inflate(R.layout.fragment_home_new, null);
        ButterKnife.bind(this, view);
        try {
            // A JSONException from building the first request is only printed, and the view is
            // still returned with the list set up but empty.
            _initAll();
        } catch (JSONException e) {
            e.printStackTrace();;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
