/*
 * Connects a MyAccountInformation activity to its 27 bound views and later disconnects them. The
 * views are the name, company, admin, phone and expiry texts, the balance text and its row, nine
 * pairs of expiry text and row, and the base_ll container. The one-argument constructor searches
 * the window's decor view, and the two-argument constructor fills every field by id with a checked
 * cast. unbind nulls all 27 fields and can succeed only once.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;

public class MyAccountInformation_ViewBinding implements Unbinder {
    private MyAccountInformation target;

    public MyAccountInformation_ViewBinding(MyAccountInformation target) {
        // The activity window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    public MyAccountInformation_ViewBinding(MyAccountInformation target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent under source or
        // the view has another type, so each of these ids must exist in the layout the activity
        // sets.
        target.truename = Utils.findRequiredViewAsType(source, R.id.truename, "field 'truename'", TextView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.comName = Utils.findRequiredViewAsType(source, R.id.comName, "field 'comName'", TextView.class);
        target.zhucenumber = Utils.findRequiredViewAsType(source, R.id.zhucenumber, "field 'zhucenumber'", TextView.class);
        target.overduedate = Utils.findRequiredViewAsType(source, R.id.overduedate, "field 'overduedate'", TextView.class);
        target.adminName = Utils.findRequiredViewAsType(source, R.id.adminName, "field 'adminName'", TextView.class);
        target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", TextView.class);
        // Balance row container; the activity sets its visibility before deciding whether to
        // request the balance.
        target.ll_yue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'll_yue'", LinearLayout.class);
        // Each service expiry date is bound as a text view plus its enclosing row; the activity
        // makes a row visible only when its date is non-empty.
        target.tvMsgoverduedate = Utils.findRequiredViewAsType(source, R.id.tv_msgoverduedate, "field 'tvMsgoverduedate'", TextView.class);
        target.llMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        target.tvGc = Utils.findRequiredViewAsType(source, R.id.tv_gc, "field 'tvGc'", TextView.class);
        target.llGc = Utils.findRequiredViewAsType(source, R.id.ll_gc, "field 'llGc'", LinearLayout.class);
        target.tvLloverduedate = Utils.findRequiredViewAsType(source, R.id.tv_lloverduedate, "field 'tvLloverduedate'", TextView.class);
        target.llLuliao = Utils.findRequiredViewAsType(source, R.id.ll_luliao, "field 'llLuliao'", LinearLayout.class);
        target.tvYsoverduedate = Utils.findRequiredViewAsType(source, R.id.tv_ysoverduedate, "field 'tvYsoverduedate'", TextView.class);
        target.llYs = Utils.findRequiredViewAsType(source, R.id.ll_ys, "field 'llYs'", LinearLayout.class);
        target.tvMjoverduedate = Utils.findRequiredViewAsType(source, R.id.tv_mjoverduedate, "field 'tvMjoverduedate'", TextView.class);
        target.llMj = Utils.findRequiredViewAsType(source, R.id.ll_mj, "field 'llMj'", LinearLayout.class);
        target.tvThjoverduedate = Utils.findRequiredViewAsType(source, R.id.tv_thjoverduedate, "field 'tvThjoverduedate'", TextView.class);
        target.llThj = Utils.findRequiredViewAsType(source, R.id.ll_thj, "field 'llThj'", LinearLayout.class);
        target.tvBxoverduedate = Utils.findRequiredViewAsType(source, R.id.tv_bxoverduedate, "field 'tvBxoverduedate'", TextView.class);
        target.llBx = Utils.findRequiredViewAsType(source, R.id.ll_bx, "field 'llBx'", LinearLayout.class);
        target.tvHgoverduedate = Utils.findRequiredViewAsType(source, R.id.tv_hgoverduedate, "field 'tvHgoverduedate'", TextView.class);
        target.llHg = Utils.findRequiredViewAsType(source, R.id.ll_hg, "field 'llHg'", LinearLayout.class);
        target.tvSnoverduedate = Utils.findRequiredViewAsType(source, R.id.tv_snoverduedate, "field 'tvSnoverduedate'", TextView.class);
        target.llSn = Utils.findRequiredViewAsType(source, R.id.ll_sn, "field 'llSn'", LinearLayout.class);
        // Container to which the activity appends one row per coupon.
        target.base_ll = Utils.findRequiredViewAsType(source, R.id.base_ll, "field 'base_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyAccountInformation target = this.target;
        // A second unbind on the same binding throws here, because the first one set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind every bound field of the activity is null, so code that reads these fields
        // must not run afterwards.
        target.truename = null;
        target.user_name = null;
        target.comName = null;
        target.zhucenumber = null;
        target.overduedate = null;
        target.adminName = null;
        target.yue = null;
        target.ll_yue = null;
        target.tvMsgoverduedate = null;
        target.llMsg = null;
        target.tvGc = null;
        target.llGc = null;
        target.tvLloverduedate = null;
        target.llLuliao = null;
        target.tvYsoverduedate = null;
        target.llYs = null;
        target.tvMjoverduedate = null;
        target.llMj = null;
        target.tvThjoverduedate = null;
        target.llThj = null;
        target.tvBxoverduedate = null;
        target.llBx = null;
        target.tvHgoverduedate = null;
        target.llHg = null;
        target.tvSnoverduedate = null;
        target.llSn = null;
        target.base_ll = null;
    }
}
