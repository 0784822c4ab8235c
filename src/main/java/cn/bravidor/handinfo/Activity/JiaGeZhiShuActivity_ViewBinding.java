/*
 * Finds the tab strip and view pager of a JiaGeZhiShuActivity and assigns them to its fields;
 * unbind nulls them again and refuses to run twice.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

import com.google.android.material.tabs.TabLayout;

public class JiaGeZhiShuActivity_ViewBinding implements Unbinder {
  private JiaGeZhiShuActivity target;

  public JiaGeZhiShuActivity_ViewBinding(JiaGeZhiShuActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public JiaGeZhiShuActivity_ViewBinding(JiaGeZhiShuActivity target, View source) {
    this.target = target;

    target.tabMenuLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu_layout, "field 'tabMenuLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JiaGeZhiShuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat call throw.
    this.target = null;

    target.tabMenuLayout = null;
    target.viewpager = null;
  }
}
