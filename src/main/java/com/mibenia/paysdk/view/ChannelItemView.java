/*
 * Builds one horizontal picker row: a 32dp icon, a title that takes the width left over, and a
 * badge hidden until a caller shows it, all filled by callers through the three getters.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibenia.paysdk.utils.DisplayUtils;

/**
 * One row of the channel picker: channel icon, name, and a badge at the end.
 */
public class ChannelItemView extends VerticalLayout {
    // No field initializers: the super constructor fills these through setupViews.
    private ImageView iconView;
    private TextView titleView;
    private ImageView badgeView;

    public ChannelItemView(Context context) {
        super(context);
    }

    @Override
    public void configureLayout() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A 56dp floor keeps the row tall enough to tap even when the icon is empty and the badge
        // hidden.
        setMinimumHeight(dp(56));
        setPadding(dp(16), dp(8), dp(16), dp(8));
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void setupViews() {
        iconView = new ImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(iconView, new LinearLayout.LayoutParams(dp(32), dp(32)));

        titleView = new TextView(getContext());
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        // Width 0 with weight 1 gives the title all the space the icon and badge leave, and
        // single-line keeps a long name from growing the row.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleParams.leftMargin = dp(12);
        addView(titleView, titleParams);

        badgeView = new ImageView(getContext());
        badgeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // GONE rather than INVISIBLE, so the hidden badge takes no width and the title reaches the
        // right padding.
        badgeView.setVisibility(GONE);
        addView(badgeView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(20)));
    }

    /**
     * Converts dp to pixels through DisplayUtils, calling init with this view's context before
     * each conversion.
     */
    private int dp(float value) {
        DisplayUtils.init(getContext());
        return DisplayUtils.dpToPx(value);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public ImageView getBadgeView() {
        return badgeView;
    }
}
