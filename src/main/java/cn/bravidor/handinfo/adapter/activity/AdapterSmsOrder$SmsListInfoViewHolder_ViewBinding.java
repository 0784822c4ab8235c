/*
 * Finds each child view of an order-list row by id and stores it in the matching
 * SmsListInfoViewHolder field, and unbind clears those fields again. The constructor fails with an
 * error naming the field if an id is missing from the row or has a different view type.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class AdapterSmsOrder$SmsListInfoViewHolder_ViewBinding implements Unbinder {
  private AdapterSmsOrder.SmsListInfoViewHolder target;

  public AdapterSmsOrder$SmsListInfoViewHolder_ViewBinding(AdapterSmsOrder.SmsListInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The id date fills tvDateInfo, the label. The id tv_date fills tvDate, the value shown beside
    // it.
    target.tvDateInfo = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDateInfo'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llOrderdetail = Utils.findRequiredViewAsType(source, R.id.ll_orderdetail, "field 'llOrderdetail'", LinearLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterSmsOrder.SmsListInfoViewHolder target = this.target;
    // unbind works only once, because the target reference is dropped first and a second call then
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views that the holder was keeping.
    target.tvNum = null;
    target.tvDateInfo = null;
    target.tvOrdernum = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.llOrderdetail = null;
    target.tvTotal = null;
    target.tvCancelOrder = null;
    target.tvPayment = null;
    target.parent = null;
  }
}
