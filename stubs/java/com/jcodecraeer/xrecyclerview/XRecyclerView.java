// A small working replacement for XRecyclerView of the XRecyclerView library, written from the
// app's calls (the library is not served by the registry): a RecyclerView that can be pulled down
// at its top to refresh, shows header views above the adapter's rows, and asks for more rows when
// a scroll comes to rest at its end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows, one after the other: the refresh header (ArrowRefreshHeader, no height unless pulled
 * or refreshing), the header views in the order added, the adapter's rows, and a footer that
 * says "loading" or "no more" (no height otherwise). The adapter's view types reach its holders
 * as it gave them (the app's adapters read them back); the other rows take negative ones.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final ArrowRefreshHeader refreshHeader;
    private final TextView footer;
    private final ViewRows topRows = new ViewRows(-1);
    private final ConcatAdapter rows;
    private Adapter appRows;
    private LoadingListener listener;
    private boolean pullEnabled = true;
    private boolean moreEnabled = true;
    private boolean loadingMore;
    private boolean noMore;
    /** The raw y of the touch last seen while following a pull; NaN between gestures. */
    private float touchY = Float.NaN;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new ArrowRefreshHeader(context);
        topRows.views.add(refreshHeader);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, pad, 0, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        ViewRows bottomRows = new ViewRows(Integer.MIN_VALUE);
        bottomRows.views.add(footer);
        rows = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                topRows, bottomRows);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        moreEnabled = enabled;
        showFooter();
    }

    /** The look is one and the same whatever the style number. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The look is one and the same whatever the style number. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        topRows.views.add(view);
        topRows.notifyItemInserted(topRows.views.size() - 1);
    }

    /** Opens the refresh header and asks the listener to refresh. */
    public void refresh() {
        refreshHeader.showRefreshing();
        listener.onRefresh();
    }

    /** Closes the refresh header; the list starts over, so "no more" no longer holds. */
    public void refreshComplete() {
        refreshHeader.close();
        noMore = false;
        showFooter();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        showFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        showFooter();
    }

    /** The adapter's rows go between the header views and the footer. */
    @Override
    public void setAdapter(Adapter adapter) {
        if (appRows != null) {
            rows.removeAdapter(appRows);
        }
        appRows = adapter;
        rows.addAdapter(1, adapter);
        super.setAdapter(rows);
    }

    private void showFooter() {
        String text = !moreEnabled ? null : loadingMore ? "正在加载..." : noMore ? "没有更多了" : null;
        footer.setText(text);
        ViewGroup.LayoutParams params = footer.getLayoutParams();
        params.height = text == null ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        footer.setLayoutParams(params);
    }

    /** The refresh header is laid out with its top on screen: the list shows its start. */
    private boolean showsStart() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
    }

    /** The footer is laid out on screen: the list shows its end. */
    private boolean showsEnd() {
        return footer.getParent() == this && footer.getTop() <= getHeight();
    }

    /**
     * A scroll came to rest with the end on screen: asks for more. A list showing both its start
     * and its end fits the screen and has nothing more to show.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && showsEnd() && !showsStart() && moreEnabled && !noMore
                && !loadingMore && !refreshHeader.isRefreshing()) {
            loadingMore = true;
            showFooter();
            listener.onLoadMore();
        }
    }

    /** At the list's start a downward drag opens the refresh header instead of scrolling. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullEnabled || refreshHeader.isRefreshing()) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // the list may get the gesture only after its start, so the first move pulls nothing
                float dy = Float.isNaN(touchY) ? 0 : e.getRawY() - touchY;
                touchY = e.getRawY();
                if (showsStart() && (dy > 0 || refreshHeader.isPulled())) {
                    refreshHeader.pullBy(dy / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchY = Float.NaN;
                if (refreshHeader.isPulled()) {
                    if (refreshHeader.letGo()) {
                        listener.onRefresh();
                    }
                    // the list itself neither scrolls nor flings for a pull
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** Rows that are given views, shown as they are: the view at i has the view type firstType - i. */
    private static class ViewRows extends Adapter<ViewHolder> {

        final List<View> views = new ArrayList<>();
        private final int firstType;

        ViewRows(int firstType) {
            this.firstType = firstType;
        }

        @Override
        public int getItemCount() {
            return views.size();
        }

        @Override
        public int getItemViewType(int position) {
            return firstType - position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(views.get(firstType - viewType)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }
    }
}
