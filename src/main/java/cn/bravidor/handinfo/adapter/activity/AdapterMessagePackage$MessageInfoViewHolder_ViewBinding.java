/*
 * Binds the five views of one SMS package info row to its view holder's fields and later clears
 * them. The constructor looks each view up by id in the row's root view, and ButterKnife's
 * required lookup throws if an id is missing or has the wrong type. unbind() nulls the same fields
 * and works once only.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

@SuppressWarnings("SpellCheckingInspection")
public class AdapterMessagePackage$MessageInfoViewHolder_ViewBinding implements Unbinder {
  private AdapterMessagePackage.MessageInfoViewHolder target;

  public AdapterMessagePackage$MessageInfoViewHolder_ViewBinding(AdapterMessagePackage.MessageInfoViewHolder target,
      View source) {
    this.target = target;

    target.tvSmsType = Utils.findRequiredViewAsType(source, R.id.tv_sms_type, "field 'tvSmsType'", TextView.class);
    target.tvSmsName = Utils.findRequiredViewAsType(source, R.id.tv_sms_name, "field 'tvSmsName'", TextView.class);
    target.tvSmsDesc = Utils.findRequiredViewAsType(source, R.id.tv_sms_desc, "field 'tvSmsDesc'", TextView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterMessagePackage.MessageInfoViewHolder target = this.target;
    // Taking and clearing target before nulling the fields makes a second unbind() throw instead
    // of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSmsType = null;
    target.tvSmsName = null;
    target.tvSmsDesc = null;
    target.tvSubscribe = null;
    target.parent = null;
  }
}
