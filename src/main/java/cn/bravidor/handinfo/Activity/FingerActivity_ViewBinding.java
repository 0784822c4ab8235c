/*
 * Connects a FingerActivity to its views. The two-argument constructor looks up each view by id in
 * the source view, casts it to the widget type of the matching field and stores it in that field.
 * It also gives the open and close buttons debounced click listeners that both call onViewClicked,
 * which receives the clicked view. unbind reverses this once. The one-argument constructor
 * searches the window's decor view, so the activity's content view must already be set when
 * binding runs.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class FingerActivity_ViewBinding implements Unbinder {
  private FingerActivity target;

  /**
   * Holds the open button separately so unbind can still remove its listener after target.open_btn
   * has been set to null.
   */
  private View viewOpenBtn;

  private View viewCloseBtn;

  public FingerActivity_ViewBinding(FingerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is absent from source or the view has another type, so
   * the layout must contain all six ids.
   */
  public FingerActivity_ViewBinding(final FingerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_btn, "field 'open_btn' and method 'onViewClicked'");
    target.open_btn = Utils.castView(view, R.id.open_btn, "field 'open_btn'", Button.class);
    viewOpenBtn = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'close_btn' and method 'onViewClicked'");
    target.close_btn = Utils.castView(view, R.id.close_btn, "field 'close_btn'", Button.class);
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.finger_status = Utils.findRequiredViewAsType(source, R.id.finger_status, "field 'finger_status'", TextView.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", CheckBox.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  public void unbind() {
    FingerActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.open_btn = null;
    target.close_btn = null;
    target.finger_status = null;
    target.btn_ok = null;
    target.tips = null;

    // Listeners are removed through the saved views because the activity's button fields were
    // already nulled above.
    viewOpenBtn.setOnClickListener(null);
    viewOpenBtn = null;
    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
