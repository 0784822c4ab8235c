/*
 * Binds the two views of QuDingZhi_MaketFragment by id into its fields and clears them again on
 * unbind. The constructor throws if either view is missing or of the wrong type.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class QuDingZhi_MaketFragment_ViewBinding implements Unbinder {
    private QuDingZhi_MaketFragment target;

    @UiThread
    public QuDingZhi_MaketFragment_ViewBinding(QuDingZhi_MaketFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.qudingzhi_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.customent_swipe_refresh
                , "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        QuDingZhi_MaketFragment target = this.target;
        // target doubles as a bound flag: a second unbind finds null and throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

    }
}
