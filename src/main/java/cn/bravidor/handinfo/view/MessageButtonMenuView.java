/*
 * Builds its four tabs in code, each a TextView tagged with its index and sharing one click
 * listener. A click reads the tag and goes through setDefault, which recolours every tab and then
 * informs the listener if one is set. init highlights tab 0 directly, without calling the
 * listener, since none can be set yet during construction.
 */
package cn.bravidor.handinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.tools.XiangSuTranslated;

/**
 * Bottom bar of the SMS screen: four text tabs. A click (or setDefault) highlights the tab and
 * reports its index to the listener, which swaps the content.
 */
public class MessageButtonMenuView extends LinearLayout implements View.OnClickListener {
    /**
     * The order of these labels fixes the index each tab reports, and the items array is sized
     * from it.
     */
    private static final String[] names = {"短信订阅", "短信点单", "购物车", "我的订单"};
    /**
     * These are colour resource ids, resolved with getColor when highlighting, not colour values.
     */
    private static final int fontColor = R.color.colorMainFont;
    private static final int fontColor_On = R.color.colorButtomMenuFont;
    private static final int PADDING = 12;

    private final TextView[] items = new TextView[names.length];
    private OnItemMenuClickListenser listenser;

    public interface OnItemMenuClickListenser {
        void onItemClick(int index);
    }

    public MessageButtonMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.colorButtomMenuBg));
        // One LayoutParams object is shared by all tabs. Width 0 and weight 1 split the bar into
        // equal quarters.
        LayoutParams p = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        int padding = XiangSuTranslated.dip2px(context, PADDING);
        for (int i = 0; i < names.length; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(names[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(0, padding, 0, padding);
            // The tag is the boxed index that onClick casts back to Integer.
            tv.setTag(i);
            tv.setOnClickListener(this);
            items[i] = tv;
            addView(tv, p);
        }
        // The screen opens on the first tab.
        highlight(0);
    }

    private void highlight(int index) {
        for (int i = 0; i < items.length; i++) {
            // Every tab is recoloured, so an index outside 0-3 leaves no tab highlighted.
            items[i].setTextColor(getResources().getColor(i == index ? fontColor_On : fontColor));
        }
    }

    public void setonItemMenuClickListenser(OnItemMenuClickListenser listenser) {
        this.listenser = listenser;
    }

    /**
     * Selects the tab as a click on it would.
     */
    public void setDefault(int index) {
        highlight(index);
        // Without a listener the tab still changes colour, but nothing else happens.
        if (listenser != null) {
            listenser.onItemClick(index);
        }
    }

    @Override
    public void onClick(View v) {
        setDefault((Integer) v.getTag());
    }
}
