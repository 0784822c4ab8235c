/*
 * Binds the RecyclerView, SwipeRefreshLayout and TextView fields that MessageFragment marks with
 * @BindView, and nulls them in unbind. Each lookup throws if the view is missing or has another
 * type.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        // The field masg_recyclerview is bound from R.id.msag_recyclerView; the two spellings
        // differ, matching the @BindView on the field.
        target.masg_recyclerview = Utils.findRequiredViewAsType(source, R.id.msag_recyclerView, "field 'masg_recyclerview'", RecyclerView.class);
        target.customent_swipe_refresh = Utils.findRequiredViewAsType(source, R.id.customent_swipe_refresh, "field 'customent_swipe_refresh'", SwipeRefreshLayout.class);
        target.message_tishi = Utils.findRequiredViewAsType(source, R.id.message_tishi, "field 'message_tishi'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageFragment target = this.target;
        // Nulling target first makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.masg_recyclerview = null;
        target.customent_swipe_refresh = null;
        target.message_tishi = null;
    }
}
