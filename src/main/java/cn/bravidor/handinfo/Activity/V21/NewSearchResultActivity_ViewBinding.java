/*
 * Looks up the activity's list, return-to-top button and title view by id in a root view, assigns
 * them to its package-visible fields, and nulls them again on unbind. The one-argument constructor
 * uses the window's decor view as the root. unbind works once; a second call throws
 * IllegalStateException.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class NewSearchResultActivity_ViewBinding implements Unbinder {
  private NewSearchResultActivity target;

  public NewSearchResultActivity_ViewBinding(NewSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewSearchResultActivity_ViewBinding(NewSearchResultActivity target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists and the view type, so a layout change that drops
    // or retypes one of these views fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
  }

  @Override
  public void unbind() {
    NewSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.returntop = null;
    target.titleName = null;
  }
}
