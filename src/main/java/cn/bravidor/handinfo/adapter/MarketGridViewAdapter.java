/*
 * Fills grid cells with strings from a list, highlights selected cells, and sizes each cell from
 * the inherited per-position and per-row height arrays. The constructor sizes a boolean selection
 * array to the list, setPostion rewrites that array, and getView reads it to paint each cell's
 * background. The type value picks which layout new cells are inflated from, so setType only
 * affects cells created after it is called.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import cn.bravidor.handinfo.R;

import java.util.List;

public class MarketGridViewAdapter extends BaseGridAdapter {

    private Context context;

    /**
     * One flag per list position; true gives the cell the highlight background. The length is
     * taken from the list at construction or from the array passed to setBooleans.
     */
    private boolean[] booleans;

    LayoutInflater layoutInflater;


    /**
     * Value 1 inflates market_gridview_item and value 2 inflates gridview_item_1; it is read only
     * when a new cell view has to be created.
     */
    private int type = 1;

    public MarketGridViewAdapter(Context context, List<String> list, int numColumns) {
        this.context = context;
        this.list = list;
        this.nCols = numColumns;
        booleans = new boolean[list.size()];
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    private static class GridItemHolder {
        private TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast requires that the adapter is attached to a GridView.
        gridView = (GridView) parent;
        GridItemHolder holder = null;
        if (convertView == null) {
            if (type == 1) {
                convertView = layoutInflater.inflate(R.layout.market_gridview_item, parent, false);
            } else if (type == 2) {
                convertView = layoutInflater.inflate(R.layout.gridview_item_1, parent, false);
            }


            holder = new GridItemHolder();

            // Both layouts need a TextView with id market_gv_tv, because the lookup runs whichever
            // layout was inflated.
            holder.textView = (TextView) convertView.findViewById(R.id.market_gv_tv);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }


        holder.textView.setText(list.get(position));
        // A height of -1 for this position sends the cell to initTextView; otherwise the cell
        // takes its row's recorded maximum height.
        if (listHeight[position] == -1) {
            MarketGridViewAdapter.this.initTextView(position, convertView);
        } else {
            // Row index is the position divided by the column count, e.g. position 7 with 3
            // columns is row 2.
            int curLineNum = position / nCols;
            // Only a positive row maximum is applied; with 0 the cell keeps the layout params it
            // was inflated with.
            if (listLineMaxHeight[curLineNum] > 0) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listLineMaxHeight[curLineNum]));
            }
        }

        // Both branches set a background because a recycled cell still carries the color from its
        // previous position.
        if (booleans[position] == true) {
            holder.textView.setBackgroundResource(R.color.colorButtomMenuFont);

        } else {
            holder.textView.setBackgroundResource(R.color.colorWhite);
        }
        holder.textView.setTextColor(context.getResources().getColor(R.color.colorBg));

        return convertView;
    }

    public void setBooleans(boolean[] booleans) {
        this.booleans = booleans;
    }

    /**
     * 设置item被点击是的背景色
     */
    public void setPostion(List<Integer> index) {
        // Clears every flag before setting the given indices, so only the latest selection stays
        // highlighted; duplicate indices are harmless, and an index outside the array throws. No
        // refresh is triggered here, so the colors change when cells are next drawn.
        for (int i = 0; i < booleans.length; i++) {
            booleans[i] = false;
        }
        for (int i : index) {
            booleans[i] = true;
        }
    }


    public void setType(int type) {
        this.type = type;
    }

}
