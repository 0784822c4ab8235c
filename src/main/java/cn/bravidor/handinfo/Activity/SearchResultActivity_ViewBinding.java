/*
 * Binds the return-to-top button, the result list and its swipe-refresh container from the layout
 * into a SearchResultActivity's fields. unbind nulls the same three fields and may run only once
 * per binding.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class SearchResultActivity_ViewBinding
  implements Unbinder
{
  private SearchResultActivity target;
  
  public SearchResultActivity_ViewBinding(SearchResultActivity activity)
  {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public SearchResultActivity_ViewBinding(SearchResultActivity activity, View source)
  {
    this.target = activity;
    // A missing view or one of the wrong type fails here at bind time, naming the field in the
    // error.
    activity.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
  }
  
  @Override
  public void unbind()
  {
    SearchResultActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.returntop = null;
    target.recyclerView = null;
    target.swipeRefreshWidget = null;
  }
}
