/*
 * Connects the three LinearLayout fields of PriceHuiZongFragment to views in the inflated layout
 * and clears them again on unbind.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class PriceHuiZongFragment_ViewBinding implements Unbinder {
  private PriceHuiZongFragment target;

  public PriceHuiZongFragment_ViewBinding(PriceHuiZongFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a LinearLayout.
    target.pingmingparent = Utils.findRequiredViewAsType(source, R.id.pingmingparent, "field 'pingmingparent'", LinearLayout.class);
    target.haspingmingparent = Utils.findRequiredViewAsType(source, R.id.haspingmingparent, "field 'haspingmingparent'", LinearLayout.class);
    target.dingzhi_maket_linearlayout = Utils.findRequiredViewAsType(source, R.id.dingzhi_maket_linearlayout, "field 'dingzhi_maket_linearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PriceHuiZongFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pingmingparent = null;
    target.haspingmingparent = null;
    target.dingzhi_maket_linearlayout = null;
  }
}
