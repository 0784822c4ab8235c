/*
 * Binds RechargeProtocolActivity's web view field and hooks the agree and cancel views to its
 * click method through debouncing listeners. unbind clears the field and both listeners, and
 * throws if it is called twice.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.Activity.help.MyWebView;

public class RechargeProtocolActivity_ViewBinding implements Unbinder {
  private RechargeProtocolActivity target;

  private View agreeView;

  private View cancelView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public RechargeProtocolActivity_ViewBinding(RechargeProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeProtocolActivity_ViewBinding(final RechargeProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebView.class);
    // Agree and cancel have no fields in the activity; the views are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'click'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * target is nulled first, so a repeated call hits the IllegalStateException instead of touching
   * already-cleared views.
   */
  @Override
  public void unbind() {
    RechargeProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
