/*
 * Binds the one title TextView of the SMS package list's header row to its holder and clears it in
 * unbind(), which throws if called a second time.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

@SuppressWarnings("SpellCheckingInspection")
public class AdapterMessagePackage$MessageTitleViewHolder_ViewBinding implements Unbinder {
  private AdapterMessagePackage.MessageTitleViewHolder target;

  public AdapterMessagePackage$MessageTitleViewHolder_ViewBinding(AdapterMessagePackage.MessageTitleViewHolder target,
      View source) {
    this.target = target;

    // The view id is tv_type_title while the field is spelled tvTypTitle, and the error text names
    // the field as spelled.
    target.tvTypTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_title, "field 'tvTypTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterMessagePackage.MessageTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypTitle = null;
  }
}
