/*
 * Connects SmsShopCarFragment's annotated view fields and its submit click to views in the
 * inflated layout, and undoes this in unbind. The constructor finds each view by id, failing at
 * once if a view is missing or has another type. It sends submit clicks through a debouncing
 * listener to doSubmit. unbind clears the fragment's view fields and the click listener so no
 * views stay referenced after the view is destroyed.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class SmsShopCarFragment_ViewBinding implements Unbinder {
  private SmsShopCarFragment target;

  /**
   * The submit view is kept so unbind can remove its click listener.
   */
  private View view7f090417;

  public SmsShopCarFragment_ViewBinding(final SmsShopCarFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.titleSmsName = Utils.findRequiredViewAsType(source, R.id.titleSmsName, "field 'titleSmsName'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'doSubmit'");
    view7f090417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsShopCarFragment target = this.target;
    // A target of null means unbind already ran, so a second call fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.returntop = null;
    target.titleSmsName = null;
    target.tvTotal = null;
    target.rlParent = null;

    view7f090417.setOnClickListener(null);
    view7f090417 = null;
  }
}
