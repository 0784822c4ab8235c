/*
 * An XRecyclerView that registers itself as its own touch listener and layers three optional
 * behaviours on the list. First, it links a Toolbar: the toolbar hides or shows with drag
 * direction at the top of the list, and its background alpha follows the first visible position.
 * Second, it shows a return-to-top view once the list is far enough down. Third, it reports
 * two-finger pinches to an OnFontGestureListener. onScrolled refreshes firstPosition, and
 * setLinkToolbar later reads that value on touch events. The toolbar, listener and return-top view
 * are all injected through setters, and each feature is skipped or only logged while its field is
 * null.
 */
package cn.bravidor.handinfo.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyRecycleView extends XRecyclerView implements View.OnTouchListener {
    private Toolbar toolbar;
    private OnFontGestureListener listenser;
    private View returnTopView;
    private int firstPosition = 0;
    private int alpha;

    public MyRecycleView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MyRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    //获取recycle向上滑动的位移
    public int getScollYDistance() {
        // Estimates the scrolled distance by assuming every item above has the first visible
        // item's height. For example, position 3 with height 200 and top -50 gives 3*200 + 50 =
        // 650. This needs a LinearLayoutManager and at least one visible child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();

        int position = layoutManager.findFirstVisibleItemPosition();  //获取第一个可见位置

        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop(); //找出两者之间的距离
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The colour update runs first because it also refreshes firstPosition, which the touch
        // handling relies on.
        setLinkToolbarColor(dy);
        returnTop();
    }

    /**
     * Y coordinate of the last ACTION_DOWN, the reference point for judging drag direction on
     * later ACTION_MOVE events.
     */
    float y = 0.0f;

    /**
     * toolbar是否隐藏
     */
    private void setLinkToolbar(MotionEvent event) {
        if (toolbar != null) {
            // The drag rules only apply while the last scroll left item 0 first. Any further down,
            // the toolbar is simply forced visible.
            if (firstPosition == 0) {
                // Only reached while firstPosition is 0. Child 0's item view must be an ArrowRefreshHeader then,
                // or the cast throws ClassCastException.
                ViewHolder holder = getChildViewHolder(getChildAt(0));
                com.jcodecraeer.xrecyclerview.ArrowRefreshHeader refreshHeader = (com.jcodecraeer.xrecyclerview.ArrowRefreshHeader) holder.itemView;
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN://按住事件发生后执行代码的区域
                        y = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A positive difference means the finger moved down since the press, for
                        // example while pulling the list down, so the toolbar hides. Moving up
                        // brings it back.
                        if (event.getY() - y > 0) {
                            toolbar.setVisibility(View.GONE);
                        } else {

                            toolbar.setVisibility(View.VISIBLE);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        // On release the toolbar reappears unless the refresh header reports state
                        // 1. In that case it keeps whatever visibility the last move gave it.
                        if (refreshHeader.getState() != 1) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            } else {
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置toolBar颜色
     */
    private void setLinkToolbarColor(int dy) {

        // Alpha grows with the first visible position and truncates. Position 0 gives 0
        // (transparent), 1 gives 114.75 → 114, and 2 gives 229.5 → 229. Position 3 gives 344,
        // which fails the < 255 test, so the colour set at position 2 stays.
        if (toolbar != null && getLayoutManager() instanceof LinearLayoutManager) {
            firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            alpha = (int) (firstPosition * 0.45 * 255);
            if (alpha < 255) {
                int argb = Color.argb(alpha, 119, 136, 153);
                toolbar.setBackgroundColor(argb);
            }
        }
    }

    /**
     * Shows the return-to-top view once the last visible position exceeds 20 (21 or more) and
     * hides it at 20 or below. The click listener is reassigned on every scroll while the view is
     * shown; clicking it smooth-scrolls to item 0.
     */
    private void returnTop() {
        if (returnTopView == null) {
            Log.d("returnTop", "没有设置returnTopView");
        } else {
            LinearLayoutManager layoutManager = (LinearLayoutManager) this.getLayoutManager();
            int positions = layoutManager.findLastVisibleItemPosition();

            if (positions > 20) {
                returnTopView.setVisibility(VISIBLE);
                returnTopView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smoothScrollToPosition(0);
                    }
                });
            } else {
                returnTopView.setVisibility(GONE);
            }
        }

    }

    //存储两点之间的距离
    double nLenStart = 0;

    private void setPageSize(MotionEvent motionEvent) {
        int nPointCount = motionEvent.getPointerCount();
        int nAction = motionEvent.getAction();
        // Masking with 0xFF strips the pointer-index bits and leaves the bare action code. A
        // pointer count of 2 on POINTER_DOWN means a second finger has just joined.
        if ((motionEvent.getAction() & 0xFF) == MotionEvent.ACTION_POINTER_DOWN
                && 2 == nPointCount) {//第二个手指按下
            for (int i = 0; i < nPointCount; i++) {
                float x = motionEvent.getX(i);
                float y = motionEvent.getY(i);
                Point pt = new Point((int) x, (int) y);
            }
            //两点之间的距离
            int nX = Math.abs((int) motionEvent.getX(0) - (int) motionEvent.getX(1));
            int nY = Math.abs((int) motionEvent.getY(0) - (int) motionEvent.getY(1));
            // Euclidean distance between the two pointers. For example, 30 px apart in x and 40 px
            // in y gives 50.
            nLenStart = Math.sqrt((double) nX * nX + (double) nY * nY);
        } else if ((motionEvent.getAction() & 0xFF) == MotionEvent.ACTION_POINTER_UP
                && 2 == nPointCount) {//第二个手指抬起
            /*如果2个手指按下或抬起时，两点的距离比前个事件距离长时则放大，反之则缩小*/
            for (int i = 0; i < nPointCount; i++) {
                float x = motionEvent.getX(i);
                float y = motionEvent.getY(i);
                Point pt = new Point((int) x, (int) y);
            }
            //两点的距离
            int nX = Math.abs((int) motionEvent.getX(0) - (int) motionEvent.getX(1));
            int nY = Math.abs((int) motionEvent.getY(0) - (int) motionEvent.getY(1));
            double nLenEnd = Math.sqrt((double) nX * nX + (double) nY * nY);

            // A wider spread at lift-off than at touch-down reports true; narrower or equal
            // reports false. The two int arguments are always 0 here.
            if (nLenEnd > nLenStart) {  //放大
                listenser.onChange(0, 0, true);
            } else {  //缩小
                listenser.onChange(0, 0, false);
            }
        }

    }

    /**
     * Toolbar handling sees every event, but pinch detection runs only with a listener set,
     * because setPageSize calls it unconditionally. Returning false leaves the event to the list's
     * own touch handling, so scrolling still works.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        setLinkToolbar(event);
        if (listenser != null) {
            setPageSize(event);
        }
        return false;
    }

    public void setOnFontGestureListener(OnFontGestureListener listenser) {
        this.listenser = listenser;
    }

    /**
     * Receives pinch results from setPageSize: bool is true when the fingers spread and false
     * otherwise.
     */
    public interface OnFontGestureListener {
        void onChange(int pageSize, int pageCount, boolean bool);
    }

    public void setReturnTopView(View returnTopView) {
        this.returnTopView = returnTopView;
    }

    public interface OnItemClickListenser<T> {
        void onItemClick(View view, int position, T entity);
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
