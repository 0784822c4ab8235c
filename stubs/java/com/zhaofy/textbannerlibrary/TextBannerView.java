// A small replacement for TextBannerView of the TextBannerView library, written for this project
// (the library is not served by the registry): shows the given lines one at a time, each sliding
// up after the other on a timer, and reports the clicked line.
package com.zhaofy.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class TextBannerView extends RelativeLayout {

    private static final int INTERVAL_MILLIS = 3000;
    private static final int ANIM_DURATION_MILLIS = 500;

    private final ViewFlipper mViewFlipper;
    private List<String> mDatas;
    private ITextBannerItemClickListener mListener;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewFlipper = new ViewFlipper(context);
        mViewFlipper.setFlipInterval(INTERVAL_MILLIS);
        mViewFlipper.setInAnimation(slide(1f, 0f));
        mViewFlipper.setOutAnimation(slide(0f, -1f));
        addView(mViewFlipper, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION_MILLIS);
        return animation;
    }

    /** Replaces the lines; with more than one line they start turning. */
    public void setDatas(List<String> datas) {
        mDatas = datas;
        mViewFlipper.stopFlipping();
        mViewFlipper.removeAllViews();
        if (datas == null) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(datas.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(mDatas.get(position), position);
                    }
                }
            });
            mViewFlipper.addView(textView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (datas.size() > 1) {
            mViewFlipper.startFlipping();
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /** The line shown now; "" before any line is set. */
    public String getText() {
        if (mDatas == null || mDatas.isEmpty()) {
            return "";
        }
        return mDatas.get(mViewFlipper.getDisplayedChild());
    }
}
