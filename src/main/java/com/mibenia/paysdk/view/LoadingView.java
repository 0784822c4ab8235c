/*
 * Builds the rounded loading box: an indeterminate 40dp spinner centred above a message line that
 * setMessage fills.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mibenia.paysdk.utils.DisplayUtils;
import com.mibenia.paysdk.utils.DrawableUtils;

/**
 * Content of the loading dialog: a spinner over a message.
 */
public class LoadingView extends VerticalLayout {
    /**
     * Kept as a field so setMessage can change the text after the view is built.
     */
    private TextView messageView;

    public LoadingView(Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        // Centres the spinner and message horizontally; the 140dp minimum width keeps the box from
        // collapsing around a short or empty message.
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackground(DrawableUtils.createDrawable(DrawableUtils.TYPE_ROUND_RECT));
        setPadding(dp(24), dp(20), dp(24), dp(20));
        setMinimumWidth(dp(140));

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        messageView = new TextView(getContext());
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(12);
        addView(messageView, messageParams);
    }

    private int dp(float value) {
        DisplayUtils.init(getContext());
        return DisplayUtils.dpToPx(value);
    }

    /**
     * messageView is assigned only in setupViews, so this works only once the view has been set
     * up.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
