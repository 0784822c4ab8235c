/*
 * Looks up the list, the pull-to-refresh container, the back-to-top button and a status text in a
 * HomeFragment's inflated view and stores them in the fragment's fields. unbind later sets the
 * same four fields and the stored target to null.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the given type; the string names the field when it
    // does not.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.timeoutinfo = Utils.findRequiredViewAsType(source, R.id.timeoutinfo, "field 'timeoutinfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.returntop = null;
    target.timeoutinfo = null;
  }
}
