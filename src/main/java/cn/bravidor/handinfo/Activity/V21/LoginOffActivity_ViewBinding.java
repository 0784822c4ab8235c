/*
 * Connects LoginOffActivity's fields to views found under a root view. Clicks on logoff_yzm and
 * logoff are routed to the activity's onClick. The single-argument constructor uses the window's
 * decor view as that root. unbind clears the fields and click listeners, and it may be called only
 * once.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class LoginOffActivity_ViewBinding implements Unbinder {
  private LoginOffActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View view7f0902ad;

  private View view7f0902a8;

  public LoginOffActivity_ViewBinding(LoginOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginOffActivity_ViewBinding(final LoginOffActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.logoff_phone = Utils.findRequiredViewAsType(source, R.id.logoff_phone, "field 'logoff_phone'", EditText.class);
    target.logoff_ts = Utils.findRequiredViewAsType(source, R.id.logoff_ts, "field 'logoff_ts'", TextView.class);
    // A missing view makes the lookup fail, and the description string names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.logoff_yzm, "field 'logoff_yzm' and method 'onClick'");
    target.logoff_yzm = Utils.castView(view, R.id.logoff_yzm, "field 'logoff_yzm'", TextView.class);
    view7f0902ad = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks before forwarding to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.logoff_et_yzm = Utils.findRequiredViewAsType(source, R.id.logoff_et_yzm, "field 'logoff_et_yzm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoff, "field 'logoff' and method 'onClick'");
    target.logoff = Utils.castView(view, R.id.logoff, "field 'logoff'", TextView.class);
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginOffActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.logoff_phone = null;
    target.logoff_ts = null;
    target.logoff_yzm = null;
    target.logoff_et_yzm = null;
    target.logoff = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
  }
}
