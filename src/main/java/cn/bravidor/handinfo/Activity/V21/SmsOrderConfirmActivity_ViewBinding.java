/*
 * Fills SmsOrderConfirmActivity's bound view fields from a source view and routes clicks on the
 * submit view to doSubmit. The target reference is the state the constructor sets and unbind
 * consumes; unbind nulls every bound field, removes the listener and clears target, so a second
 * call throws IllegalStateException.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class SmsOrderConfirmActivity_ViewBinding implements Unbinder {
    private SmsOrderConfirmActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was attached to.
     */
    private View viewSubmit;

    public SmsOrderConfirmActivity_ViewBinding(SmsOrderConfirmActivity target) {
        // The decor view is the lookup root, so ids anywhere in the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public SmsOrderConfirmActivity_ViewBinding(final SmsOrderConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
        target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
        target.tvSubmitInfo = Utils.findRequiredViewAsType(source, R.id.tv_submitinfo, "field 'tvSubmitInfo'", TextView.class);
        // The submit view is looked up once and serves both as the submit field and as the click
        // source; castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'doSubmit'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        viewSubmit = view;
        // The debouncing listener keeps rapid repeat taps from each calling doSubmit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doSubmit(v);
            }
        });
        target.tvSubscriber = Utils.findRequiredViewAsType(source, R.id.tv_subscriber, "field 'tvSubscriber'", TextView.class);
        target.tvSubscriberPhone = Utils.findRequiredViewAsType(source, R.id.tv_subscriber_phone, "field 'tvSubscriberPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        SmsOrderConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields so the check above rejects any later unbind.
        this.target = null;

        target.mRecyclerView = null;
        target.returntop = null;
        target.tvSubmitInfo = null;
        target.submit = null;
        target.tvSubscriber = null;
        target.tvSubscriberPhone = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
