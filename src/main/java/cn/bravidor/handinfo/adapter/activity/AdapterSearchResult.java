/*
 * Shows news search results with their date and title, starting at position 0, with one row per
 * item in dataSource. When data_type is 1, each title gets a red or yellow icon on its left based
 * on the item's isfreeForShow value. Items without a matching value get no icon.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.holder.InfoViewHolder;
import cn.bravidor.handinfo.adapter.iterate.NewsBaseAdapter;
import cn.bravidor.handinfo.bean.News;

public class AdapterSearchResult extends NewsBaseAdapter {
    private int data_type = 1;//为1时显示收费标记

    public AdapterSearchResult(Context context,int data_type) {
        super(context);
        this.data_type = data_type;
    }

    @Override
    protected void setNewsStartPositio() {
        newsStartPositio = 0;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Every position reports the same view type code.
        return 4112;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected int getCustomItemCount() {
        // A null data source counts as no rows.
        return dataSource == null ? 0 : dataSource.size();
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void setItemValue(InfoViewHolder holder, int position) {
        if (data_type==1){

            Drawable drawable=null;
            // isfreeForShow "2" picks the red icon and "1" the yellow one. Any other value leaves
            // drawable null.
            if(((News) dataSource.get(position)).getIsfreeForShow().equals("2"))
                drawable =context.getResources().getDrawable(R.drawable.red_xm);
            else if (((News) dataSource.get(position)).getIsfreeForShow().equals("1"))
                drawable =context.getResources().getDrawable(R.drawable.yellow_xm);
            // Holders are recycled, so the else branch must clear the icon a previous row may have
            // set.
            if (drawable != null) {
                //边界取图标的最小宽高
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //只显示在左边
                holder.tv_newstitle.setCompoundDrawables(drawable,null,null,null);
                //设置间隔
                holder.tv_newstitle.setCompoundDrawablePadding(5);
            } else {
                //不显示图标
                holder.tv_newstitle.setCompoundDrawables(null, null, null, null);
            }


        }
        holder.tv_newsdate.setText(((News) dataSource.get(position)).getNdate());
        holder.tv_newstitle.setText(((News) dataSource.get(position)).getNtitle());
    }
}
