/*
 * Feeds a grid or list widget from one of three kinds of items, using the classic convertView
 * recycling in which a GridItemHolder is stored in the row's tag. Variety items show their name
 * and mark the row whose index matches AdapterHangQing's shared selection. Market items show only
 * their name. Any other item is cast to String and tagged with the matching entry of the imports
 * list. Neither setData overload notifies the widget, so callers must refresh it after setting
 * data.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.PinZhongS;
import cn.bravidor.handinfo.bean.ShiChangS;

import java.util.List;

public class GridAdapter extends android.widget.BaseAdapter {
    private List data;
    /**
     * Read at the same index as data, and only for plain String items, so it must be at least as
     * long as data whenever String items are shown.
     */
    private List isImport;
    private LayoutInflater mInflater = null;
    private Context context;

    public GridAdapter(Context context) {
        this.context=context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return data != null ? data.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so the widget cannot tell rows apart by id.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        GridItemHolder holder;
        // 加载布局文件
        if (convertView == null) {
            // A new row is inflated only when no recycled view is offered; a recycled row brings
            // its holder back through getTag.
            holder = new GridItemHolder();
            // 获取布局
            convertView = mInflater.inflate(R.layout.item_textview_layout, null);
             // 获得组件
            holder.itemText = (TextView) convertView.findViewById(R.id.auto_text_view);
            holder.selectedMark= (TextView) convertView.findViewById(R.id.title_bg_color1);
            // 将holder设置进缓存
            convertView.setTag(holder);
        } else {
            // 从Tag中获取一个holder
            holder = (GridItemHolder) convertView.getTag();
        }
        // 设置内容
        String title;
        if (data.get(i) instanceof PinZhongS){
            title=((PinZhongS) data.get(i)).getName();
            //标记选中的品种
            if (AdapterHangQing.select_pz_position==i){
                holder.selectedMark.setVisibility(View.VISIBLE);
            }else{
                holder.selectedMark.setVisibility(View.INVISIBLE);
            }




        }else if(data.get(i) instanceof ShiChangS){
            title=((ShiChangS) data.get(i)).getName();

        }else{
            // Any item that is neither type is cast to String, which throws for other types;
            // isImport must have been given through the two-argument setData, or this lookup
            // fails.
            title=(String)data.get(i);
            //记录是否为进口
            holder.itemText.setTag(R.id.tag_import,isImport.get(i));
        }
        holder.itemText.setText(title);

        return convertView;
    }

    static class GridItemHolder {
        TextView itemText;
        TextView selectedMark;
    }

    /**
     * Stores references to both lists rather than copies.
     */
    public void setData(List data,List imports) {
        this.data = data;
        this.isImport=imports;
    }
    /**
     * Leaves any earlier imports list in place.
     */
    public void setData(List data) {
        this.data = data;
    }

}
