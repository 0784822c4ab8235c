/*
 * Connects a MessageTaoCanActivity to the bottom menu, title, package image and package bar of its
 * layout, and later disconnects them. Without an explicit source, views are searched under the
 * window's decor view. Each lookup is by id and casts to the field's type. unbind clears the same
 * four fields and throws if the binding was already cleared.
 */
package cn.bravidor.handinfo.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.view.MessageButtonMenuView;

public class MessageTaoCanActivity_ViewBinding implements Unbinder {
    private MessageTaoCanActivity target;

    public MessageTaoCanActivity_ViewBinding(MessageTaoCanActivity target) {
        // The decor view is the root searched for every id below.
        this(target, target.getWindow().getDecorView());
    }

    public MessageTaoCanActivity_ViewBinding(MessageTaoCanActivity target, View source) {
        this.target = target;

        target.buttomMenu = Utils.findRequiredViewAsType(source, R.id.buttom_menu, "field 'buttomMenu'", MessageButtonMenuView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.titleName, "field 'titleName'", TextView.class);
        target.sms_taocao = Utils.findRequiredViewAsType(source, R.id.sms_taocao, "field 'sms_taocao'", ImageView.class);
        target.taocaoBar_ll = Utils.findRequiredViewAsType(source, R.id.taocaoBar_ll, "field 'taocaoBar_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MessageTaoCanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind throw above.
        this.target = null;

        target.buttomMenu = null;
        target.titleName = null;
        target.sms_taocao = null;
        target.taocaoBar_ll = null;
    }
}
