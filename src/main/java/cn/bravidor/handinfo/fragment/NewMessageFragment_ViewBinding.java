/*
 * Assigns the fragment's four view fields by id from the inflated layout and sets them back to
 * null on unbind. The constructor fails through Utils.findRequiredViewAsType when a view is
 * missing or of another type. unbind nulls its target reference before clearing the fields, so a
 * second call throws.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class NewMessageFragment_ViewBinding implements Unbinder {

  private NewMessageFragment target;


  @UiThread
  public NewMessageFragment_ViewBinding(NewMessageFragment target, View source) {
	  this.target = target;

	  // The quoted field name goes into the failure message when that id is missing.
	  target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
    target.smstxt = Utils.findRequiredViewAsType(source, R.id.smstxt, "field 'smstxt'", TextView.class);
    target.mappBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBar_ll, "field 'mappBarLayout'", LinearLayout.class);
	}

	@Override
  @CallSuper
  public void unbind() {
	  NewMessageFragment target = this.target;
	  if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

	  target.mRecyclerView = null;
    target.returntop = null;
    target.smstxt = null;
    target.mappBarLayout = null;
  }
}
