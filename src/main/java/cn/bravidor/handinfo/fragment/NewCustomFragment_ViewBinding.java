/*
 * Finds the return-to-top button in the given root view and stores it in the fragment's field;
 * unbind clears it, and a second unbind throws IllegalStateException.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class NewCustomFragment_ViewBinding implements Unbinder {
  private NewCustomFragment target;

  public NewCustomFragment_ViewBinding(NewCustomFragment target, View source) {
    this.target = target;

    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
  }

  @Override
  public void unbind() {
    NewCustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returntop = null;
  }
}
