/*
 * Shows the ratings and comments for the news item passed in the "newsInfo" extra, and lets a
 * logged-in user post a star rating with text. Every list load and every post goes through
 * getPingJia. Its subscriber stores the response list and message in onNext, then in onCompleted
 * either fills PingjiaAdapter or appends to it, depending on currentPage. currentPage is the
 * shared paging state: load-more raises it, pull-to-refresh and a successful login reset it to 1,
 * and a failed load-more lowers it again. Logged-out users are sent to LoginActivity with request
 * code 1012, and a result code of 1 reloads the first page.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.PingjiaAdapter;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.PingJiaBean;
import cn.bravidor.handinfo.bean.PingJiaResults;
import cn.bravidor.handinfo.bean.UserResult;
import cn.bravidor.handinfo.impl.LoadMoreDataListener;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.tools.CommonTools;
import cn.bravidor.handinfo.tools.SharedPreferencesTools;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import rx.Subscriber;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Registers itself as the logout listener in _init, so BaseActivity can call onLogout.
 */
public class PingJiaActivity extends BaseActivity implements BaseActivity.onLogoutListener {

    private static final String TAG = "PingJiaActivity";

    @BindView(R.id.pingjiainfo)
    EditText pingjiainfo;
    @BindView(R.id.click_login)
    TextView clickLogin;

    @BindView(R.id.fabiao)
    TextView fabiao;

    @BindView(R.id.pingjia)
    TextView pingjia;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_Layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;

    @BindView(R.id.returntop)
    ImageButton returntop;

    @BindView(R.id.no_info)
    TextView noInfo;
    @BindView(R.id.pingluntitle)
    TextView pingluntitle;

    private LinearLayoutManager mLayoutManager;
    private Intent intent;
    private PingjiaAdapter adapter;

    /**
     * The page of comments last asked for. It starts at 1, so the first load and a refresh both
     * take the full-replace branch in onCompleted.
     */
    private int currentPage = 1;

    News newsInfo;

    /**
     * The list from the latest response. onNext sets it and onCompleted reads it, so every request
     * replaces it, posts included.
     */
    List<PingJiaBean> pingJiaBeanList;

    /**
     * The server message from the latest response, shown as a toast at the end of each completed
     * request.
     */
    String msg = null;


