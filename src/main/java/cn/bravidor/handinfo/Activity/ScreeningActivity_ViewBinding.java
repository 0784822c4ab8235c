/*
 * Connects the screening page's layout to its activity. The constructor looks up each needed view
 * by id in the given root, and a missing view or one of the wrong type raises an error there.
 * unbind nulls the same fields again. No listeners are set here; the activity attaches its own
 * after binding.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class ScreeningActivity_ViewBinding implements Unbinder {
  private ScreeningActivity target;

  /**
   * Without a given root, the window's decor view is searched, and it contains the whole content
   * layout.
   */
  public ScreeningActivity_ViewBinding(ScreeningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreeningActivity_ViewBinding(ScreeningActivity target, View source) {
    this.target = target;

    target.ll_screening_gg = Utils.findRequiredViewAsType(source, R.id.ll_screening_gg, "field 'll_screening_gg'", LinearLayout.class);
    target.screening_pm_gv = Utils.findRequiredViewAsType(source, R.id.screening_pm_gv, "field 'screening_pm_gv'", GridView.class);
    target.screening_cz_gv = Utils.findRequiredViewAsType(source, R.id.screening_cz_gv, "field 'screening_cz_gv'", GridView.class);
    target.screening_gg_gv = Utils.findRequiredViewAsType(source, R.id.screening_gg_gv, "field 'screening_gg_gv'", GridView.class);
    target.screening_cj_gv = Utils.findRequiredViewAsType(source, R.id.screening_cj_gv, "field 'screening_cj_gv'", GridView.class);
    target.qr_sx_btn = Utils.findRequiredViewAsType(source, R.id.qr_sx_btn, "field 'qr_sx_btn'", Button.class);
    target.qk_tj_btn = Utils.findRequiredViewAsType(source, R.id.qk_tj_btn, "field 'qk_tj_btn'", Button.class);
    target.screening_cz = Utils.findRequiredViewAsType(source, R.id.screening_cz, "field 'screening_cz'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreeningActivity target = this.target;
    // The target reference also serves as the bound flag, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_screening_gg = null;
    target.screening_pm_gv = null;
    target.screening_cz_gv = null;
    target.screening_gg_gv = null;
    target.screening_cj_gv = null;
    target.qr_sx_btn = null;
    target.qk_tj_btn = null;
    target.screening_cz = null;
  }
}
