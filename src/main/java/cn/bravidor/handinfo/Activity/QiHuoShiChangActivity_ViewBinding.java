/*
 * Generated ButterKnife binder: it looks up the RecyclerView, SwipeRefreshLayout and back-to-top
 * button of QiHuoShiChangActivity by id, assigns them to its fields, and nulls them again on
 * unbind.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class QiHuoShiChangActivity_ViewBinding implements Unbinder {
  private QiHuoShiChangActivity target;

  public QiHuoShiChangActivity_ViewBinding(QiHuoShiChangActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public QiHuoShiChangActivity_ViewBinding(QiHuoShiChangActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
  }

  @Override
  public void unbind() {
    QiHuoShiChangActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshWidget = null;
    target.returntop = null;
  }
}
