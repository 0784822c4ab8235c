/*
 * Binds the type, name and description TextViews and the parent layout of an order-confirm row to
 * its holder, and nulls them in unbind(). ButterKnife's required lookup throws if a view id is
 * missing or has the wrong type.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

@SuppressWarnings("SpellCheckingInspection")
public class AdapterOrderConfirm$SmsListInfoViewHolder_ViewBinding implements Unbinder {
  private AdapterOrderConfirm.SmsListInfoViewHolder target;

  public AdapterOrderConfirm$SmsListInfoViewHolder_ViewBinding(AdapterOrderConfirm.SmsListInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvSmsType = Utils.findRequiredViewAsType(source, R.id.tv_sms_type, "field 'tvSmsType'", TextView.class);
    target.tvSmsName = Utils.findRequiredViewAsType(source, R.id.tv_sms_name, "field 'tvSmsName'", TextView.class);
    target.tvSmsDesc = Utils.findRequiredViewAsType(source, R.id.tv_sms_desc, "field 'tvSmsDesc'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterOrderConfirm.SmsListInfoViewHolder target = this.target;
    // Clearing target first makes any second unbind() call throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmsType = null;
    target.tvSmsName = null;
    target.tvSmsDesc = null;
    target.parent = null;
  }
}
