/*
 * Connects HtmlActivity's six view fields to their layout views, and clears them again on unbind.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  private HtmlActivity target;

  /**
   * Uses the window's decor view as the root to search, so the layout must be set before binding.
   */
  public HtmlActivity_ViewBinding(HtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlActivity_ViewBinding(HtmlActivity target, View source) {
    this.target = target;

    // Each lookup fails if the view id is missing or has the wrong type, and names the field in
    // the message.
    target.tvNewstitle = Utils.findRequiredViewAsType(source, R.id.tv_newstitle, "field 'tvNewstitle'", TextView.class);
    target.tvNewsdate = Utils.findRequiredViewAsType(source, R.id.tv_newsdate, "field 'tvNewsdate'", TextView.class);
    target.titleLoginLogout = Utils.findRequiredViewAsType(source, R.id.title_login_logout, "field 'titleLoginLogout'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ac_fenxiang = Utils.findRequiredViewAsType(source, R.id.ac_fenxiang, "field 'ac_fenxiang'", ImageButton.class);
    target.marketAd = Utils.findRequiredViewAsType(source, R.id.marketAd, "field 'marketAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    HtmlActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding can't be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewstitle = null;
    target.tvNewsdate = null;
    target.titleLoginLogout = null;
    target.llTitle = null;
    target.ac_fenxiang = null;
    target.marketAd = null;
  }
}
