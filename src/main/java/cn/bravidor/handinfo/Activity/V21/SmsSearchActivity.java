/*
 * Searches SMS packages by keyword or by advanced filters and pages the results into a list. The
 * activity attaches itself as the view of a MessagePresenterImp and calls getMessagePackage with
 * the search type, keyword text, var, city and fact filters, page and sms_mode; results return
 * through showMessagePackage and failures through showMsg. currentPage and loadingMore are shared
 * by the refresh and load-more listener, the search key handler and those callbacks, which keep
 * the page number in step with what was loaded. When the presenter asks for a login, LoginActivity
 * is started for a result, and request code 1013 then hands smstype and smsId back to the
 * presenter's setSMSSubscribe.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.BaseActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.activity.AdapterMessagePackage;
import cn.bravidor.handinfo.base.contact.SmsSearchContact;
import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.fragment.presenter.MessagePresenterImp;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class SmsSearchActivity extends BaseActivity  implements SmsSearchContact.View{

    private static final String TAG = "SmsSearchActivity";

    public static final String BUNDLE_SEARCH_TYPE = "searchType";
    public static final int TYPE_SEARCH= 1;
    /**
     * Only this value makes _initData read the filters from the extras and search at once.
     */
    public static final int TYPE_ADVANCE_SEARCH = 7;
    public static final String BUNDLE_VAR  = "var";
    public static final String BUNDLE_CITY  = "city";
    public static final  String BUNDLE_FACT = "fact";

    /**
     * One-based page; page 1 replaces the list and later pages append to it.
     */
    private int currentPage = 1;
    /**
     * True while a load-more request is out, so a failure can take back its page.
     */
    private boolean loadingMore;
    @BindView(R.id.recyclerView)
    MyRecycleView mRecyclerView;
    @BindView(R.id.returntop)
    ImageButton returntop;
    @BindView(R.id.et_message_search)
    EditText etMessageSearch;

    private LinearLayoutManager layoutManager;
    private AdapterMessagePackage mAdapter;

    private MessagePresenterImp messagePresenter;

    /**
     * The filters start empty, so a search without advanced extras sends empty strings for them.
     */
    private String vars = "";
    private String citys = "";
    private String facts = "";

    private Bundle data;
    private int currentSearchType;
    private int sms_mode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_search_layout);
        ButterKnife.bind(this);
        _init();

    }

    private void _init(){

        messagePresenter = new MessagePresenterImp();
        // The view is attached before any request is made, so the presenter has a view for its
        // callbacks.
        messagePresenter.attachView(this);
        data = getIntent().getExtras();
        // Without extras, sms_mode is 0 and the search type falls back to TYPE_SEARCH.
        sms_mode = data != null ? data.getInt("sms_mode") : 0;
        currentSearchType = data != null ? data.getInt(BUNDLE_SEARCH_TYPE,TYPE_SEARCH) : TYPE_SEARCH;
        // The views and adapter are set up before _initData, because getSmsData reads the search
        // box and results fill mAdapter.
        _initView();
        _initData();
    }

    private void _initData() {
        if (currentSearchType == TYPE_ADVANCE_SEARCH) {
            // currentSearchType can equal TYPE_ADVANCE_SEARCH only when extras were present, so
            // data is non-null here.
            vars = data.getString(BUNDLE_VAR,"");
            citys = data.getString(BUNDLE_CITY,"");
            facts = data.getString(BUNDLE_FACT, "");
            getSmsData();
        }
    }

    private void _initRecycleView() {
        mAdapter = new AdapterMessagePackage(this,messagePresenter);
        mAdapter.setSms_mode(sms_mode);
        mAdapter.IsTypeTitle(false);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
        mRecyclerView.setReturnTopView(returntop);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        // Load more starts off; dataComplete turns it on when a full page of 30 arrives.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1, so the results replace the list rather than append.
                currentPage = 1;
                getSmsData();

            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, and dataComplete steps it back if the page
                // comes back empty, showMsg if the request fails.
                currentPage++;
                loadingMore = true;
                getSmsData();
            }
        });
    }

    private void _initView() {
        _initRecycleView();
        etMessageSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP gives one search per press of Enter or Search.
                if (KeyEvent.ACTION_UP == event.getAction() && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        || event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    closeSoftKeybord();
                    currentPage = 1;
                    // A keyword search switches to plain search, but the stored filters are still
                    // sent with it.
                    currentSearchType = TYPE_SEARCH ;
                    getSmsData();
                    return true;
                }
                return false;
            }
        });
    }
    private void closeSoftKeybord() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etMessageSearch.getWindowToken(), 0);
    }

    private void dataComplete(List<SMSPackageResults.SmsListsBean> smsListsBeen) {
        loadingMore = false;
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // With 30 items load more is turned on; 16 to 29 marks no more; 1 to 14 turns load more
        // off; 0 steps the page back (unless on page 1) and turns it off. Exactly 15, or more than
        // 30, matches no branch and leaves the load-more state as it was.
        if (smsListsBeen.size() < 30 && smsListsBeen.size() >15) {
            mRecyclerView.setNoMore(true);
        }else if (smsListsBeen.size() < 15 && smsListsBeen.size() > 0) {
            mRecyclerView.setLoadingMoreEnabled(false);
        }else if (smsListsBeen.size() == 0) {
            if (currentPage != 1) {
                currentPage--;
            }
            mRecyclerView.setLoadingMoreEnabled(false);
        }else if (smsListsBeen.size() == 30) {
            mRecyclerView.setLoadingMoreEnabled(true);
        }

    }
    //用于高级检索和关键字检索
    private void getSmsData() {

        // Sends the current keyword text, filters, page and mode on every call, whichever search
        // type is active.
        messagePresenter.getMessagePackage(currentSearchType,etMessageSearch.getText().toString(),
                vars,citys,facts,currentPage,sms_mode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled, and the returned intent is expected to carry extras.
        if (resultCode == 1) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 1013:
                    int smstype = bundle.getInt("smstype");
                    String smsId = bundle.getString("smsId");
                    messagePresenter.setSMSSubscribe(smstype, smsId);
                    break;
            }
        }
    }



    @Override
    public void showAdView(AdResults adResults) {

    }

    @Override
    public void showMessagePackage(int searchType, List<SMSPackageResults.SmsListsBean> smsListsBeen) {
        // An empty later page leaves the list as it is; an empty first page clears it through
        // setData.
        if (smsListsBeen.size() > 0) {

            if (currentPage == 1) {
                mAdapter.setData(searchType, smsListsBeen);
            }else {
                mAdapter.setMoreData(smsListsBeen);
            }
        }else if (smsListsBeen.size() == 0){
            if (currentPage == 1) {
                mAdapter.setData(searchType, smsListsBeen);
            }
        }
        dataComplete(smsListsBeen);
    }

    @Override
    public void showMsg(String msg) {
        // Stops the refresh and load-more indicators, and takes back the page of a failed
        // load-more; the message text is not shown.
        if (loadingMore) {
            currentPage--;
            loadingMore = false;
        }
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void showHasSubscribe() {
        // Marks the subscription in the adapter after the presenter reports it.
        mAdapter.setSubscribed();
    }

    @Override
    public void validateLogin(int requestcode, Bundle data) {
        // The presenter's bundle travels to LoginActivity, so the matching result can be handled
        // in onActivityResult under the same request code.
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        intent.putExtras(data);
        startActivityForResult(intent, requestcode);
    }
}
