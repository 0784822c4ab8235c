/*
 * Connects the views of a LoginActivity to its fields and routes their events back to it: two
 * checkboxes report to onCheckedChanged and twelve clickable views report to onClick, each passing
 * the view that fired. Because all clicks reach the same method, the activity has to tell sources
 * apart from the view it receives. Each view with a listener is also kept in a private field so
 * unbind can detach the listener later, which releases the activity the listeners hold. unbind
 * clears the 22 activity fields, then the 14 listeners, and throws if called a second time.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what rejects a second unbind.
   */
  private LoginActivity target;

  /**
   * Each numbered View field keeps one view that got a listener, for removal in unbind; two hold
   * checkboxes and twelve hold click targets.
   */
  private View view2131230834;

  private View view2131230835;

  private View view2131231201;

  private View view2131230848;

  private View view2131230787;

  private View view2131230818;

  private View view2131230795;

  private View view2131230802;

  private View view2131231166;

  private View view2131230849;

  private View view2131230850;

  private View view2131231148;

  private View view2131231147;

  private View view2131230865;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks up views from the window's decor view, so setContentView must have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call back into it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a listener; it is copied to a numbered field before being
    // reassigned.
    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    // findRequiredView fails with the quoted text if the id is absent, and castView then fails if
    // the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.remember, "field 'remember' and method 'onCheckedChanged'");
    target.remember = Utils.castView(view, R.id.remember, "field 'remember'", CheckBox.class);
    view2131230834 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards the checkbox and its new state unchanged; both checkboxes share this target
        // method.
        target.onCheckedChanged(p0, p1);
      }
    });
    // Second checkbox uses the same lookup, cast and forwarding as the first.
    view = Utils.findRequiredView(source, R.id.ispush, "field 'ispush' and method 'onCheckedChanged'");
    target.ispush = Utils.castView(view, R.id.ispush, "field 'ispush'", CheckBox.class);
    view2131230835 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view2131231201 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onClick'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgot_password' and method 'onClick'");
    target.forgot_password = Utils.castView(view, R.id.forgot_password, "field 'forgot_password'", TextView.class);
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPayment, "field 'btnPayment' and method 'onClick'");
    target.btnPayment = Utils.castView(view, R.id.btnPayment, "field 'btnPayment'", TextView.class);
    view2131230818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weichat, "field 'weichat' and method 'onClick'");
    target.weichat = Utils.castView(view, R.id.weichat, "field 'weichat'", TextView.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onClick'");
    target.qq = Utils.castView(view, R.id.qq, "field 'qq'", TextView.class);
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layouts and labels without listeners are only assigned, so they get no numbered field.
    target.ll_remember = Utils.findRequiredViewAsType(source, R.id.ll_remember, "field 'll_remember'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zw_login, "field 'zw_login' and method 'onClick'");
    target.zw_login = Utils.castView(view, R.id.zw_login, "field 'zw_login'", TextView.class);
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zh_view = Utils.findRequiredViewAsType(source, R.id.zh_view, "field 'zh_view'", LinearLayout.class);
    target.zw_view = Utils.findRequiredViewAsType(source, R.id.zw_view, "field 'zw_view'", LinearLayout.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_login, "field 'user_login' and method 'onClick'");
    target.user_login = Utils.castView(view, R.id.user_login, "field 'user_login'", TextView.class);
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel_login, "field 'tel_login' and method 'onClick'");
    target.tel_login = Utils.castView(view, R.id.tel_login, "field 'tel_login'", TextView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yzm, "field 'yzm' and method 'onClick'");
    target.yzm = Utils.castView(view, R.id.yzm, "field 'yzm'", TextView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ts = Utils.findRequiredViewAsType(source, R.id.ts, "field 'ts'", TextView.class);
    target.ll_waring = Utils.findRequiredViewAsType(source, R.id.ll_waring, "field 'll_waring'", LinearLayout.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    // This view and change_view get a click listener but no activity field, so only the numbered
    // field lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.finger_btn, "method 'onClick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_view, "method 'onClick'");
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local because this.target is nulled before the activity's fields are cleared.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here a repeat call throws at the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled; the views' listeners still point at the
    // activity until the steps below remove them.
    target.phone = null;
    target.psw = null;
    target.remember = null;
    target.ispush = null;
    target.login = null;
    target.regist = null;
    target.forgot_password = null;
    target.btnPayment = null;
    target.weichat = null;
    target.qq = null;
    target.ll_remember = null;
    target.ll_login = null;
    target.zw_login = null;
    target.zh_view = null;
    target.zw_view = null;
    target.user_name = null;
    target.user_login = null;
    target.tel_login = null;
    target.yzm = null;
    target.ts = null;
    target.ll_waring = null;
    target.et_yzm = null;

    ((CompoundButton) view2131230834).setOnCheckedChangeListener(null);
    // The two checkbox views are cast to CompoundButton because the checked-change listener is set
    // there; each view field is nulled only after its listener is removed.
    view2131230834 = null;
    ((CompoundButton) view2131230835).setOnCheckedChangeListener(null);
    view2131230835 = null;
    // Click targets follow the same pattern: detach the listener, then drop the view.
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230818.setOnClickListener(null);
    view2131230818 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    // These last two are the views with no activity field; without these lines their listeners
    // would keep calling the activity's onClick after unbind.
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
  }
}
