/*
 * Connects a ForgotPasswordActivity to its eight views. The two-argument constructor finds each
 * view by id in source, casts it and stores it in the activity's field. The code button and the
 * submit button get debounced listeners that both call the activity's onClick, which tells them
 * apart by id. unbind clears the fields and listeners and can be called only once. The
 * one-argument constructor uses the window's decor view, so setContentView must run before
 * binding.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Keeps the code button's view so unbind can detach its listener after the activity's field has
   * been cleared.
   */
  private View viewBtnHuoquyzm;

  private View viewBtnForgotpassword;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong widget type throws, so the forgot-password
   * layout must contain all eight ids.
   */
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_number = Utils.findRequiredViewAsType(source, R.id.number, "field 'et_number'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'et_psw'", EditText.class);
    target.et_psw2 = Utils.findRequiredViewAsType(source, R.id.psw2, "field 'et_psw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_huoquyzm, "field 'btn_huoquyzm' and method 'onClick'");
    target.btn_huoquyzm = Utils.castView(view, R.id.btn_huoquyzm, "field 'btn_huoquyzm'", TextView.class);
    viewBtnHuoquyzm = view;
    // The listener passes the clicked view to onClick unchanged, so view.getId() there selects the
    // branch. Repeat taps in quick succession are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgotpassword, "field 'btn_forgotpassword' and method 'onClick'");
    target.btn_forgotpassword = Utils.castView(view, R.id.btn_forgotpassword, "field 'btn_forgotpassword'", TextView.class);
    viewBtnForgotpassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.title_login_logout, "field 'btn_login'", ImageView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target becomes null after the first unbind, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_number = null;
    target.et_yzm = null;
    target.et_psw = null;
    target.et_psw2 = null;
    target.btn_huoquyzm = null;
    target.btn_forgotpassword = null;
    target.btn_login = null;
    target.etUsername = null;

    // Listeners are removed through the views saved in this object, because the activity's fields
    // were nulled just before.
    viewBtnHuoquyzm.setOnClickListener(null);
    viewBtnHuoquyzm = null;
    viewBtnForgotpassword.setOnClickListener(null);
    viewBtnForgotpassword = null;
  }
}
