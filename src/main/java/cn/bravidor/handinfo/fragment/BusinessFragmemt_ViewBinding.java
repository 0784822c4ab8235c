/*
 * Looks up BusinessFragmemt's WebView and SwipeRefreshLayout by view id and assigns them to its
 * fields. A missing or wrongly typed view fails with the quoted field name. unbind nulls both
 * fields and throws if it is called a second time.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class BusinessFragmemt_ViewBinding implements Unbinder {
  private BusinessFragmemt target;

  public BusinessFragmemt_ViewBinding(BusinessFragmemt target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.business_webview, "field 'webView'", WebView.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BusinessFragmemt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipe_container = null;
  }
}
