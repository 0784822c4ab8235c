/*
 * Shows a paged list of news or market items for the search criteria passed in the launching
 * intent's extras: a title, an integer type and a DateBean. onCreate binds views, builds the list
 * and requests page 1. Pull-to-refresh reloads page 1, and scrolling to the end fetches the next
 * page through getMoreData, which stops after page 10. The current page number is shared by the
 * request, its empty-result filter and its error rollback. While the activity is started, News
 * items posted on RxBus are handed to the presenter to open their detail.
 */
package cn.bravidor.handinfo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.NewsAdapter;
import cn.bravidor.handinfo.bean.DateBean;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.fragment.presenter.HomePageHeaderPresenterI;
import cn.bravidor.handinfo.impl.LoadMoreDataListener;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import org.json.JSONException;

public class SearchResultActivity extends BaseActivity
{
  private static final String TAG = "SearchResultActivity";
  /**
   * Page last requested: 1 after a refresh, raised by getMoreData and lowered again when a request
   * fails.
   */
  private int cuurent_page = 1;
  private Subscription eventBusSubscription;
  private Bundle mBundle;
  private LinearLayoutManager mLayoutManager;
  private HomePageHeaderPresenterI mPresenter;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.returntop)
  ImageButton returntop;
  private News news;
  private NewsAdapter newsAdapter;
  @BindView(R.id.swipe_refresh_widget)
  SwipeRefreshLayout swipeRefreshWidget;

  private void getData(final int page)
  {
    // Recorded before the request so the filter and error handler below read the page this call
    // asked for.
    this.cuurent_page = page;
    // A new first-page load cancels any request still running, so a late reply from an older
    // request cannot overwrite the fresh list.
    if ((page == 1) && (this.netSubscription != null) && !this.netSubscription.isUnsubscribed()) {
      this.netSubscription.unsubscribe();
    }
    // The request runs on the io scheduler and its results are delivered on the main thread, where
    // the adapter and toasts are safe to touch.
    this.netSubscription = NetWork.getNewsOrMrhqApi(this, true).GetNewsOrMrhqList(this.paramFactory.createGetNewsOrMrhqList(this.mBundle.getString("title"), this.mBundle.getInt("type"), (DateBean)this.mBundle.getSerializable("dateBean"), page)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).filter(new Func1<NewsResults, Boolean>()
    {
      // Empty pages are dropped after telling the user why
      @Override
      public Boolean call(NewsResults results)
      {
        if (results.newses.size() == 0)
        {
          // An empty first page means the search found nothing, while an empty later page means
          // the list has ended, so each gets its own message.
          String message = SearchResultActivity.this.cuurent_page == 1 ? "没有此类行情/资讯" : "已经没有更多了";
          ToastUtil.showMsg_By_String(SearchResultActivity.this, message, 0);
          return Boolean.FALSE;
        }
        return Boolean.TRUE;
      }
    }).subscribe(new Action1<NewsResults>()
    {
      @Override
      public void call(NewsResults results)
      {
        // Page 1 replaces the adapter contents; later pages are appended to what is already shown.
        if (page == 1)
        {
          SearchResultActivity.this.newsAdapter.setDatas(results.newses);
          return;
        }
        SearchResultActivity.this.newsAdapter.setMoreDatas(results.newses);
      }
    }, new Action1<Throwable>()
    {
      @Override
      public void call(Throwable error)
      {
        SearchResultActivity.this.loadingDialogUtil.cancelDialog();
        ToastUtil.showMsg_By_String(SearchResultActivity.this, "网络出错了", 0);
        // Undoes the increment made by getMoreData so the next scroll to the end retries the
        // failed page; page 1 is never lowered.
        if (SearchResultActivity.this.cuurent_page > 1) {
          SearchResultActivity.this.cuurent_page -= 1;
        }
        error.printStackTrace();
      }
    });
  }
  
  private void getMoreData()
  {
    // Caps paging at ten pages: from page 9 the call loads page 10, and at page 10 it only shows
    // the end-of-list message.
    if (this.cuurent_page <= 9)
    {
      this.cuurent_page += 1;
      getData(this.cuurent_page);
      return;
    }
    ToastUtil.showMsg_By_String(this, "已经没有更多了", 0);
  }
  
  private void init()
  {
    this.mPresenter = new HomePageHeaderPresenterI(this);
    this.newsAdapter = new NewsAdapter(this);
    this.mLayoutManager = new MyLinearLayoutManager2(this);
    this.recyclerView.setLayoutManager(this.mLayoutManager);
    this.recyclerView.setAdapter(this.newsAdapter);
    this.recyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
    // The return-to-top button smoothly scrolls the list back to its first item.
    this.returntop.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        SearchResultActivity.this.recyclerView.smoothScrollToPosition(0);
      }
    });
  }
  
  private void initEventBus()
  {
    // Subscribed in onStart and unsubscribed in onStop, so only a visible activity reacts to News
    // events; errors from the bus are ignored.
    this.eventBusSubscription = RxBus.getDefault().toObservable(News.class).subscribe(new Action1<News>()
    {
      @Override
      public void call(News item)
      {
        try
        {
          SearchResultActivity.this.mPresenter.readNewsDetail(item);
          return;
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }, new Action1<Throwable>()
    {
      @Override
      public void call(Throwable error) {}
    });
  }
  
  private void initRefresh()
  {
    this.swipeRefreshWidget.setColorSchemeColors(new int[] { -65536 });
    this.swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
    {
      @Override
      public void onRefresh()
      {
        // The spinner is hidden at once instead of being tied to the request; the reload then runs
        // in the background.
        SearchResultActivity.this.swipeRefreshWidget.setRefreshing(false);
        SearchResultActivity.this.getData(1);
      }
    });
    this.recyclerView.addOnScrollListener(new LoadMoreDataListener(this.mLayoutManager, this, this.returntop).setOnLoadMoreDataListener(new LoadMoreDataListener.OnLoadMoreDataListener()
    {
      @Override
      public void loadMoreData(int scrollState, int lastVisiblePosition)
      {
        // Loads more only when scrolling has stopped (state 0) and the last item is visible; with
        // 20 items, that means lastVisiblePosition is 19.
        if ((scrollState == 0) && (lastVisiblePosition + 1 == SearchResultActivity.this.newsAdapter.getItemCount())) {
          SearchResultActivity.this.getMoreData();
        }
      }
    }));
  }
  
  private void jump(News news)
  {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // Without a GUID the URL still ends with an empty GUID parameter, so the server always
    // receives the same set of keys.
    if (App.GUID == null) {
      bundle.putString("url", ProjectConfig.BASEURL + "index.php?mod=news&action=GetNewsOrMrhqHtml&id=" + news.getNewsid() + "&SignCS=" + App.SIGNCS + "&type=" + news.getType() + "&GUID=");
    } else {
      bundle.putString("url", ProjectConfig.BASEURL + "index.php?mod=news&action=GetNewsOrMrhqHtml&id=" + news.getNewsid() + "&SignCS=" + App.SIGNCS + "&type=" + news.getType() + "&GUID=" + App.GUID);
    }
    // Type "1" selects the zixundetail title; every other type value gets the hangqingdetail
    // title.
    if (news.getType().equals("1")) {
      bundle.putSerializable("title", getResources().getString(R.string.zixundetail));
    } else {
      bundle.putSerializable("title", getResources().getString(R.string.hangqingdetail));
    }
    bundle.putInt("needPay", 1);
    intent.putExtra("newsTitle", news.getNtitle());
    intent.putExtra("newsId", news.getNewsid());
    intent.putExtras(bundle);
    intent.setClass(this, HtmlActivity.class);
    startActivity(intent);
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only this one request/result code pair is handled; it reuses the returned intent, with its
    // extras, to open HtmlActivity.
    if ((resultCode == 1) && (requestCode == 4097))
    {
      data.setClass(this, HtmlActivity.class);
      startActivity(data);
    }
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_searchresult);
    ButterKnife.bind(this);
    // The extras must be read before getData, which takes its title, type and dateBean from them.
    this.mBundle = getIntent().getExtras();
    // init must run before initRefresh, whose scroll listener needs the layout manager and adapter
    // created here.
    init();
    initRefresh();
    getData(1);
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
    initEventBus();
    // The toolbar title follows the search type: type 1 shows the zixun title, and any other value
    // shows the hangqing title.
    if (this.mBundle.getInt("type") == 1)
    {
      this.tv_title.setText(getResources().getString(R.string.zixun));
      return;
    }
    this.tv_title.setText(getResources().getString(R.string.hangqing));
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    this.eventBusSubscription.unsubscribe();
  }
}
