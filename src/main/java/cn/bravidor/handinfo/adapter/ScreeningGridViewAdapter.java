/*
 * Fills a GridView with string labels, highlighting those flagged in a boolean array indexed by
 * position. Each cell is stretched to the tallest cell in its row so that rows line up. The label
 * list, column count and the per-position and per-row height arrays are inherited from
 * BaseGridAdapter. setData replaces the labels and resets both the selection and the recorded
 * heights. getView then either passes an unrecorded cell to initTextView or applies the stored
 * maximum height for its row.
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

public class ScreeningGridViewAdapter extends BaseGridAdapter {

    /**
     * Chooses between the two cell layouts: 1 uses market_gridview_item and 2 uses
     * gridview_item_1.
     */
    private int type = 1;
    Context context;
    LayoutInflater mInflater;
    private boolean[] selected;

    public ScreeningGridViewAdapter(Context context, int nCols) {

        this.context=context;
        this.nCols = nCols;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {

        return list == null?0:list.size();
    }

    @Override
    public Object getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Keeps the parent in the inherited gridView field on every call.
        gridView = (GridView) parent;
        ScreeningViewHolder holder;
        if (convertView == null) {

            // type is read only when a cell is first inflated, so a recycled view keeps its
            // layout; both layouts must contain market_gv_tv.
            if(type==1) {

                convertView = mInflater.inflate(R.layout.market_gridview_item, parent, false);

            }else if (type==2){

                convertView = mInflater.inflate(R.layout.gridview_item_1, parent, false);
            }
            holder = new ScreeningViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.market_gv_tv);
            convertView.setTag(holder);
        } else {
            holder = (ScreeningViewHolder) convertView.getTag();
        }


        holder.label.setText(list.get(position));


        //为了补全每一行的高度，把该项的高度设成该行最高的高度
        if (listHeight[position] == -1) {
            // A stored height of -1 marks a position not yet recorded, and the fresh cell is
            // handed to initTextView.
            initTextView(position, convertView);
        } else {
            // The row is position divided by the column count; with 3 columns, position 7 is in
            // row 2, and the cell takes that row's maximum height only once the height is
            // positive.
            int row = position / nCols;
            if (listLineMaxHeight[row] > 0) {
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, listLineMaxHeight[row]));
            }
        }


        if (selected[position]){

            // selected must have an entry for every position; setData sizes it to the data.
            holder.label.setBackgroundResource(R.color.colorButtomMenuFont);

        }else {
            holder.label.setBackgroundResource(R.color.colorWhite);
        }

        holder.label.setTextColor(context.getResources().getColor(R.color.colorBg));



        return convertView;
    }

    public void setData(List<String> data) {

        // The previous list's contents are cleared before the new reference is adopted.
        if (list != null) {
            list.clear();
        }
        list = data;
        // A new selection array with all entries false, sized to data; data must not be null.
        selected = new boolean[data.size()];


        //新数据，重置listHeight[]
        clearMaxHeight();

        notifyDataSetChanged();
    }


    public void setType(int type) {

        this.type=type;
    }

    public void setBoolens(boolean[]selected) {

        // The replacement array must cover every position, since getView indexes it directly.
        this.selected=selected;
        notifyDataSetChanged();
    }

    private static class ScreeningViewHolder {

        private TextView label;
    }


}
