/*
 * Wires NewInformationFragment's mRecyclerView and returntop fields to the views with ids
 * recyclerView and returntop under the given root, failing if either is missing or of the wrong
 * type, and sets both back to null in unbind.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class NewInformationFragment_ViewBinding implements Unbinder {
  private NewInformationFragment target;

  @UiThread
  public NewInformationFragment_ViewBinding(NewInformationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInformationFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.returntop = null;
  }
}
