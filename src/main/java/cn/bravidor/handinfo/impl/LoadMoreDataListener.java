/*
 * Scroll listener that tracks the last visible row of a linear list and reports it to a
 * caller-supplied callback whenever the scroll state changes. onScrolled records the position from
 * the layout manager, and onScrollStateChanged passes it on. When a return-to-top view was given,
 * onScrollStateChanged first shows or hides it by a threshold that depends on App.isPad.
 */
package cn.bravidor.handinfo.impl;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;

/**
 * recycleview 数据加载监听
 */

public class LoadMoreDataListener extends RecyclerView.OnScrollListener {

    /**
     * Updated only in onScrolled, so a state change before any scroll reports 0.
     */
    private int lastVisibleItem = 0;

    private LinearLayoutManager mLayoutManager;
    private OnLoadMoreDataListener onLoadMoreDataListener;
    private AppCompatActivity mActivity;
    /**
     * Null when the listener is built with the two-argument constructor or newInstance, in which
     * case its visibility is never touched.
     */
    private View returntop;

    public static LoadMoreDataListener newInstance(LinearLayoutManager layoutManager, AppCompatActivity mActivity){
        return new LoadMoreDataListener(layoutManager, mActivity);
    }

    public LoadMoreDataListener(LinearLayoutManager mLayoutManager, AppCompatActivity mActivity) {
        this.mLayoutManager = mLayoutManager;
        this.mActivity = mActivity;
    }
    public LoadMoreDataListener(LinearLayoutManager mLayoutManager, AppCompatActivity mActivity,View returntop) {
        this.mLayoutManager = mLayoutManager;
        this.mActivity = mActivity;
        this.returntop = returntop;
    }

    /**
     * The view shows past row 25 on a pad and past row 15 otherwise; for example, a last visible
     * row of 20 shows it on a phone but hides it on a pad.
     */
    private void setReturntopShow(int lastVisibleItem) {
        if (App.isPad()) {
            if (lastVisibleItem > 25) {
                returntop.setVisibility(View.VISIBLE);
            }else {
                returntop.setVisibility(View.GONE);
            }
        }else {
            if (lastVisibleItem > 15) {
                returntop.setVisibility(View.VISIBLE);
            }else {
                returntop.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Without a registered callback nothing runs here, not even the return-to-top update.
        if (onLoadMoreDataListener != null) {
            if(returntop != null){
                setReturntopShow(lastVisibleItem);
            }
            onLoadMoreDataListener.loadMoreData(newState,lastVisibleItem);
        }
    }

    public interface OnLoadMoreDataListener{
        void loadMoreData(int newState,int lastVisibleItem);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //最后一个item position
        lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

    }

    /**
     * Returns this so it can be chained onto newInstance.
     */
    public LoadMoreDataListener setOnLoadMoreDataListener(OnLoadMoreDataListener onLoadMoreDataListener) {
        this.onLoadMoreDataListener = onLoadMoreDataListener;
        return this;
    }

}
