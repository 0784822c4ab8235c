/*
 * Looks up 32 views of a LiZhongHuanSuanActivity, including its banner, spinners, eight row
 * layouts with their labels, four text inputs and a pull-to-refresh container, and stores each in
 * the matching field. No listeners are attached, so unbind only has to drop the activity reference
 * and set every field back to null. Each lookup fails with an exception naming the field if the id
 * is absent or the view has another type, so a layout edit that removes or retypes one of these
 * views breaks binding at once.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.AdsView;

public class LiZhongHuanSuanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards.
   */
  private LiZhongHuanSuanActivity target;

  public LiZhongHuanSuanActivity_ViewBinding(LiZhongHuanSuanActivity target) {
    // Binds against the window's decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public LiZhongHuanSuanActivity_ViewBinding(LiZhongHuanSuanActivity target, View source) {
    this.target = target;

    // Each call checks the found view against the given class; the quoted text only feeds the
    // exception message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    // The field name differs from the layout id, so renaming the id in the layout means changing
    // it here too.
    target.ads = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'ads'", AdsView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.jisuan = Utils.findRequiredViewAsType(source, R.id.jisuan, "field 'jisuan'", Button.class);
    // Layouts, labels, spinners and inputs are bound one per numbered id; adding a row needs a
    // field, an id and a line in both this constructor and unbind.
    target.lzhs_layout1 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout1, "field 'lzhs_layout1'", LinearLayout.class);
    target.lzhs_layout2 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout2, "field 'lzhs_layout2'", LinearLayout.class);
    target.lzhs_layout3 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout3, "field 'lzhs_layout3'", LinearLayout.class);
    target.lzhs_layout4 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout4, "field 'lzhs_layout4'", LinearLayout.class);
    target.lzhs_layout5 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout5, "field 'lzhs_layout5'", LinearLayout.class);
    target.lzhs_layout6 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout6, "field 'lzhs_layout6'", LinearLayout.class);
    target.lzhs_layout7 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout7, "field 'lzhs_layout7'", LinearLayout.class);
    target.lzhs_layout8 = Utils.findRequiredViewAsType(source, R.id.lzhs_layout8, "field 'lzhs_layout8'", LinearLayout.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", Spinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", Spinner.class);
    target.spinner3 = Utils.findRequiredViewAsType(source, R.id.spinner3, "field 'spinner3'", Spinner.class);
    target.spinner4 = Utils.findRequiredViewAsType(source, R.id.spinner4, "field 'spinner4'", Spinner.class);
    target.lzhs_tv1 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv1, "field 'lzhs_tv1'", TextView.class);
    target.lzhs_tv2 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv2, "field 'lzhs_tv2'", TextView.class);
    target.lzhs_tv3 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv3, "field 'lzhs_tv3'", TextView.class);
    target.lzhs_tv4 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv4, "field 'lzhs_tv4'", TextView.class);
    target.lzhs_tv5 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv5, "field 'lzhs_tv5'", TextView.class);
    target.lzhs_tv6 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv6, "field 'lzhs_tv6'", TextView.class);
    target.lzhs_tv7 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv7, "field 'lzhs_tv7'", TextView.class);
    target.lzhs_tv8 = Utils.findRequiredViewAsType(source, R.id.lzhs_tv8, "field 'lzhs_tv8'", TextView.class);
    target.lzhs_et1 = Utils.findRequiredViewAsType(source, R.id.lzhs_et1, "field 'lzhs_et1'", EditText.class);
    target.lzhs_et2 = Utils.findRequiredViewAsType(source, R.id.lzhs_et2, "field 'lzhs_et2'", EditText.class);
    target.lzhs_et3 = Utils.findRequiredViewAsType(source, R.id.lzhs_et3, "field 'lzhs_et3'", EditText.class);
    target.lzhs_et4 = Utils.findRequiredViewAsType(source, R.id.lzhs_et4, "field 'lzhs_et4'", EditText.class);
    target.llzl_tv = Utils.findRequiredViewAsType(source, R.id.llzl_tv, "field 'llzl_tv'", TextView.class);
    // Bound as EditText despite the _tv suffix, so the activity's field must be declared as
    // EditText or a supertype.
    target.gbzl_tv = Utils.findRequiredViewAsType(source, R.id.gbzl_tv, "field 'gbzl_tv'", EditText.class);
    target.jsfc_tv = Utils.findRequiredViewAsType(source, R.id.jsfc_tv, "field 'jsfc_tv'", TextView.class);
    // Last lookup; if any earlier id is missing, binding stops before this field is set.
    target.swipe_refresh_widget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipe_refresh_widget'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    LiZhongHuanSuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any second unbind throw instead of clearing twice.
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there must be added here
    // too, or the activity keeps that view after unbind.
    target.parent = null;
    target.ads = null;
    target.spinner = null;
    target.jisuan = null;
    target.lzhs_layout1 = null;
    target.lzhs_layout2 = null;
    target.lzhs_layout3 = null;
    target.lzhs_layout4 = null;
    target.lzhs_layout5 = null;
    target.lzhs_layout6 = null;
    target.lzhs_layout7 = null;
    target.lzhs_layout8 = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.spinner3 = null;
    target.spinner4 = null;
    target.lzhs_tv1 = null;
    target.lzhs_tv2 = null;
    target.lzhs_tv3 = null;
    target.lzhs_tv4 = null;
    target.lzhs_tv5 = null;
    target.lzhs_tv6 = null;
    target.lzhs_tv7 = null;
    target.lzhs_tv8 = null;
    target.lzhs_et1 = null;
    target.lzhs_et2 = null;
    target.lzhs_et3 = null;
    target.lzhs_et4 = null;
    target.llzl_tv = null;
    target.gbzl_tv = null;
    target.jsfc_tv = null;
    target.swipe_refresh_widget = null;
  }
}
