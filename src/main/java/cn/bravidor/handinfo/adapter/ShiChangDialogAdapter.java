/*
 * Shows string labels with a white or highlighted background per cell, depending on a boolean
 * selection array indexed by position. setData installs the labels and a selection with all
 * entries false. setPostion then marks chosen indices, so setData must come before it.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bravidor.handinfo.R;

import java.util.List;

public class ShiChangDialogAdapter extends BaseAdapter {

    /**
     * Selects the cell layout at inflation only: 1 uses market_gridview_item and 2 uses
     * gridview_item_1.
     */
    private int type = 1;
    private Context context;
    LayoutInflater layoutInflater;
    private boolean[] booleans;
    private List<String> list;

    public ShiChangDialogAdapter(Context context, int position) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;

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


        ShiChangViewHolder holder;
        if (convertView == null) {

            // A recycled convertView keeps the layout it was first inflated with, so changing type
            // affects only newly created cells.
            if (type == 1) {

                convertView = layoutInflater.inflate(R.layout.market_gridview_item, parent, false);

            } else if (type == 2) {

                convertView = layoutInflater.inflate(R.layout.gridview_item_1, parent, false);
            }
            holder = new ShiChangViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.market_gv_tv);
            convertView.setTag(holder);
        } else {
            holder = (ShiChangViewHolder) convertView.getTag();
        }

        // booleans must have an entry for this position; setData sizes it to match the labels.
        holder.label.setText(list.get(position));
        //如果这个位置被选中设置选中的背景颜色
        if (booleans[position]) {
            holder.label.setBackgroundResource(R.color.colorButtomMenuFont);
        } else {
            holder.label.setBackgroundResource(R.color.colorWhite);
        }
        holder.label.setTextColor(context.getResources().getColor(R.color.colorBg));
        return convertView;
    }

    public void setData(List<String> data) {
        list = data;
        booleans = new boolean[data.size()];
        notifyDataSetChanged();
    }

    /**
     * Clears every flag, then sets each listed index. For [0, 3] on six labels, only cells 0 and 3
     * are highlighted. Duplicate indices are harmless, but an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPostion(List<Integer> postion) {

        //先清空位置
        for (int i = 0; i < booleans.length; i++) {
            booleans[i] = false;
        }

        for (Integer integer : postion) {
            booleans[integer] = true;
        }
        notifyDataSetChanged();
    }

    public void setType(int type) {

        this.type = type;
    }

    private static class ShiChangViewHolder {

        private TextView label;
    }

    /**
     * Replaces the flags without calling notifyDataSetChanged, so cells on screen keep their old
     * highlight until the next refresh; the array must be at least getCount long.
     */
    public void setBooleans(boolean[] booleans) {
        this.booleans = booleans;
    }

}
