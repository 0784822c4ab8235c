/*
 * Looks up the list view and the pull-to-refresh container of a HuiLvGuShiActivity and stores them
 * in its fields, then clears those fields again on unbind. Each lookup throws if the id is absent
 * or the view has another type, so the layout must contain both views before binding.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class HuiLvGuShiActivity_ViewBinding implements Unbinder {
  private HuiLvGuShiActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  public HuiLvGuShiActivity_ViewBinding(HuiLvGuShiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiLvGuShiActivity_ViewBinding(HuiLvGuShiActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HuiLvGuShiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind fail at the check above instead of clearing
    // twice.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
  }
}
