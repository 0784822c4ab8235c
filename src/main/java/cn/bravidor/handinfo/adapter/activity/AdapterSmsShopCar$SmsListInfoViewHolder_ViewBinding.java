/*
 * Fills a view holder's six view fields by looking each one up by id in the row view, and sets
 * them back to null on unbind so the holder stops referencing those views.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class AdapterSmsShopCar$SmsListInfoViewHolder_ViewBinding implements Unbinder {
  private AdapterSmsShopCar.SmsListInfoViewHolder target;

  public AdapterSmsShopCar$SmsListInfoViewHolder_ViewBinding(AdapterSmsShopCar.SmsListInfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup goes through the ButterKnife helper, which fails at bind time if the id is
    // missing or the view has another type; the quoted field name is used in that error text.
    target.tvSmsType = Utils.findRequiredViewAsType(source, R.id.tv_sms_type, "field 'tvSmsType'", TextView.class);
    target.tvSmsName = Utils.findRequiredViewAsType(source, R.id.tv_sms_name, "field 'tvSmsName'", TextView.class);
    target.tvSmsDesc = Utils.findRequiredViewAsType(source, R.id.tv_sms_desc, "field 'tvSmsDesc'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyDesc = Utils.findRequiredViewAsType(source, R.id.tv_money_desc, "field 'tvMoneyDesc'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterSmsShopCar.SmsListInfoViewHolder target = this.target;
    // Because target is cleared right below, a second unbind call always ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmsType = null;
    target.tvSmsName = null;
    target.tvSmsDesc = null;
    target.tvMoney = null;
    target.tvMoneyDesc = null;
    target.parent = null;
  }
}
