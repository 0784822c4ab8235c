/*
 * Binds the fragment's list, search texts, toolbar, return-top button and app bar to their view
 * ids, and gives the search views debounced click listeners. Both plain search ids lead to
 * doSmsSearch, and both advanced ids lead to doSmsAdvancedSearch. The four clickable views are
 * kept so unbind can take their listeners off. unbind clears the fragment's fields and can run
 * only once.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

import com.google.android.material.appbar.AppBarLayout;

public class MessagePackageHomeFragment_ViewBinding implements Unbinder {
  private MessagePackageHomeFragment target;

  private View viewAdvancedSearch;

  private View viewAdvancedSearch2;

  private View viewMessageSearch;

  private View viewMessageSearch2;

  public MessagePackageHomeFragment_ViewBinding(final MessagePackageHomeFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with this id or it has the wrong
    // type, so every field here must exist in the layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    view = Utils.findRequiredView(source, R.id.tv_message_search, "field 'tvMessageSearch' and method 'doSmsSearch'");
    target.tvMessageSearch = Utils.castView(view, R.id.tv_message_search, "field 'tvMessageSearch'", TextView.class);
    viewMessageSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSmsSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advanced_search, "field 'tvAdvancedSearch' and method 'doSmsAdvancedSearch'");
    target.tvAdvancedSearch = Utils.castView(view, R.id.tv_advanced_search, "field 'tvAdvancedSearch'", TextView.class);
    viewAdvancedSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSmsAdvancedSearch(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // The second plain-search view is not kept in a field; only its click is wired, and it goes to
    // the same handler as the first.
    view = Utils.findRequiredView(source, R.id.tv_message_search2, "method 'doSmsSearch'");
    viewMessageSearch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSmsSearch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advanced_search2, "method 'doSmsAdvancedSearch'");
    viewAdvancedSearch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSmsAdvancedSearch(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessagePackageHomeFragment target = this.target;
    // target is set to null after the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvMessageSearch = null;
    target.tvAdvancedSearch = null;
    target.toolbar = null;
    target.returntop = null;
    target.appBarLayout = null;

    viewMessageSearch.setOnClickListener(null);
    viewMessageSearch = null;
    viewAdvancedSearch.setOnClickListener(null);
    viewAdvancedSearch = null;
    viewMessageSearch2.setOnClickListener(null);
    viewMessageSearch2 = null;
    viewAdvancedSearch2.setOnClickListener(null);
    viewAdvancedSearch2 = null;
  }
}
