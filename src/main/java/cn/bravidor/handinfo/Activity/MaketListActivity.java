/*
 * Loads a paged market quote list for the channel, city and variety passed in the starting intent,
 * and shows it in a RecyclerView with pull-to-refresh and load-more on scroll. onCreate binds the
 * views, init builds the adapter, list and scroll listeners, and then the first page is requested.
 * The page and loading fields are shared by the refresh listener, the load-more listener and the
 * network callbacks: refresh sets page back to 1, load-more raises it, and a failed request lowers
 * it again. show() replaces the list on page 1 and appends to it on later pages. Tapping a row
 * builds intent2, which is started right away or after a login result.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MaketListViewAdapterTow;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.IsFreeResults;
import cn.bravidor.handinfo.bean.MaketListResults;
import cn.bravidor.handinfo.impl.LoadMoreDataListener;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.CommonRx;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.google.android.material.tabs.TabLayout;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

public class MaketListActivity extends BaseActivity {

    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.title_login_logout)
    ImageView titleLoginLogout;
    @BindView(R.id.tab_menu_layout)
    TabLayout tabMenuLayout;
    @BindView(R.id.snackbar)
    FrameLayout snackbar;
    @BindView(R.id.top_title)
    LinearLayout topTitle;
    @BindView(R.id.maket_dingyue_sms)
    TextView maketDingyueSms;
    @BindView(R.id.maket_list_linearlayout)
    LinearLayout maketListLinearlayout;
    @BindView(R.id.returntop)
    ImageButton returntop;
    @BindView(R.id.maket_rv)
    RecyclerView maket_rv;
    @BindView(R.id.maket_swipe_refresh)
    SwipeRefreshLayout maket_swipeRefresh;
    private MaketListViewAdapterTow maketListTow;

    private List<CustomMaketBean> maketLists;
    private Intent intent, intent2;
    private LoadingDialogUtil loadingDialogUtil;
    @BindView(R.id.maket_detail_title)
    TextView maket_detail_title;
    @BindView(R.id.minTitle)
    TextView minTitle;
    private Bundle mBundle;

    LinearLayoutManager mLayoutManager;
    private int page = 1;
    private boolean loading;

    /**
     * 查询行情列表结果
     */
    private void getMaketListResult() {
        // The dialog is cancelled in onNext and onError but not in onCompleted, so both the
        // success and the failure paths must close it.
        loadingDialogUtil.initShowDialog(this);//显示加载
        // Called before netSubscription is given the new request.
        unsubcrible();
        // While this is true the load-more listener will not start another page; both onNext and
        // onError set it back to false.
        loading = true;
        // The page number is sent as a string (page 3 becomes "3") together with the fixed values
        // "100" and "2". The call runs on the io scheduler and delivers its result on the main
        // thread, so the Toasts and adapter updates in the callbacks run on the UI thread.
        this.netSubscription = NetWork.getMaketDetailListAPI(this).getMaketDetailList(
                paramFactory.createGetMaketList(
                        intent.getStringExtra("ChannelId"),
                        intent.getStringExtra("Cityname"),
                        intent.getStringExtra("PinZhongId"),
                        page + "", "100", "2", intent.getStringExtra("isimport")))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                        new Subscriber<MaketListResults>() {
                            @Override
                            public void onCompleted() {

                                Log.e("TAG", "成功");
                            }

                            @Override
                            public void onNext(MaketListResults maketList) {

                                // A success value of 0 means no rows: on page 1 the toast says
                                // there is no such quote, and on later pages it says there is no
                                // more. show() still runs afterwards and changes the list only if
                                // maketLists is non-null.
                                if (maketList.getSuccess() == 0 && page == 1) {
                                    Toast.makeText(MaketListActivity.this, "还没有该行情,去看看别的行情吧", Toast.LENGTH_SHORT).show();
                                } else if (maketList.getSuccess() == 0 && page > 1) {
                                    Toast.makeText(MaketListActivity.this, "亲，没有更多了。。。。", Toast.LENGTH_SHORT).show();
                                }
                                // loading is cleared before show() so the user can scroll for the
                                // next page as soon as this one is displayed.
                                loading = false;
                                loadingDialogUtil.cancelDialog();
                                show(maketList);
                            }

                            @Override
                            public void onError(Throwable throwable) {

                                Toast.makeText(MaketListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                                getWindow().getDecorView();
                                Log.e("TAG2222", throwable.getMessage() + throwable.toString());
                                loading = false;
                                // Rolls back the increment made by load-more so that the next
                                // scroll asks for the same page again. For example, page 2 fails,
                                // page goes back to 1, and the next scroll requests 2 again. page
                                // never goes below 1.
                                if (page > 1) {
                                    page--;
                                }
                                loadingDialogUtil.cancelDialog();
                            }
                        }
                );


    }

    /**
     * Sets up pull-to-refresh, which reloads from page 1, and the scroll listener that fetches the
     * next page.
     */
    private void initRefresh() {
        maket_swipeRefresh.setColorSchemeColors(Color.RED);
        maket_swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; the loading dialog shows progress instead.
                maket_swipeRefresh.setRefreshing(false);
                // page must be reset before the request so that show() clears the old rows instead
                // of appending to them.
                page = 1;
                getMaketListResult();
            }
        });

        // Needs mLayoutManager, which init() sets before it calls this method.
        LoadMoreDataListener loadMoreDataListener = new LoadMoreDataListener(mLayoutManager, this, returntop);
        maket_rv.addOnScrollListener(loadMoreDataListener.setOnLoadMoreDataListener(new LoadMoreDataListener.OnLoadMoreDataListener() {
            @Override
            public void loadMoreData(int firstVisibleItem, int lastVisibleItem) {
                // The first argument is the scroll state: fires when scrolling has stopped (0) with
                // the last item visible, e.g. with 5 items, last 4 gives 4 + 1 == 5.
                if (firstVisibleItem == 0 && !loading && lastVisibleItem + 1 == maketListTow.getItemCount()) {
                    // page is raised before the request is made; onError lowers it again if the
                    // request fails.
                    page++;
                    getMaketListResult();

                }
            }
        }));
    }

    /**
     * 填充数据
     */
    private void show(final MaketListResults maketList) {
        // Fills the adapter with the rows of one response.
        List<CustomMaketBean> maketLists2 = maketList.maketLists;
        if (maketLists2 != null) {
            // 第一页（含下拉刷新）替换原有数据
            if (page == 1) {
                this.maketLists.clear();
            }
            // Later pages append to the existing list. The same list object is handed to the
            // adapter each time.
            this.maketLists.addAll(maketLists2);
            maketListTow.setData(this.maketLists);
/**
 *  点击事件
 */
            maketListTow.setmItemOnClickListener(new MaketListViewAdapterTow.myClick() {
                @Override
                public void myOnClick(View view, int position) {
                    // Kept in a field so that isFree() and onActivityResult() can start it later.
                    intent2 = new Intent(MaketListActivity.this,
                            MaketListLevel3Activity.class);
                    intent2.putExtra("cityname",
                            MaketListActivity.this.maketLists
                                    .get(position).getCityname());
                    intent2.putExtra("pz_ids",
                            MaketListActivity.this.maketLists
                                    .get(position).getPinZhongid());
                    intent2.putExtra("title", MaketListActivity.this.maketLists
                            .get(position).getNtitle());
                    intent2.putExtra("date",
                            MaketListActivity.this.maketLists
                                    .get(position).getNdate());
                    intent2.putExtra("newsid",
                            MaketListActivity.this.maketLists
                                    .get(position).getNewsid());
                    // CommonRx starts the login with request code 1001, which onActivityResult waits for.
                    CommonRx.newInstance().getIsFreeForNewsOrMrhq(intent2, MaketListLevel3Activity.class, null, MaketListActivity.this, MaketListActivity.this.maketLists.get(position).getNewsid(), "2", MaketListActivity.this.maketLists.get(position).getNtitle(), null, 1011, 1, null);


                }
            });
        }
    }

    /**
     * ButterKnife attaches a listener that calls this empty method, but init() runs after
     * ButterKnife.bind and replaces that listener, so a tap on returntop scrolls to the top
     * instead.
     */
    @OnClick(R.id.returntop)
    public void onClick() {
    }

    /**
     * Must run after ButterKnife.bind and after intent is set, because it reads the extras and
     * uses the bound views.
     */
    public void init() {

        returntop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maket_rv.smoothScrollToPosition(0);

            }
        });

        loadingDialogUtil = LoadingDialogUtil.newInstance();
        maketListTow = new MaketListViewAdapterTow(this);
        // Builds the subtitle from channel, variety and city joined by spaces. An absent extra
        // appears as "null" through string concatenation.
        minTitle.setText(intent.getStringExtra("pinDaoName") + " " + intent.getStringExtra("pinZhongName") + " " + intent.getStringExtra("Cityname") + "行情");
        // Created before the first request, because show() clears it and appends to it.
        this.maketLists = new ArrayList<>();
        mLayoutManager = new MyLinearLayoutManager2(this);
        maket_rv.setLayoutManager(mLayoutManager);
        maket_rv.setAdapter(maketListTow);
        maket_rv.addItemDecoration(new RecyclerViewDividerItemDecoration(this,
                0));
        // Called last because the scroll listener needs mLayoutManager and maketListTow.
        initRefresh();

    }

    /**
     * 查询是否免费：免费则打开详情，否则跳转登录
     */
    public void isFree(String id, String phone) {
        unsubcrible();
        netSubscription = NetWork.isFree(this).isFree(
                paramFactory.creaIsFree(id, phone))
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsFreeResults>() {
                    @Override
                    public void onCompleted() {

                        Log.e("TAG", "成功");
                    }

                    @Override
                    public void onNext(IsFreeResults freeResults) {
                        if (freeResults.getIsFree().equals("1")) {
                            startActivity(intent2);
                        } else if (freeResults.getIsFree().equals("0")) {
                            Intent intent = new Intent(MaketListActivity.this, LoginActivity.class);
                            // mBundle is the empty bundle created in onCreate.
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, 250);

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getWindow().getDecorView();
                        Toast.makeText(MaketListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        Log.e("TAG2222", throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 1001 login request with resultCode 1 opens the saved detail intent.
        if (resultCode == 1 && requestCode == 1001) {
            startActivity(intent2);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maket_list_layout);
        ButterKnife.bind(this);
        this.intent = getIntent();
        mBundle = new Bundle();
        init();

        getMaketListResult();

    }

}
