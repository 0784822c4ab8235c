/*
 * Binds the tab strip and the view pager from the layout into a ViewPagerActivity's fields. unbind
 * clears both fields, and calling it a second time is an error.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

import com.google.android.material.tabs.TabLayout;

public class ViewPagerActivity_ViewBinding
  implements Unbinder
{
  private ViewPagerActivity target;
  
  public ViewPagerActivity_ViewBinding(ViewPagerActivity activity)
  {
    // Uses the window's decor view as the root for both lookups.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public ViewPagerActivity_ViewBinding(ViewPagerActivity activity, View source)
  {
    this.target = activity;
    activity.tabMenuLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu_layout, "field 'tabMenuLayout'", TabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }
  
  @Override
  public void unbind()
  {
    ViewPagerActivity target = this.target;
    // A null target means the bindings were already cleared, so the call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tabMenuLayout = null;
    target.viewpager = null;
  }
}
