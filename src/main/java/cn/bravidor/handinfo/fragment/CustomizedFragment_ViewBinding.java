/*
 * Assigns four views of CustomizedFragment's layout to its fields by id. Each lookup fails, naming
 * the field, if the view is missing or of another type. unbind first drops its fragment reference,
 * so a second call throws, and then nulls every bound field.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class CustomizedFragment_ViewBinding implements Unbinder {
  private CustomizedFragment target;

  public CustomizedFragment_ViewBinding(CustomizedFragment target, View source) {
    this.target = target;

    target.mustomized_recyclerView = Utils.findRequiredViewAsType(source, R.id.mustomized_recyclerView, "field 'mustomized_recyclerView'", RecyclerView.class);
    // custom_linearlayout must be a FrameLayout or a subclass of it. 'll' only appears in the
    // error message.
    target.customLinearLayout = Utils.findRequiredViewAsType(source, R.id.custom_linearlayout, "field 'll'", FrameLayout.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customent_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CustomizedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mustomized_recyclerView = null;
    target.customLinearLayout = null;
    target.returntop = null;
    target.swipeRefreshLayout = null;
  }
}
