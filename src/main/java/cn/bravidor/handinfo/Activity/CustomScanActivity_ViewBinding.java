/*
 * Binds the barcode view for CustomScanActivity. It finds the required view in the window's decor
 * view, or in a given root, and stores it in the activity's field. unbind clears that field once
 * and throws if it is called again.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomScanActivity_ViewBinding implements Unbinder {
  private CustomScanActivity target;

  public CustomScanActivity_ViewBinding(CustomScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomScanActivity_ViewBinding(CustomScanActivity target, View source) {
    this.target = target;

    target.dbvCustom = Utils.findRequiredViewAsType(source, R.id.dbv_custom, "field 'dbvCustom'", DecoratedBarcodeView.class);
  }

  @Override
  public void unbind() {
    CustomScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbvCustom = null;
  }
}
