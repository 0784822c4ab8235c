/*
 * Connects BindActivity's annotated fields to views looked up by id under a source view, each with
 * the field's expected type, and attaches click listeners so the login view calls bind() and the
 * regist view calls regist(). The constructor does all the wiring at once, so the layout must
 * already be in place; unbind undoes it and may run only once.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * Kept only so unbind can detach the two click listeners.
   */
  private View view7f0902a5;
  private View view7f090395;

  /**
   * Searches the window's decor view, which covers the whole content, so setContentView must run
   * before this, as BindActivity.onCreate does.
   */
  public BindActivity_ViewBinding(BindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    target.remember = Utils.findRequiredViewAsType(source, R.id.remember, "field 'remember'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'bind'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view7f0902a5 = view;
    // Debouncing suppresses repeated clicks in quick succession, so a double tap does not send two
    // bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'regist'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", TextView.class);
    view7f090395 = view;
    // Same pattern as login: one view serves as both the regist field and the click target for
    // regist().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regist();
      }
    });
    target.forgot_password = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgot_password'", TextView.class);
    target.btnPayment = Utils.findRequiredViewAsType(source, R.id.btnPayment, "field 'btnPayment'", TextView.class);
    target.weichat = Utils.findRequiredViewAsType(source, R.id.weichat, "field 'weichat'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.ll_remember = Utils.findRequiredViewAsType(source, R.id.ll_remember, "field 'll_remember'", LinearLayout.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    target.ll_other_logintype = Utils.findRequiredViewAsType(source, R.id.ll_other_logintype, "field 'll_other_logintype'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled so the activity no longer holds views it is done with.
    target.phone = null;
    target.psw = null;
    target.remember = null;
    target.login = null;
    target.regist = null;
    target.forgot_password = null;
    target.btnPayment = null;
    target.weichat = null;
    target.qq = null;
    target.ll_remember = null;
    target.ll_login = null;
    target.ll_other_logintype = null;

    // Detaching the listeners drops their reference to the target activity.
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
  }
}
