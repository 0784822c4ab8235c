/*
 * Connects PingJiaActivity's annotated fields to the views of its layout, and routes clicks on
 * click_login and fabiao to onViewClicked. unbind undoes all of it. The constructor must run
 * before any field is used. unbind may run only once: a second call finds target null and throws
 * IllegalStateException. Every lookup is required, and ButterKnife's Utils raises an error naming
 * the field when an ID is missing from the layout.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PingJiaActivity_ViewBinding implements Unbinder {
  private PingJiaActivity target;

  private View view7f090141;

  private View view7f090205;

  /**
   * Uses the window's decor view as the search root, so each ID is looked up across the whole
   * activity layout.
   */
  public PingJiaActivity_ViewBinding(PingJiaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PingJiaActivity_ViewBinding(final PingJiaActivity target, View source) {
    this.target = target;

    View view;
    target.pingjiainfo = Utils.findRequiredViewAsType(source, R.id.pingjiainfo, "field 'pingjiainfo'", EditText.class);
    // The view is stored both in the field and in view7f090141, so unbind can still detach its
    // listener after the field is nulled.
    view = Utils.findRequiredView(source, R.id.click_login, "field 'clickLogin' and method 'onViewClicked'");
    target.clickLogin = Utils.castView(view, R.id.click_login, "field 'clickLogin'", TextView.class);
    view7f090141 = view;
    // A debouncing listener ignores a repeat click that comes right after the first, so a quick
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabiao, "field 'fabiao' and method 'onViewClicked'");
    target.fabiao = Utils.castView(view, R.id.fabiao, "field 'fabiao'", TextView.class);
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pingjia = Utils.findRequiredViewAsType(source, R.id.pingjia, "field 'pingjia'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.noInfo = Utils.findRequiredViewAsType(source, R.id.no_info, "field 'noInfo'", TextView.class);
    target.pingluntitle = Utils.findRequiredViewAsType(source, R.id.pingluntitle, "field 'pingluntitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PingJiaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the views can be released. The click listeners are then cleared
    // through the kept references.
    target.pingjiainfo = null;
    target.clickLogin = null;
    target.fabiao = null;
    target.pingjia = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ratingbar = null;
    target.returntop = null;
    target.noInfo = null;
    target.pingluntitle = null;

    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
  }
}
