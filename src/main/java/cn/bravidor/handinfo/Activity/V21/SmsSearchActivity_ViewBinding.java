/*
 * Binds three views of a search screen's layout into fields of SmsSearchActivity and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root. unbind may run only once; after it, the activity's
 * fields are null.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class SmsSearchActivity_ViewBinding implements Unbinder {
  private SmsSearchActivity target;

  public SmsSearchActivity_ViewBinding(SmsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmsSearchActivity_ViewBinding(SmsSearchActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.etMessageSearch = Utils.findRequiredViewAsType(source, R.id.et_message_search, "field 'etMessageSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SmsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.returntop = null;
    target.etMessageSearch = null;
  }
}
