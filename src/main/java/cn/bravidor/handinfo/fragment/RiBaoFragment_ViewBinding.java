/*
 * Binds RiBaoFragment's five views by id, wires the search bar's clicks to its onClick, and undoes
 * both in unbind. A missing or mistyped view makes the constructor throw. The clicked view is kept
 * in a field so its listener can be removed later.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class RiBaoFragment_ViewBinding implements Unbinder {
    private RiBaoFragment target;

    /**
     * Holds the search bar view so unbind can detach the click listener after the fragment's
     * fields are cleared.
     */
    private View view7f0903c1;

    @UiThread
    public RiBaoFragment_ViewBinding(final RiBaoFragment target, View source) {
        this.target = target;

        View view;
        target.searchTitle = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'searchTitle'", EditText.class);
        // One lookup serves both the searchBar field and the click binding, so the view is found
        // once and cast afterwards.
        view = Utils.findRequiredView(source, R.id.search_bar, "field 'searchBar' and method 'onClick'");
        target.searchBar = Utils.castView(view, R.id.search_bar, "field 'searchBar'", TextView.class);
        view7f0903c1 = view;
        // ButterKnife's debouncing listener ignores repeated clicks that arrive before the next
        // frame, then calls the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RiBaoFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTitle = null;
        target.searchBar = null;
        target.searchView = null;
        target.recyclerView = null;
        target.swipeRefreshWidget = null;

        // Removing the listener drops the view's reference to target, which the anonymous listener
        // holds.
        view7f0903c1.setOnClickListener(null);
        view7f0903c1 = null;
    }
}
