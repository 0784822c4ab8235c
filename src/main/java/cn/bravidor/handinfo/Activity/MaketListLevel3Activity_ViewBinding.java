/*
 * Binds MaketListLevel3Activity's fields to the views of its layout. Each required id is looked up
 * in the source view and cast to the field's type. The tv_tel view is wired to the activity's call
 * method, which is passed the clicked view, through a debouncing listener. unbind() nulls the
 * fields and detaches that listener, and it throws if called a second time.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class MaketListLevel3Activity_ViewBinding implements Unbinder {
  private MaketListLevel3Activity target;

  private View tvTelView;

  public MaketListLevel3Activity_ViewBinding(MaketListLevel3Activity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MaketListLevel3Activity_ViewBinding(final MaketListLevel3Activity target, View source) {
    this.target = target;

    View view;
    target.maket_detail_title = Utils.findRequiredViewAsType(source, R.id.maket_detail_title, "field 'maket_detail_title'", TextView.class);
    // Looked up as a plain View first so it can be kept in tvTelView for unbind().
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tv_tel' and method 'call'");
    target.tv_tel = Utils.castView(view, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    tvTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.maket_lv, "field 'listView'", ListView.class);
    target.dinzhi = Utils.findRequiredViewAsType(source, R.id.dinzhi, "field 'dinzhi'", TextView.class);
    target.guigetitle1 = Utils.findRequiredViewAsType(source, R.id.guigetitle1, "field 'guigetitle1'", TextView.class);
    target.guigetitle2 = Utils.findRequiredViewAsType(source, R.id.guigetitle2, "field 'guigetitle2'", TextView.class);
    target.shaixuan = Utils.findRequiredViewAsType(source, R.id.shaixuan, "field 'shaixuan'", TextView.class);
    target.fenxiang = Utils.findRequiredViewAsType(source, R.id.ac_fenxiang, "field 'fenxiang'", ImageButton.class);
    target.tv_ck_login = Utils.findRequiredViewAsType(source, R.id.ck_login, "field 'tv_ck_login'", TextView.class);
    target.tv_ck_pay = Utils.findRequiredViewAsType(source, R.id.ck_pay, "field 'tv_ck_pay'", TextView.class);
    target.marketAd = Utils.findRequiredViewAsType(source, R.id.marketAd, "field 'marketAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    MaketListLevel3Activity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.maket_detail_title = null;
    target.tv_tel = null;
    target.listView = null;
    target.dinzhi = null;
    target.guigetitle1 = null;
    target.guigetitle2 = null;
    target.shaixuan = null;
    target.fenxiang = null;
    target.tv_ck_login = null;
    target.tv_ck_pay = null;
    target.marketAd = null;

    // Removes the click listener so the view no longer calls back into the activity.
    tvTelView.setOnClickListener(null);
    tvTelView = null;
  }
}
