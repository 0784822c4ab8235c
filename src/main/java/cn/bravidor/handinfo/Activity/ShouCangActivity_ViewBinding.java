/*
 * Binds the title text, the favourites list view and the return-to-top button into a
 * ShouCangActivity's fields. unbind clears exactly those fields again and is meant to be called
 * only once.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class ShouCangActivity_ViewBinding
  implements Unbinder
{
  private ShouCangActivity target;
  
  public ShouCangActivity_ViewBinding(ShouCangActivity activity)
  {
    // Uses the window's decor view as the search root for all three ids.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public ShouCangActivity_ViewBinding(ShouCangActivity activity, View source)
  {
    this.target = activity;
    activity.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The list must be a MyRecycleView; any other view type with this id fails the bind.
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    activity.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
  }
  
  @Override
  public void unbind()
  {
    ShouCangActivity target = this.target;
    // A cleared target shows the bindings were already released, so a second unbind throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.titleName = null;
    target.mRecyclerView = null;
    target.returntop = null;
  }
}
