/*
 * Feeds a GridView of string labels, each cell highlighted or plain according to a selection array
 * that runs parallel to the labels. getView reuses cells through a tag holder and picks the layout
 * by type. It reads the inherited height tables listHeight and listLineMaxHeight so that the cells
 * in one row share the tallest height. setPostion replaces the selection, and setType switches the
 * layout used for cells inflated afterwards.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.bravidor.handinfo.R;

import java.util.List;

public class XZPZ_GridViewAdapter extends BaseGridAdapter {

    private Context context;

    /**
     * Holds one flag per label, index-aligned with list, and is sized once from the list when the
     * adapter is built.
     */
    private boolean[] booleans;
    LayoutInflater layoutInflater;

    private int type=1;

    public XZPZ_GridViewAdapter(Context context, List<String> list,int nCols) {
        this.context = context;
        this.list = list;
        this.nCols = nCols;
        booleans = new boolean[list.size()];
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
        GridItemHolder holder;
        gridView = (GridView) parent;
        if (convertView == null) {
            if(type==1) {
                convertView = layoutInflater.inflate(R.layout.market_gridview_item, parent, false);
            }else if (type==2){
                convertView = layoutInflater.inflate(R.layout.gridview_item_1, parent, false);
            }
            holder = new GridItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.market_gv_tv);
            convertView.setTag(holder);
        } else {
            holder = (GridItemHolder) convertView.getTag();
        }

        holder.label.setText(list.get(position));
        // A cell whose entry is -1 goes to initTextView. Otherwise the stored maximum for its row
        // is applied; for example, position 7 with nCols 3 lies in row 2.
        if (listHeight[position] == -1) {
            initTextView(position, convertView);
        } else {
            int row = position / nCols;
            if (listLineMaxHeight[row] > 0) {
                GridView.LayoutParams params = new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, listLineMaxHeight[row]);
                convertView.setLayoutParams(params);
            }
        }
        if(booleans[position]){
            holder.label.setBackgroundResource(R.color.colorButtomMenuFont);
        }else{
            holder.label.setBackgroundResource(R.color.colorWhite);
        }

        holder.label.setTextColor(context.getResources().getColor(R.color.colorBg));



        return convertView;
    }

    public void setBooleans(boolean[] booleans) {
        this.booleans = booleans;
    }

    /**
     * Clears every flag, then sets the given indices; for example, [0,2] on four labels gives
     * true, false, true, false. An index outside the array throws, and the grid is not refreshed
     * here.
     */
    public void setPostion(List<Integer> position){
        for (int i=0;i<booleans.length;i++){
            booleans[i]=false;
        }
        for (Integer integer:position){
            booleans[integer]=true;
        }
    }

    /**
     * Only the values 1 and 2 choose a layout. Recycled views keep the layout they were inflated
     * with.
     */
    public void setType(int i){
        this.type=i;
    }

    private static class GridItemHolder {
        private TextView label;


    }
}
