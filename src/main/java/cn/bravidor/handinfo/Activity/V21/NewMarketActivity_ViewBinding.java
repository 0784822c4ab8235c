/*
 * Binds the title labels, the list and the return-to-top button of NewMarketActivity from a root
 * view, which defaults to the window's decor view. No click listeners are set. unbind clears the
 * four fields and throws if it is called a second time.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class NewMarketActivity_ViewBinding implements Unbinder {
  private NewMarketActivity target;

  public NewMarketActivity_ViewBinding(NewMarketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMarketActivity_ViewBinding(NewMarketActivity target, View source) {
    this.target = target;

    target.minTitle = Utils.findRequiredViewAsType(source, R.id.minTitle, "field 'minTitle'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
    // The lookup fails if the view is missing or is not a MyRecycleView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NewMarketActivity target = this.target;
    // Target is cleared below, so any later unbind call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minTitle = null;
    target.titleName = null;
    target.mRecyclerView = null;
    target.returntop = null;
  }
}
