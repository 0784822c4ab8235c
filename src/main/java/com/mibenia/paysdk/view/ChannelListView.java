/*
 * Builds the rounded body of the channel picker: a 48dp title reading "Choose payment method", a
 * thin rule, and a ListView that callers fill through getListView.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mibenia.paysdk.utils.DisplayUtils;
import com.mibenia.paysdk.utils.DrawableUtils;

/**
 * Content of the channel picker: a title over the list of channels.
 */
public class ChannelListView extends VerticalLayout {
    private ListView listView;

    public ChannelListView(Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        setBackground(DrawableUtils.createDrawable(DrawableUtils.TYPE_ROUND_RECT));

        TextView titleView = new TextView(getContext());
        titleView.setText("选择支付方式");
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        View line = new View(getContext());
        line.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is raw pixels, not dp, so the rule stays one pixel thick at any screen density,
        // matching the list's 1-pixel dividers.
        addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(getContext());
        listView.setDivider(new ColorDrawable(0xFFE5E5E5));
        listView.setDividerHeight(1);
        // A transparent cache hint and selector keep rows from showing a coloured flash or
        // highlight when the list is scrolled or pressed.
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Same DisplayUtils conversion as the sibling views, initialised with this view's context on
     * every call.
     */
    private int dp(float value) {
        DisplayUtils.init(getContext());
        return DisplayUtils.dpToPx(value);
    }

    public ListView getListView() {
        return listView;
    }
}
