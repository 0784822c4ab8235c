/*
 * Looks up eight views in a MarketFragment's layout by id and stores them in the fragment's
 * fields, then nulls them again in unbind. Each lookup throws if the id is absent or the view has
 * another type, so the layout must provide every id used here. No click listeners are set, so
 * unbind only releases the references.
 */
package cn.bravidor.handinfo.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

public class MarketFragment_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind; null means unbind has already run.
     */
    private MarketFragment target;

    public MarketFragment_ViewBinding(MarketFragment target, View source) {
        this.target = target;

        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", AdsView.class);
        target.maketHanderList = Utils.findRequiredViewAsType(source, R.id.maket_hander_list, "field 'maketHanderList'", LinearLayout.class);
        target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
        target.yidingzhi_listview = Utils.findRequiredViewAsType(source, R.id.yidingzhi_listview, "field 'yidingzhi_listview'", ListView.class);
        // Field names and ids differ here: xzpz_gv binds R.id.pz_gv and xzsc_gv binds
        // R.id.qbsc_gv, so renaming either side must keep this pairing.
        target.xzpz_gv = Utils.findRequiredViewAsType(source, R.id.pz_gv, "field 'xzpz_gv'", GridView.class);
        target.xzsc_gv = Utils.findRequiredViewAsType(source, R.id.qbsc_gv, "field 'xzsc_gv'", GridView.class);
        target.markerMenuviewpager = Utils.findRequiredViewAsType(source, R.id.marker_menuviewpager, "field 'markerMenuviewpager'", MenuViewPager.class);
        target.dinzhi_tv = Utils.findRequiredViewAsType(source, R.id.dinzhi_tv, "field 'dinzhi_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MarketFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.convenientBanner = null;
        target.maketHanderList = null;
        target.swipeRefreshWidget = null;
        target.yidingzhi_listview = null;
        target.xzpz_gv = null;
        target.xzsc_gv = null;
        target.markerMenuviewpager = null;
        target.dinzhi_tv = null;
    }
}
