/*
 * Shows the user's favourite items in a refreshable list, lets a tap open an item's detail, and
 * lets a long press remove it after confirmation. onStart resets the page to 1 and reloads on
 * every start, and pull-to-refresh does the same after clearing the adapter. Load-more is turned
 * on only when a page holds more than 100 items. Both the load and the delete go through ApiLoader
 * with a Retrofit-built ShouCangApi call. The shared mPage counter is read when the request is
 * built and is rolled back when a load fails.
 */
package cn.bravidor.handinfo.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.activity.AdapterShouCang;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.ShouCangResult;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.network.api.ShouCangApi;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.MyRecycleView;
import cn.bravidor.handinfo.view.RecyclerViewDividerItemDecoration;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.net.http.request.ApiRequest;

import org.json.JSONException;

import retrofit2.Retrofit;

public class ShouCangActivity
  extends BaseActivity
{
  private LinearLayoutManager layoutManager;
  private AdapterShouCang mAdapter;
  private BasePresenter mBasePresenter;
  /**
   * Page to request next: set to 1 on start and refresh, raised by load-more, and lowered on
   * failure.
   */
  private int mPage = 1;
  @BindView(R.id.recyclerView)
  MyRecycleView mRecyclerView;
  @BindView(R.id.returntop)
  ImageButton returntop;
  @BindView(R.id.titleName)
  TextView titleName;
  
  private void _init()
    throws JSONException
  {
    this.mBasePresenter = new BasePresenter(this);
    this.titleName.setText(getResources().getString(R.string.info_shoucang));
    this.mRecyclerView.setReturnTopView(this.returntop);
    this.mAdapter = new AdapterShouCang(this);
    this.mAdapter.setShouCangLongClick(new AdapterShouCang.onShouCangLongClick()
    {
      @Override
      public void longClick(final News news, final int position)
      {
        // Asks before removing the favourite
        final AlertDialog.Builder builder = new AlertDialog.Builder(ShouCangActivity.this);
        builder.setMessage(ShouCangActivity.this.getResources().getString(R.string.info_delshuocang_info));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
          @Override
          public void onClick(DialogInterface dialog, int which)
          {
            try
            {
              // The position is the one captured at long-press time and is later used to update
              // the adapter once the server confirms the removal.
              ShouCangActivity.this.delShouCang(position, news);
              return;
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }
        });
        builder.show();
      }
    });
    this.mAdapter.setShouCangClick(new AdapterShouCang.onShouCangClick()
    {
      @Override
      public void onClick(News news, int position)
      {
        try
        {
          // Copies the favourite's title and date into the ntitle/ndate fields before the item is
          // passed to the presenter.
          news.setNtitle(news.getTitle());
          news.setNdate(news.getDate());
          ShouCangActivity.this.mBasePresenter.readNewsDetail(news);
          return;
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    });
    this.layoutManager = new LinearLayoutManager(this);
    this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    this.mRecyclerView.setLayoutManager(this.layoutManager);
    this.mRecyclerView.setAdapter(this.mAdapter);
    this.mRecyclerView.addItemDecoration(new RecyclerViewDividerItemDecoration(this, 0));
    this.mRecyclerView.setReturnTopView(this.returntop);
    this.mRecyclerView.setRefreshProgressStyle(22);
    this.mRecyclerView.setLoadingMoreProgressStyle(7);
    // Load-more stays off until a loaded page is large enough; see onNext.
    this.mRecyclerView.setLoadingMoreEnabled(false);
    this.mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener()
    {
      @Override
      public void onLoadMore()
      {
        // The page is raised before the request is built, so getObservable below asks for the new
        // page.
        ShouCangActivity.this.mPage++;
        try
        {
          ShouCangActivity.this.getShouCang();
          return;
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
      
      @Override
      public void onRefresh()
      {
        ShouCangActivity.this.mPage = 1;
        // Clears the list right away so the reload starts from empty; onNext for page 1 also
        // clears before adding.
        ShouCangActivity.this.mAdapter.clearData();
        try
        {
          ShouCangActivity.this.getShouCang();
          return;
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    });
  }
  
  private void getShouCang()
    throws JSONException
  {
    app.net.callback.SimpleSubscriber subscriber = new app.net.callback.SimpleSubscriber<ShouCangResult>()
    {
      @Override
      public void onComplete()
      {
        // Ends both the refresh and load-more indicators, whichever one started this request.
        ShouCangActivity.this.mRecyclerView.refreshComplete();
        ShouCangActivity.this.mRecyclerView.loadMoreComplete();
      }
      
      @Override
      public void onError(Throwable error)
      {
        // Steps back the page that load-more raised, so a retry asks for the same page; page 1 is
        // never lowered.
        if (ShouCangActivity.this.mPage > 1) {
          ShouCangActivity.this.mPage--;
        }
        // A failure shows a load-failure message and leaves further loading possible.
        ToastUtil.showMsg_By_String(ShouCangActivity.this, "加载失败", 0);
        // Keeps load-more available after a failure so the user can try again.
        ShouCangActivity.this.mRecyclerView.setNoMore(false);
        ShouCangActivity.this.mRecyclerView.refreshComplete();
        ShouCangActivity.this.mRecyclerView.loadMoreComplete();
      }
      
      @Override
      public void onNext(ShouCangResult result)
      {
        // Page 1 replaces the list; later pages add to it.
        if (ShouCangActivity.this.mPage == 1) {
          ShouCangActivity.this.mAdapter.clear();
        }
        ShouCangActivity.this.mAdapter.setNewses(result.newsList);
        ToastUtil.showMsg_By_String(ShouCangActivity.this, result.getMessage(), 0);
        // Only a page of more than 100 items enables further loading: 101 items turns it on, while
        // 100 or fewer turns it off.
        if (result.newsList.size() > 100)
        {
          ShouCangActivity.this.mRecyclerView.setLoadingMoreEnabled(true);
          return;
        }
        ShouCangActivity.this.mRecyclerView.setLoadingMoreEnabled(false);
      }
    };
    new app.net.http.ApiLoader(subscriber, this).load(new ApiRequest()
    {
      @Override
      public rx.Observable getObservable(Retrofit retrofit)
        throws JSONException
      {
        // mPage is read when the loader asks for the observable, not when getShouCang is called.
        return retrofit.create(ShouCangApi.class).getShouCang(ParamFactory.createFratory().createGetFavoriteNewsOrHQList(ShouCangActivity.this.mPage));
      }
    });
  }
  
  public void delShouCang(final int position, final News news)
    throws JSONException
  {
    app.net.callback.SimpleSubscriber subscriber = new app.net.callback.SimpleSubscriber<BaseResults>()
    {
      @Override
      public void onNext(BaseResults results)
      {
        // The adapter is updated only after a successful server reply, using the position captured
        // at the long press.
        ShouCangActivity.this.mAdapter.notifyData(position);
        ToastUtil.showMsg_By_String(ShouCangActivity.this, results.getMessage(), 0);
      }
    };
    new app.net.http.ApiLoader(subscriber, this).load(new ApiRequest()
    {
      @Override
      public rx.Observable getObservable(Retrofit retrofit)
        throws JSONException
      {
        return retrofit.create(ShouCangApi.class).cancelShouCang(ParamFactory.createFratory().createCancelShouCang(news));
      }
    });
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shoucang);
    // Views must be bound before _init, which configures them.
    ButterKnife.bind(this);
    try
    {
      _init();
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
    try
    {
      // Reset on every start, so coming back from a detail screen reloads the favourites from the
      // first page.
      this.mPage = 1;
      getShouCang();
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
