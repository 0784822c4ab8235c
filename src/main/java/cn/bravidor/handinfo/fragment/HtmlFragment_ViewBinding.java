/*
 * Binds the views of an HtmlFragment from a root view into its fields, sends clicks on four views
 * to the fragment's onViewClicked, and undoes both in unbind. The constructor looks up each view
 * by id through ButterKnife's Utils, which throws if a required view is missing or has another
 * type, so the layout must contain every id used here. The four clickable views are also kept in
 * fields of this class so unbind can detach their listeners. unbind must come after the
 * constructor and may run only once.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class HtmlFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means unbinding has already happened.
     */
    private HtmlFragment target;

    /**
     * These four hold, in order, the pingjia, pinglun_fs, btnFD and btnSX views, so unbind can
     * remove their click listeners.
     */
    private View view7f09033f;
    private View view7f090345;
    private View view7f090108;
    private View view7f09010a;

    public HtmlFragment_ViewBinding(final HtmlFragment target, View source) {
        this.target = target;

        target.ll_pinglun = Utils.findRequiredViewAsType(source, R.id.ll_pinglun, "field 'll_pinglun'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.fragmentRotateHeaderWithTextViewFrame = Utils.findRequiredViewAsType(source, R.id.fragment_rotate_header_with_text_view_frame, "field 'fragmentRotateHeaderWithTextViewFrame'", PtrClassicFrameLayout.class);
        target.llZoom = Utils.findRequiredViewAsType(source, R.id.ll_zoom, "field 'llZoom'", LinearLayout.class);
        View view;
        // pingjia is both a field and a click source, so it is found once as a plain View, cast to
        // EditText for the field, and that same View gets the listener.
        view = Utils.findRequiredView(source, R.id.pingjia, "field 'pingjia' and method 'onViewClicked'");
        target.pingjia = Utils.castView(view, R.id.pingjia, "field 'pingjia'", EditText.class);
        view7f09033f = view;
        // DebouncingOnClickListener drops clicks that come too close to one already being handled.
        // All four views call the same onViewClicked, so the view passed in is the only thing that
        // tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cbShoucang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang, "field 'cbShoucang'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.pinglun_fs, "field 'pinglun_fs' and method 'onViewClicked'");
        target.pinglun_fs = Utils.castView(view, R.id.pinglun_fs, "field 'pinglun_fs'", ImageView.class);
        view7f090345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnFD and btnSX only carry clicks; no field of the fragment receives them.
        view = Utils.findRequiredView(source, R.id.btnFD, "method 'onViewClicked'");
        view7f090108 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSX, "method 'onViewClicked'");
        view7f09010a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Target is read and then nulled before anything else, so a second unbind throws instead
        // of clearing the fields again.
        HtmlFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_pinglun = null;
        target.webView = null;
        target.fragmentRotateHeaderWithTextViewFrame = null;
        target.llZoom = null;
        target.pingjia = null;
        target.cbShoucang = null;
        target.pinglun_fs = null;

        // Removing the listeners releases the anonymous listener objects, which hold the fragment
        // through target.
        view7f09033f.setOnClickListener(null);
        view7f09033f = null;
        view7f090345.setOnClickListener(null);
        view7f090345 = null;
        view7f090108.setOnClickListener(null);
        view7f090108 = null;
        view7f09010a.setOnClickListener(null);
        view7f09010a = null;
    }
}
