/*
 * Shrinks the text size one pixel at a time until the current text fits the view's width minus its
 * horizontal padding, or until the size is no longer above a minimum; the check runs after every
 * draw. The minimum comes from the first AutoFitTextView styleable attribute and defaults to 10sp
 * converted to pixels.
 */
package cn.bravidor.handinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.tools.XiangSuTranslated;

public class AutoFitTextView extends AppCompatTextView {

    private static final String TAG = "AutoFitTextView";

    /**
     * A copy of the view's paint used for trial measurements, so the view's own size changes only
     * once, through setTextSize.
     */
    private Paint testPaint;
    private static final float DEFULATSIZE = 10;
    private float minFongSize;
    private float cTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFitTextView);
        minFongSize = typedArray.getFloat(0,
                XiangSuTranslated.sp2px(getContext(), DEFULATSIZE));//默认最小字号由sp转为px
        typedArray.recycle();
    }

    private void refitText(String text, int textWidth) {

        // Before layout the width is 0, so nothing is fitted.
        if (textWidth > 0) {
            testPaint = new Paint();
            testPaint.set(this.getPaint());
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();
            float[] floats = new float[text.length()];
            Rect rect = new Rect();

            testPaint.getTextBounds(text, 0, text.length(), rect);

            float trySize = testPaint.measureText(text);

            cTextSize = this.getTextSize();

            // Example: 200 px wide with 10 px padding on each side leaves 180; text measuring 210
            // at 40 px is tried at 39, 38 and so on until it measures at most 180.
            while (trySize > availableWidth && cTextSize > minFongSize) {
                cTextSize -= 1;
                testPaint.setTextSize(cTextSize);
                trySize = testPaint.measureText(text);
            }

            // Pixel units match getTextSize, which returns pixels.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, cTextSize);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = this.getText().toString();
        int textWidth = getWidth();
        refitText(text, textWidth);
    }
}
