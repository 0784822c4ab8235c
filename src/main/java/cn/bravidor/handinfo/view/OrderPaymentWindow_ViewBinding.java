/*
 * Fills OrderPaymentWindow's five injected view fields by looking up each id in the inflated
 * layout as a required view of the stated type, and clears them on unbind. Each binding serves one
 * target. unbind nulls the target first, so a second unbind throws IllegalStateException.
 */
package cn.bravidor.handinfo.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class OrderPaymentWindow_ViewBinding implements Unbinder {
  private OrderPaymentWindow target;

  public OrderPaymentWindow_ViewBinding(OrderPaymentWindow target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the layout lacks the id or the view has a different
    // type. The string names the field for that error message.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", ImageButton.class);
    target.payinfo = Utils.findRequiredViewAsType(source, R.id.payinfo, "field 'payinfo'", TextView.class);
    target.tvPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvPaymoney'", TextView.class);
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", TextView.class);
    target.wxpay = Utils.findRequiredViewAsType(source, R.id.wxpay, "field 'wxpay'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPaymentWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.payinfo = null;
    target.tvPaymoney = null;
    target.alipay = null;
    target.wxpay = null;
  }
}
