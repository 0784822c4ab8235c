/*
 * Looks up the fragment's three view fields by id in a source view and assigns them, then sets
 * them back to null on unbind.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MyRecycleView;

public class NewHomeFragemt_ViewBinding implements Unbinder {
    private NewHomeFragemt target;

    public NewHomeFragemt_ViewBinding(NewHomeFragemt target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the given class; the quoted field name
        // labels the error raised when the view is missing or of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", MyRecycleView.class);
        target.returntop = Utils.findRequiredViewAsType(source, R.id.returntop, "field 'returntop'", ImageButton.class);
        target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewHomeFragemt target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.returntop = null;
        target.searchText = null;
    }
}
