/*
 * A vertical list layout manager that catches any exception thrown while laying out children or
 * scrolling vertically. It prints the stack trace instead of letting the exception propagate, and
 * it turns off predictive item animations.
 */
package cn.bravidor.handinfo.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager2 extends LinearLayoutManager {

    public MyLinearLayoutManager2(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ss", "刮了");
        }
        // Reached only after the superclass threw. Returning 0 tells RecyclerView that no pixels
        // of this scroll were consumed.
        return 0;
    }

    /**
     * 关闭预测动画
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
