// Part of a small working replacement for the XRecyclerView library, written from the app's calls
// (the library is not served by the registry): the list's first row, which opens as the list is
// pulled down at its top and stays open while the list refreshes.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ArrowRefreshHeader extends TextView {

    /** What getState() gives while letting go would refresh (MyRecycleView compares with 1). */
    private static final int LETTING_GO_REFRESHES = 1;

    /** The height the row keeps while refreshing; a pull past it refreshes on release. */
    private final int openHeight;
    private boolean refreshing;

    ArrowRefreshHeader(Context context) {
        super(context);
        openHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** 1 while the row is pulled far enough that letting go refreshes, else 0. */
    public int getState() {
        return !refreshing && rowHeight() >= openHeight ? LETTING_GO_REFRESHES : 0;
    }

    boolean isRefreshing() {
        return refreshing;
    }

    boolean isPulled() {
        return rowHeight() > 0;
    }

    /** Follows the finger: dy pixels more (less when negative) of the row show. */
    void pullBy(float dy) {
        setRowHeight(rowHeight() + (int) dy);
        setText(getState() == LETTING_GO_REFRESHES ? "松开刷新" : "下拉刷新");
    }

    /** The finger lifted: far enough, the row starts refreshing (true); else it closes. */
    boolean letGo() {
        if (getState() == LETTING_GO_REFRESHES) {
            showRefreshing();
            return true;
        }
        close();
        return false;
    }

    void showRefreshing() {
        refreshing = true;
        setText("正在刷新...");
        setRowHeight(openHeight);
    }

    void close() {
        refreshing = false;
        setRowHeight(0);
    }

    private int rowHeight() {
        return getLayoutParams().height;
    }

    private void setRowHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = Math.max(height, 0);
        setLayoutParams(params);
    }
}
