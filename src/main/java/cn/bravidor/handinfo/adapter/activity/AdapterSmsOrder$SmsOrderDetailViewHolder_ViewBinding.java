/*
 * Finds the six child views of one order-detail entry by id and stores them in a
 * SmsOrderDetailViewHolder. It fails with an error naming the field if a view is missing or has
 * another type, and unbind nulls the fields again.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class AdapterSmsOrder$SmsOrderDetailViewHolder_ViewBinding implements Unbinder {
  private AdapterSmsOrder.SmsOrderDetailViewHolder target;

  public AdapterSmsOrder$SmsOrderDetailViewHolder_ViewBinding(AdapterSmsOrder.SmsOrderDetailViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in item_orderdetail_layout, the layout AdapterSmsOrder inflates for
    // detail entries.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSmsDesc = Utils.findRequiredViewAsType(source, R.id.tv_sms_desc, "field 'tvSmsDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCancelSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_cancel_subscribe, "field 'tvCancelSubscribe'", TextView.class);
    target.rlDetailParent = Utils.findRequiredViewAsType(source, R.id.rl_detail_parent, "field 'rlDetailParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdapterSmsOrder.SmsOrderDetailViewHolder target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the detail views be released even if the holder object stays alive.
    target.tvType = null;
    target.tvSmsDesc = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvCancelSubscribe = null;
    target.rlDetailParent = null;
  }
}
