/*
 * Lists CustomMaketBean news items with date, title and a visible subscribe button. When there is
 * no data, it shows one hint row whose text comes from setMsg. Tapping a title copies the item
 * into a News and passes it to the OnClickHqDetail listener.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.adapter.holder.InfoViewHolder;
import cn.bravidor.handinfo.adapter.holder.TitleViewHolder;
import cn.bravidor.handinfo.adapter.iterate.NewsBaseAdapter;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.News;

public class AdapterSecondMarket extends NewsBaseAdapter {

    /**
     * Text for the hint row shown when the list is empty. It is read each time that row is bound.
     */
    private String msg;

    public AdapterSecondMarket(Context context) {
        super(context);
    }

    @Override
    protected void setNewsStartPositio() {
        newsStartPositio = 0;
    }

    @Override
    protected int getCustomItemCount() {
        // A null or empty source still yields one row, the hint.
        return dataSource != null && dataSource.size() != 0 ? dataSource.size() : 1;
    }

    //无数据时第一项显示提示标题
    @Override
    protected int getCustomItemViewType(int position) {
        // Only position 0 of an empty list gets the hint type. Every other case gets the item
        // type.
        if (position == 0 && (dataSource == null || dataSource.size() == 0))
            return 4113;
        else
            return 4112;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The message is set only on title holders, so a null msg reaches the TextView if setMsg
        // was never called.
        if (holder instanceof TitleViewHolder)
            ((TitleViewHolder) holder).tv_title.setText(msg);
    }

    //设置条目内容并显示订阅按钮
    @Override
    protected void setItemValue(InfoViewHolder holder, int position) {
        //定阅
        holder.btn_dy.setVisibility(View.VISIBLE);

        holder.tv_newsdate.setText(((CustomMaketBean) dataSource.get(position)).getNdate());
        holder.tv_newstitle.setText(((CustomMaketBean) dataSource.get(position)).getNtitle());

        // Each bind builds a fresh News from the item's fields. The final local lets the click
        // listener keep the values for this row.
        final News info = new News();
        info.setNewsid(((CustomMaketBean) dataSource.get(position)).getNewsid());
        info.setNdate(((CustomMaketBean) dataSource.get(position)).getNdate());
        info.setNtitle(((CustomMaketBean) dataSource.get(position)).getNtitle());
        info.setType(((CustomMaketBean) dataSource.get(position)).getType());
        info.setIsfreeForShow(((CustomMaketBean) dataSource.get(position)).getIsfreeForShow());

        holder.tv_newstitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickHqDetail must be called before any title is tapped, or this call fails
                // on a null listener.
                listenser.onClike(info);
            }
        });

    }

    private OnClickHqDetail listenser;

    public void setOnClickHqDetail(OnClickHqDetail listenser) {
        this.listenser = listenser;
    }

    public interface OnClickHqDetail {
        void onClike(News news);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
