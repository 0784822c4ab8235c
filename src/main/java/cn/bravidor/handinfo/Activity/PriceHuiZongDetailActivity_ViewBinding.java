/*
 * Connects PriceHuiZongDetailActivity's annotated fields to views found by id in a root view, and
 * routes clicks on pricedate and submit to the activity's onClick through debouncing listeners.
 * The activity's onCreate starts it through ButterKnife.bind. unbind nulls those fields and
 * removes both click listeners, and it may be called only once.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class PriceHuiZongDetailActivity_ViewBinding implements Unbinder {
  private PriceHuiZongDetailActivity target;

  private View pricedateView;
  private View submitView;

  /**
   * With no root view given, the activity window's decor view is used as the lookup root.
   */
  public PriceHuiZongDetailActivity_ViewBinding(PriceHuiZongDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PriceHuiZongDetailActivity_ViewBinding(final PriceHuiZongDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.huizongtitle = Utils.findRequiredViewAsType(source, R.id.huizongtitle, "field 'huizongtitle'", TextView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    // pricedate is first found as a plain View, so the same reference can get the listener and be
    // kept in pricedateView for unbind.
    view = Utils.findRequiredView(source, R.id.pricedate, "field 'pricedate' and method 'onClick'");
    target.pricedate = Utils.castView(view, R.id.pricedate, "field 'pricedate'", TextView.class);
    pricedateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // submit is wired the same way, so both ids reach the single onClick that switches on the view
    // id.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pricedetail = Utils.findRequiredViewAsType(source, R.id.pricedetail, "field 'pricedetail'", LinearLayout.class);
    target.priceRecycler = Utils.findRequiredViewAsType(source, R.id.priceRecycler, "field 'priceRecycler'", RecyclerView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceHuiZongDetailActivity target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.huizongtitle = null;
    target.swipeRefreshWidget = null;
    target.pricedate = null;
    target.submit = null;
    target.pricedetail = null;
    target.priceRecycler = null;
    target.tv = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;

    // The listeners are removed so the views no longer keep a reference to the activity.
    pricedateView.setOnClickListener(null);
    pricedateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
