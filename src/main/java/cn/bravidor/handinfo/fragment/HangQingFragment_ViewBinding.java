/*
 * Attaches a HangQingFragment to the tab layout, list and pull-to-refresh container found in its
 * inflated view, and later releases them. The constructor fills the three fragment fields, and
 * unbind clears them together with the stored target.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

import com.google.android.material.tabs.TabLayout;

public class HangQingFragment_ViewBinding implements Unbinder {
  private HangQingFragment target;

  @UiThread
  public HangQingFragment_ViewBinding(HangQingFragment target, View source) {
    this.target = target;

    target.tabMenuLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu_layout, "field 'tabMenuLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangQingFragment target = this.target;
    // Target is cleared before the fields, so a second unbind finds it null and throws; callers
    // must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMenuLayout = null;
    target.recyclerView = null;
    target.swipeRefreshWidget = null;
  }
}
