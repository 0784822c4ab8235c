/*
 * Fills six view fields of an InformationFragment from a root view by id in the constructor, and
 * clears them in unbind. Each lookup throws if the id is missing or the view has another type. No
 * listeners are attached here, so unbind only nulls the fields.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class InformationFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws IllegalStateException.
     */
    private InformationFragment target;

    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        // The string argument names the field in the error message raised when the view cannot be
        // found or cast.
        target.zixunRecyclerView = Utils.findRequiredViewAsType(source, R.id.zixunRecyclerView, "field 'zixunRecyclerView'", RecyclerView.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
        target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
        target.dingzhi_maket_linearlayout = Utils.findRequiredViewAsType(source, R.id.dingzhi_maket_linearlayout, "field 'dingzhi_maket_linearlayout'", LinearLayout.class);
        target.maket_dingzhi_btn = Utils.findRequiredViewAsType(source, R.id.maket_dingzhi_btn, "field 'maket_dingzhi_btn'", Button.class);
        target.retuen_qudingzhi = Utils.findRequiredViewAsType(source, R.id.retuen_qudingzhi, "field 'retuen_qudingzhi'", Button.class);
    }

    @Override
    public void unbind() {
        InformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.zixunRecyclerView = null;
        target.swipeRefreshWidget = null;
        target.returntop = null;
        target.dingzhi_maket_linearlayout = null;
        target.maket_dingzhi_btn = null;
        target.retuen_qudingzhi = null;
    }
}
