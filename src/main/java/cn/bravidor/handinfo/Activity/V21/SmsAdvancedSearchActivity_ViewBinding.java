/*
 * The target reference is the only shared state: the constructor sets it and fills the target's
 * view fields, and unbind reads it, nulls it and then clears those fields, so each binding can be
 * unbound just once.
 */
package cn.bravidor.handinfo.Activity.V21;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

/**
 * Binds the activity's views by id and routes clicks on btn_OK to getAdvanceSmsData; unbind
 * undoes both.
 */
public class SmsAdvancedSearchActivity_ViewBinding implements Unbinder {
    private SmsAdvancedSearchActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was attached to.
     */
    private View viewBtnOK;

    public SmsAdvancedSearchActivity_ViewBinding(SmsAdvancedSearchActivity target) {
        // Uses the window's decor view as the lookup root, so the ids are searched across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SmsAdvancedSearchActivity_ViewBinding(final SmsAdvancedSearchActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_OK, "method 'getAdvanceSmsData'");
        viewBtnOK = view;
        // The debouncing listener keeps a burst of rapid taps from each calling getAdvanceSmsData.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getAdvanceSmsData(v);
            }
        });
    }

    @Override
    public void unbind() {
        SmsAdvancedSearchActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.info = null;

        viewBtnOK.setOnClickListener(null);
        viewBtnOK = null;
    }
}
