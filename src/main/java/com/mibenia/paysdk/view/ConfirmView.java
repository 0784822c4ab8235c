/*
 * Builds the rounded confirm body: a centred question, "Are you sure you want to give up this
 * payment?", over a row holding Cancel and Confirm buttons of equal width. This view sets no click
 * handlers, so callers attach them through the two getters.
 */
package com.mibenia.paysdk.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibenia.paysdk.utils.DisplayUtils;
import com.mibenia.paysdk.utils.DrawableUtils;

/**
 * Content of the confirm dialog: a question over a cancel and a confirm button.
 */
public class ConfirmView extends VerticalLayout {
    private Button confirmButton;
    private Button cancelButton;

    public ConfirmView(Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        setBackground(DrawableUtils.createDrawable(DrawableUtils.TYPE_ROUND_RECT));
        setPadding(dp(20), dp(20), dp(20), dp(16));
        // A 280dp floor keeps the box from shrinking to the width of the short question.
        setMinimumWidth(dp(280));

        TextView messageView = new TextView(getContext());
        messageView.setText("确定要放弃本次支付吗？");
        messageView.setTextColor(0xFF333333);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(20);
        addView(buttons, buttonsParams);

        cancelButton = makeButton("取消");
        // Both buttons have width 0 and weight 1, so they split the row in halves; the 8dp right
        // margin here plus the 8dp left margin on Confirm leave a 16dp gap between them.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, dp(40), 1);
        cancelParams.rightMargin = dp(8);
        buttons.addView(cancelButton, cancelParams);

        confirmButton = makeButton("确定");
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, dp(40), 1);
        confirmParams.leftMargin = dp(8);
        buttons.addView(confirmButton, confirmParams);
    }

    /**
     * Gives both buttons one style, white 15sp text on the state-button drawable, so only the
     * label differs between Cancel and Confirm.
     */
    private Button makeButton(String text) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setBackground(DrawableUtils.createDrawable(DrawableUtils.TYPE_STATE_BUTTON));
        return button;
    }

    private int dp(float value) {
        DisplayUtils.init(getContext());
        return DisplayUtils.dpToPx(value);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
