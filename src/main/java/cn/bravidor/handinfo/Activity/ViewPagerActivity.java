/*
 * Provides a tab strip linked to a view pager for activities that extend it. init passes the flag
 * to the pager adapter, attaches that adapter, and links the tab layout and the pager so that
 * swiping moves the selected tab and tapping a tab moves the page.
 */
package cn.bravidor.handinfo.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.SimpleFragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;

public class ViewPagerActivity
  extends BaseActivity
{
  private SimpleFragmentPagerAdapter fpAdapter;
  @BindView(R.id.tab_menu_layout)
  protected TabLayout tabMenuLayout;
  @BindView(R.id.viewpager)
  protected ViewPager viewpager;
  
  /**
   * Expects the tabMenuLayout and viewpager views to be bound already, since it uses both.
   */
  protected void init(String[] titles, int flag)
  {
    this.fpAdapter.setFlag(flag);
    // Page swipes update the selected tab through this listener.
    TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(this.tabMenuLayout);
    this.viewpager.addOnPageChangeListener(pageChangeListener);
    this.viewpager.setAdapter(this.fpAdapter);
    // Mode 0 is the scrollable tab mode, so a long list of titles scrolls sideways instead of
    // being squeezed to fit.
    this.tabMenuLayout.setTabMode(0);
    this.tabMenuLayout.setVisibility(View.VISIBLE);
    // Tab labels and count come from the pager adapter once the two are linked.
    this.tabMenuLayout.setupWithViewPager(this.viewpager);
    // Moves the pager to the tab the user picks
    this.tabMenuLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
    {
      @Override
      public void onTabReselected(TabLayout.Tab tab) {}
      
      @Override
      public void onTabSelected(TabLayout.Tab tab)
      {
        Log.e("此时的tabindx", tab.getPosition() + "");
        ViewPagerActivity.this.viewpager.setCurrentItem(tab.getPosition(), true);
      }
      
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {}
    });
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
}
