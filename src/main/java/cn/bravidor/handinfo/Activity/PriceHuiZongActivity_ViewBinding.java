/*
 * Looks up each of PriceHuiZongActivity's six bound views by ID and casts it into the matching
 * field; unbind clears them again. No click handlers are attached, so unbind only nulls the
 * fields. A second unbind throws IllegalStateException because target is already null.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

public class PriceHuiZongActivity_ViewBinding implements Unbinder {
  private PriceHuiZongActivity target;

  public PriceHuiZongActivity_ViewBinding(PriceHuiZongActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PriceHuiZongActivity_ViewBinding(PriceHuiZongActivity target, View source) {
    this.target = target;

    // Every lookup is required; a missing ID raises an error that names the field given in the
    // description string.
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", AdsView.class);
    target.pricecontent = Utils.findRequiredViewAsType(source, R.id.pricecontent, "field 'pricecontent'", FrameLayout.class);
    target.vocabularyNestedScroll = Utils.findRequiredViewAsType(source, R.id.vocabulary_nested_scroll, "field 'vocabularyNestedScroll'", NestedScrollView.class);
    target.menuviewpager = Utils.findRequiredViewAsType(source, R.id.menuviewpager, "field 'menuviewpager'", MenuViewPager.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceHuiZongActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshWidget = null;
    target.convenientBanner = null;
    target.pricecontent = null;
    target.vocabularyNestedScroll = null;
    target.menuviewpager = null;
    target.titleName = null;
  }
}
