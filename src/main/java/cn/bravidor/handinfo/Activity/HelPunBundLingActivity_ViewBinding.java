/*
 * Connects a HelPunBundLingActivity to its five views. The two-argument constructor looks up each
 * view by id in source and stores it in the matching field. The code button and the unbind button
 * get debounced listeners that both call the activity's onClick, which chooses a branch by id.
 * unbind nulls the fields and detaches both listeners, and it can run only once.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class HelPunBundLingActivity_ViewBinding implements Unbinder {
  private HelPunBundLingActivity target;

  /**
   * Saved so unbind can detach the code button's listener after target.btn_huoquyzm has been
   * cleared.
   */
  private View viewBtnHuoquyzm;

  private View viewBtnJiebang;

  public HelPunBundLingActivity_ViewBinding(HelPunBundLingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if its id is missing or has the wrong type, so the layout must provide all
   * five ids.
   */
  public HelPunBundLingActivity_ViewBinding(final HelPunBundLingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_huoquyzm, "field 'btn_huoquyzm' and method 'onClick'");
    target.btn_huoquyzm = Utils.castView(view, R.id.btn_huoquyzm, "field 'btn_huoquyzm'", TextView.class);
    viewBtnHuoquyzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_jiebang, "field 'btn_jiebang' and method 'onClick'");
    target.btn_jiebang = Utils.castView(view, R.id.btn_jiebang, "field 'btn_jiebang'", TextView.class);
    viewBtnJiebang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'et_psw'", EditText.class);
  }

  @Override
  public void unbind() {
    HelPunBundLingActivity target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_huoquyzm = null;
    target.number = null;
    target.et_yzm = null;
    target.btn_jiebang = null;
    target.et_psw = null;

    // The listeners go through the saved views because the activity's fields were set to null just
    // above.
    viewBtnHuoquyzm.setOnClickListener(null);
    viewBtnHuoquyzm = null;
    viewBtnJiebang.setOnClickListener(null);
    viewBtnJiebang = null;
  }
}
