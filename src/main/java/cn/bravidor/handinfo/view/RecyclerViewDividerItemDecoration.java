/*
 * Adds a RecyclerView item decoration that reserves space under each item and paints a separator
 * strip in that space. The constructors read the theme's listDivider drawable and store the
 * orientation, and optionally a strip thickness. getItemOffsets makes room under each item, and
 * onDraw picks a drawing routine by orientation. For HORIZONTAL_LIST, each attached child gets a
 * strip just below its bottom margin, spanning the parent's width inside its padding.
 */
package cn.bravidor.handinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDividerItemDecoration extends RecyclerView.ItemDecoration{

    public final static int   HORIZONTAL_LIST   =0;
    public final static int   VERTICAL_LIST     =1;
    private final static int   ITEMPAGE_BETWEEN    = 10;

    private static final String TAG= RecyclerViewDividerItemDecoration.class.getName();
    /**
     * The array holds one attribute, so index 0 of the obtained TypedArray is the theme's
     * listDivider drawable.
     */
    private static final int[] ATTRS =new int[]{android.R.attr.listDivider};

    private Context mContext;
    private Drawable mDivider;
    private Paint mPaint;
    private int mOrientation=0;
    /**
     * Used in HORIZONTAL_LIST mode both as the bottom offset and as the painted strip's thickness,
     * so the two always match.
     */
    private int mDividerHeight =2;//分割线高度，默认为2px

    public RecyclerViewDividerItemDecoration(Context context, int orientation)
    {
        this.mContext=context;
        final TypedArray a=context.obtainStyledAttributes(ATTRS);
        mDivider=a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read, because styled attribute
        // arrays are shared and must be returned.
        a.recycle();
        setOrientation(orientation);
    }

    public RecyclerViewDividerItemDecoration(Context context ,int orientation  , int divdiver){
        this.mContext=context;
        final TypedArray a=context.obtainStyledAttributes(ATTRS);
        mDivider=a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
        // Assigned after setOrientation, so an invalid orientation throws before the thickness is
        // stored.
        this.mDividerHeight=divdiver;
    }

    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted, and anything else throws, including when called from either
        // constructor.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }
    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Log.e(TAG,"drawVertical没有填写");
    }

    /**
     * 绘制水平方向的分割线
     * @param canvas
     * @param parent
     * @param state
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left=parent.getPaddingLeft();
        // The strip spans the padded content width, for example measured width 1080 with 16px
        // padding on each side gives left 16 and right 1064.
        int right=parent.getMeasuredWidth()-parent.getPaddingRight();
        final int childSize=parent.getChildCount();
        View child=null;
        for(int i=0;i<childSize;i++) {
            child=parent.getChildAt(i);
            RecyclerView.LayoutParams params =  (RecyclerView.LayoutParams)child.getLayoutParams();
            // The strip starts just past the child's bottom margin, so with bottom 200,
            // bottomMargin 4 and height 2 it covers 204 to 206.
            int top=child.getBottom()+params.bottomMargin;
            int bottom=top+mDividerHeight;//加上分隔线高度
            if(mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            // mPaint is drawn after the drawable, so when both are present the rectangle covers
            // the drawable.
            if(mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }

    }

    /**
     * 获取控制分割线尺寸的矩形，
     * 为每个item项留出分割线的空间
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (mOrientation == VERTICAL_LIST) {
            // In VERTICAL_LIST mode the reserved space is the divider drawable's intrinsic height
            // rather than mDividerHeight.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs before the children are drawn, so any strip that overlaps an item ends up
        // underneath it.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

}
