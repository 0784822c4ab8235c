/*
 * Connects ReChargeActivity's views to its fields and clicks. The constructor finds each required
 * view under the source view and assigns it, and attaches debouncing listeners to the recharge
 * button and the phone text that forward to target.onClick. unbind reverses all of this.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class ReChargeActivity_ViewBinding implements Unbinder {
  private ReChargeActivity target;

  private View btnRechargemonyeView;

  private View phonenumView;

  /**
   * Uses the activity window's decor view as the root for every view lookup.
   */
  public ReChargeActivity_ViewBinding(ReChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butter Knife's findRequired helpers throw when an id is absent or of the wrong type, and the
   * description string names the field in that error.
   */
  public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
    this.target = target;

    View view;
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.rechargemoney = Utils.findRequiredViewAsType(source, R.id.rechargemoney, "field 'rechargemoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_rechargemonye, "field 'btnRechargemonye' and method 'onClick'");
    target.btnRechargemonye = Utils.castView(view, R.id.btn_rechargemonye, "field 'btnRechargemonye'", Button.class);
    btnRechargemonyeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap cannot fire two
    // pre-order requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes a TextView, so the clicked view is cast; the Button is a TextView
        // subclass, so the same cast works for both views.
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
    target.gvPrepay = Utils.findRequiredViewAsType(source, R.id.gv_prepay, "field 'gvPrepay'", GridView.class);
    view = Utils.findRequiredView(source, R.id.phonetel, "field 'phonenum' and method 'onClick'");
    target.phonenum = Utils.castView(view, R.id.phonetel, "field 'phonenum'", TextView.class);
    phonenumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.castParam(p0, "doClick", 0, "onClick", 0, TextView.class));
      }
    });
  }

  /**
   * Calling it a second time throws, since target is nulled on the first call; listeners are
   * detached so the views no longer call into the activity.
   */
  @Override
  public void unbind() {
    ReChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.rechargemoney = null;
    target.btnRechargemonye = null;
    target.gvPrepay = null;
    target.phonenum = null;

    btnRechargemonyeView.setOnClickListener(null);
    btnRechargemonyeView = null;

    phonenumView.setOnClickListener(null);
    phonenumView = null;
  }
}
