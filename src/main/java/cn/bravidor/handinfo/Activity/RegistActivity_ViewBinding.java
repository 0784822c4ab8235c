/*
 * Wires the registration screen's views to the activity's fields. The constructor looks up each
 * required view by id in the given root and casts it, and gives the register button a click
 * listener that calls the activity's onClick. unbind undoes this by nulling every field and
 * removing the listener, and it may run only once for each binding.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.Activity.help.MyGridView;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's button field has
   * been nulled.
   */
  private View registView;

  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.psw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regist, "field 'regist' and method 'onClick'");
    target.regist = Utils.castView(view, R.id.regist, "field 'regist'", Button.class);
    registView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so one quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.psw2 = Utils.findRequiredViewAsType(source, R.id.psw2, "field 'psw2'", EditText.class);
    target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.channel_gridview, "field 'gridView'", MyGridView.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    // The target reference also serves as the bound flag, so a second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.psw = null;
    target.regist = null;
    target.psw2 = null;
    target.truename = null;
    target.gridView = null;

    registView.setOnClickListener(null);
    registView = null;
  }
}
