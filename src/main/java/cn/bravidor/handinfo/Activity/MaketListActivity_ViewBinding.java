/*
 * Binds MaketListActivity's fields to the views of its layout. The constructor looks up each
 * required id in the source view and writes it into the activity, and it wires the returntop
 * button to the activity's onClick through a debouncing listener. unbind() nulls every field and
 * detaches that listener. A second call to unbind() throws, because target is already null.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

import com.google.android.material.tabs.TabLayout;

public class MaketListActivity_ViewBinding implements Unbinder {
  private MaketListActivity target;

  private View returntopView;

  public MaketListActivity_ViewBinding(MaketListActivity target) {
    // Uses the window's decor view as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  public MaketListActivity_ViewBinding(final MaketListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is not in the layout
    // or has another view type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    target.titleLoginLogout = Utils.findRequiredViewAsType(source, R.id.title_login_logout, "field 'titleLoginLogout'", ImageView.class);
    target.tabMenuLayout = Utils.findRequiredViewAsType(source, R.id.tab_menu_layout, "field 'tabMenuLayout'", TabLayout.class);
    target.snackbar = Utils.findRequiredViewAsType(source, R.id.snackbar, "field 'snackbar'", FrameLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", LinearLayout.class);
    target.maketDingyueSms = Utils.findRequiredViewAsType(source, R.id.maket_dingyue_sms, "field 'maketDingyueSms'", TextView.class);
    target.maketListLinearlayout = Utils.findRequiredViewAsType(source, R.id.maket_list_linearlayout, "field 'maketListLinearlayout'", LinearLayout.class);
    // returntop is looked up as a plain View first so it can be kept in returntopView and have its
    // listener cleared in unbind().
    view = Utils.findRequiredView(source, R.id.returntop, "field 'returntop' and method 'onClick'");
    target.returntop = Utils.castView(view, R.id.returntop, "field 'returntop'", ImageButton.class);
    returntopView = view;
    // The debouncing listener ignores a second click that follows too closely after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.maket_rv = Utils.findRequiredViewAsType(source, R.id.maket_rv, "field 'maket_rv'", RecyclerView.class);
    target.maket_swipeRefresh = Utils.findRequiredViewAsType(source, R.id.maket_swipe_refresh, "field 'maket_swipeRefresh'", SwipeRefreshLayout.class);
    target.maket_detail_title = Utils.findRequiredViewAsType(source, R.id.maket_detail_title, "field 'maket_detail_title'", TextView.class);
    target.minTitle = Utils.findRequiredViewAsType(source, R.id.minTitle, "field 'minTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MaketListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleLoginLogout = null;
    target.tabMenuLayout = null;
    target.snackbar = null;
    target.topTitle = null;
    target.maketDingyueSms = null;
    target.maketListLinearlayout = null;
    target.returntop = null;
    target.maket_rv = null;
    target.maket_swipeRefresh = null;
    target.maket_detail_title = null;
    target.minTitle = null;

    returntopView.setOnClickListener(null);
    returntopView = null;
  }
}
