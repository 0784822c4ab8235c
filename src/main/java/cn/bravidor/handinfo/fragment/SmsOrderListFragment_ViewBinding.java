/*
 * Binds the fragment's seven view fields to views found by id in the inflated layout and clears
 * them again on unbind. Each lookup uses findRequiredViewAsType, which fails with the quoted field
 * name if the view is missing or of another type. unbind works once: a second call finds target
 * null and throws IllegalStateException.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class SmsOrderListFragment_ViewBinding implements Unbinder {
  private SmsOrderListFragment target;

  public SmsOrderListFragment_ViewBinding(SmsOrderListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.titleSmsName = Utils.findRequiredViewAsType(source, R.id.titleSmsName, "field 'titleSmsName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.rgOrderStatus = Utils.findRequiredViewAsType(source, R.id.rg_order_status, "field 'rgOrderStatus'", RadioGroup.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  public void unbind() {
    SmsOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so any repeat call fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.returntop = null;
    target.titleSmsName = null;
    target.tvTotal = null;
    target.rlParent = null;
    target.rgOrderStatus = null;
    target.submit = null;
  }
}