    private void _init() throws UnsupportedEncodingException {
        setOnLogoutListenser(this);
        adapter = new PingjiaAdapter(this);
        // The news item is read once here, and its id and type go out with every request.
        newsInfo = (News) getIntent().getExtras().getSerializable("newsInfo");

        mLayoutManager = new MyLinearLayoutManager2(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
        recyclerView.addOnScrollListener(new LoadMoreDataListener(mLayoutManager, this,returntop).setOnLoadMoreDataListener(new LoadMoreDataListener.OnLoadMoreDataListener() {
            @Override
            public void loadMoreData(int pos, int last) {
                // Load-more fires when the listener reports pos 0, the last position is the
                // adapter's final item, and the adapter reports more data. Example: with 20 items,
                // last 19 gives 19 + 1 == 20, so currentPage goes from 1 to 2 and page 2 is
                // fetched.
                if (adapter != null && pos == 0 && (last + 1) == adapter.getItemCount() && adapter.isMore()) {
                    currentPage++;
                    getPingJia("GetPingJiaNewsHangQingList", currentPage,"");
                }
            }
        }));

        ratingbar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                String pingji = null;
                // The cast truncates, so 3.5 stars shows the label for 3. A rating of 0 matches no
                // case and sets the label to null, which shows no text.
                int a = (int) rating;
                switch (a){
                    case 1:
                        pingji = "非常差";
                        break;
                    case 2:
                        pingji = "差";
                        break;
                    case 3:
                        pingji = "一般";
                        break;
                    case 4:
                        pingji = "推荐";
                        break;
                    case 5:
                        pingji = "力荐";
                        break;

                }
                pingjia.setText(pingji);
            }
        });
        _initRefresh();
        // The first load passes 0 as pageIndex while currentPage is already 1, so its result takes
        // the page-1 branch.
        getPingJia("GetPingJiaNewsHangQingList", 0,"");
    }

    @OnClick({R.id.fabiao, R.id.click_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fabiao:
                // A null App.GUID means no login: the toast shows first and LoginActivity opens
                // one second later.
                if (App.GUID == null) {
                    ToastUtil.showMsg_By_ID(this, R.string.text_click_login, Toast.LENGTH_SHORT, Gravity.BOTTOM);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            go2Login();
                        }
                    }, 1000);

                } else {
                    // Posting needs non-blank text and a non-zero rating. Each missing piece gets
                    // its own toast, and no request is sent.
                    if (pingjiainfo.getText().toString().trim().length() == 0) {
                        ToastUtil.showMsg_By_ID(this, R.string.toast_into, Toast.LENGTH_SHORT, Gravity.CENTER);
                    } else if (ratingbar.getRating() == 0.0f) {
                        ToastUtil.showMsg_By_ID(this, R.string.toast_into2, Toast.LENGTH_SHORT, Gravity.CENTER);
                    } else {
                        // The rating travels in the pageIndex slot of getPingJia, so a 4-star post
                        // sends "4.0" where a list load sends a page index.
                        setPingJia("PingJiaNewsHangQing", ratingbar.getRating(), pingjiainfo.getText() + "");
                    }
                }
                break;
            case R.id.click_login:
                go2Login();
                break;
        }
    }


    //刷新
    private void _initRefresh() {
        refreshLayout.setColorSchemeColors(0xffff0000);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once instead of waiting for the response, and the reload
                // always restarts at page 1.
                refreshLayout.setRefreshing(false);
                currentPage = 1;
                getPingJia("GetPingJiaNewsHangQingList", currentPage,"");
            }
        });
    }


    //获取评论
    private void getPingJia(final String method,final float pageIndex,String content) {
        // Built only for the log line below; it is not passed to the request.
        String aesjson = "加密之后的" + content;
        Log.e(TAG, aesjson);

        // Nothing is requested without a login, so a logged-out user gets neither a list nor a
        // toast from here.
        if (App.GUID != null) {
            // pageIndex becomes text with float formatting, so page 2 goes out as "2.0", and
            // currentPage is sent as its own argument. The call runs on the io scheduler and
            // delivers to the main thread, which lets the subscriber touch views.
            netSubscription = NetWork.getPingJiaApi(this)
                    .GetPingJiaNewsHangQingList(paramFactory.createPingJia(method, newsInfo.getNewsid(), pageIndex + "", currentPage,content, newsInfo.getType()))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<PingJiaResults>() {//订阅者

                        @Override
                        public void onCompleted() {
                            // An empty first page hides the list and the comment title behind
                            // no_info; an empty later page keeps what is already shown.
                            if (pingJiaBeanList.size() == 0 && currentPage == 1) {
                                noInfo.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                pingluntitle.setVisibility(View.GONE);
                            } else {
                                if (currentPage == 1){
                                    adapter.isNeedHeader(false);
                                    adapter.isNeedFooterRefresh(true);
                                    recyclerView.setAdapter(adapter);
                                    noInfo.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter.setDatas(pingJiaBeanList);
                                    pingluntitle.setVisibility(View.VISIBLE);
                                }else{
                                    adapter.setMoreDatas(pingJiaBeanList);
                                }
                            }

                            // The input and rating are cleared after every completed request,
                            // plain list loads included.
                            pingjiainfo.setText("");
                            ratingbar.setRating(0.0f);

                            ToastUtil.showMsg_By_String(PingJiaActivity.this, msg, Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onNext(PingJiaResults pingJiaResults) {
                            pingJiaBeanList = pingJiaResults.pingJiaBeanList;
                            msg = pingJiaResults.getMessage();

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Rolls back a failed load-more. Only list requests whose pageIndex
                            // equals the raised currentPage qualify. Example: scrolling past page
                            // 1 sets currentPage to 2 and sends pageIndex 2.0. On failure 2.0 == 2
                            // holds, currentPage returns to 1, and the next scroll asks for page 2
                            // again. Posts use another method name and never change the page.
                            if ("GetPingJiaNewsHangQingList".equals(method) && currentPage > 1 && pageIndex == currentPage) {
                                currentPage--;
                            }
                            ToastUtil.showMsg_By_String(PingJiaActivity.this, "网络连接失败", Toast.LENGTH_SHORT);

                        }
                    });
        }

    }

    //登录
    private void go2Login() {
        // The login intent is built once and reused on later taps.
        if (intent == null) {
            intent = new Intent();
            intent.setClass(PingJiaActivity.this, LoginActivity.class);
        }
        // 1012 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 1012);
    }

    //评论
    private void setPingJia(String method,float pingjiaxingji, String pingjiaxinxi) {
        // Posting reuses the list request, so the response passes through the same onCompleted. It
        // replaces the list when currentPage is 1 and appends to it otherwise.
        getPingJia(method,pingjiaxingji, pingjiaxinxi);

    }


    //查看用户
    private void setPingLunInfo() throws UnsupportedEncodingException {
        if (App.GUID == null) {
            // The hint fills its placeholder with a fixed word when logged out. Otherwise it uses
            // the stored user's company name, decoded by CommonTools.
            pingjiainfo.setHint(getResources().getString(R.string.hint_pingjia, "您"));

        } else {
            // Reads the user saved under "currentUser" in the "shareCurrent" preferences; the code
            // expects this entry to exist whenever App.GUID is set.
            UserResult userResult = (UserResult) SharedPreferencesTools.newInstance(this, "shareCurrent").getInfo("currentUser");
            pingjiainfo.setHint(getResources().getString(R.string.hint_pingjia, CommonTools.decode2String(userResult.userInfo.getComName())));
        }

    }


    //评论登录回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //评论登录回调
        if (resultCode == 1 && requestCode == 1012) {
            Log.e(TAG, "回调成功了");
            currentPage = 1;
            getPingJia("GetPingJiaNewsHangQingList",0,"");

        } else {
            Log.e(TAG, "回调失败了");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia);
        ButterKnife.bind(this);

        try {
            _init();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLogout() {
        // needPay == 1 goes back to MainActivity, clearing activities above it; otherwise the
        // activity just closes. Either way, the view reset below still runs on this finishing
        // activity.
        if (getIntent().getExtras().getInt("needPay") == 1) {
            Intent mIntent = new Intent();
            mIntent.setClass(PingJiaActivity.this, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
            finish();
        } else {
            finish();
        }
        // Resets to the logged-out state: the login prompt is shown, the footer refresh is turned
        // off, and the list is emptied and hidden.
        clickLogin.setVisibility(View.VISIBLE);
        adapter.isNeedFooterRefresh(false);
        adapter.setDatas(new ArrayList<PingJiaBean>());
        noInfo.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // Runs on every start, so the hint and the login prompt reflect a login made in
            // LoginActivity.
            setPingLunInfo();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The prompt is only hidden here; onLogout is what shows it again.
        if (App.GUID != null) {
            clickLogin.setVisibility(View.GONE);
        }
    }


}
