/*
 * Base grid adapter that gives every item in a row that row's tallest height. clearMaxHeight must
 * run first: it sizes one slot per item and one per row, all set to -1 for unmeasured.
 * initTextView then measures each new item after layout, and it either raises the row's maximum
 * and refreshes the grid or stretches the item to that maximum. getGridViewHeight adds up the
 * known row heights.
 */
package cn.bravidor.handinfo.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.List;

public abstract class BaseGridAdapter extends android.widget.BaseAdapter {
    protected List<String> list;
    protected GridView gridView;
    protected int[] listHeight;// 此数组用于存储每个子项的高度
    protected int[] listLineMaxHeight;// 此list用于存储 每一行的最大高度
    protected int nCols;

    /**
     * 重置每个子项的高度和每一行的最大高度
     */
    public void clearMaxHeight() {
        listHeight = new int[list.size()];
        for (int i = 0; i < listHeight.length; i++) {
            listHeight[i] = -1;
        }
        // The row count is (n + nCols) / nCols: 7 items in 3 columns give 3 rows, and 6 items also
        // give 3, one of them spare. nCols must not be zero.
        listLineMaxHeight = new int[(list.size() + nCols) / nCols];
        for (int i = 0; i < listLineMaxHeight.length; i++) {
            listLineMaxHeight[i] = -1;
        }

    }

    public int getGridViewHeight() {
        int totalHeight = 0;
        for (int i = 0; i < listLineMaxHeight.length; i++) {
            // Rows still at -1 are skipped, so the total covers only measured rows.
            if (listLineMaxHeight[i] > 0) {
                totalHeight += listLineMaxHeight[i];
            }
        }
        return totalHeight;
    }

    public void initTextView(final int position, final View view) {
        // Only unmeasured positions get a listener. The gridView field must already be set,
        // because its column count is read when layout fires.
        if (listHeight[position] == -1) {
            // 监听的层次树的全局布局结构的更改。
            view.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // 删除侦听器，因为它调用了不止一次
                            view.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                            // 设置TextView边界
                            view.setPadding(5, 5, 5, 5);
                            // 获取视图的组件内高度
                            int height = view.getHeight()
                                    + view.getPaddingTop()
                                    + view.getPaddingBottom();

                            // The row comes from the grid's current column count, not from nCols:
                            // position 4 with 3 columns falls in row 1.
                            int nCols = gridView.getNumColumns();
                            listHeight[position] = height;
                            // 评估出该视图所属行在listLineMaxHeight中的位置
                            int m = position / nCols;
                            // 若当前的TextView的高度更高，则更新该行的高度
                            if (listHeight[position] > listLineMaxHeight[m]) {
                                listLineMaxHeight[m] = listHeight[position];
                                notifyDataSetChanged();
                                // 否则将该TextView调整为该行的最大高度
                            } else {
                                view.setLayoutParams(new AbsListView.LayoutParams(
                                        AbsListView.LayoutParams.MATCH_PARENT,
                                        listLineMaxHeight[m]));
                            }
                        }
                    });
        }
    }


}
