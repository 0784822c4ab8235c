/*
 * Shows one of several list modes chosen by setType: market news, price summaries or news articles
 * taken from dataSource, or the full subscription list handled by an inner AdapterCustom. In
 * ADAPTER_CUSTOM mode, item count, view types, holder creation, binding and setData all pass to
 * that inner adapter. Otherwise setItemValue binds rows by casting dataSource entries to the
 * mode's bean, and an empty source yields one message row. setType must run before setData, since
 * setData routes the data by the current mode.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.holder.InfoViewHolder;
import cn.bravidor.handinfo.adapter.holder.TitleViewHolder;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongs;
import cn.bravidor.handinfo.bean.News2s;

import java.util.List;

public class AdapterCustomNews extends NewsBaseAdapter {

    /**
     * Market mode applies until setType changes it.
     */
    private int adapterType = ADAPTER_HANGQING;
    private AdapterCustom adapterCustom = null;
    /**
     * Text of the single message row shown when the list is empty; it must be set before that row
     * is bound.
     */
    private String msg;
    private int titleMaxLines;
    private boolean titleMaxLinesKnown = false;

    public static final int ADAPTER_HANGQING = 1;
    public static final int ADAPTER_PRICE = 2;
    public static final int ADAPTER_ZIXUN = 3;
    public static final int ADAPTER_CUSTOM = 4;
    public static final int ADAPTER_ERROR = 5;

    public AdapterCustomNews(Context context) {
        super(context);
        // Created up front so the cancel listener and custom data can be passed on whatever the
        // current mode.
        adapterCustom = new AdapterCustom(context);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Each branch sets or clears the title's left drawable and rebinds the click handler, because
     * a recycled holder keeps whatever the previous row set. Clicks go to listenser from the base
     * adapter, which must be set before a tap.
     */
    @Override
    protected void setItemValue(InfoViewHolder holder, final int position) {
        switch (adapterType) {
            case ADAPTER_HANGQING:
                final CustomMaketBean data = (CustomMaketBean) dataSource.get(position);
                holder.tv_newstitle.setCompoundDrawables(null, null, null, null);
                setViewValue(holder, data.getNdate(), data.getNtitle());
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listenser.onItemClick(v,position,data);
                    }
                });
                break;
            case ADAPTER_PRICE:
                final DingZhiPriceHuiZongs.PinZhongNamesBean data2 = (DingZhiPriceHuiZongs.PinZhongNamesBean) dataSource.get(position);
                holder.tv_newstitle.setCompoundDrawables(null, null, null, null);
                // Price rows have no date, so passing null hides the date label.
                setViewValue(holder, null, data2.getPingZhongName());
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listenser.onItemClick(v,position,data2);
                    }
                });
                break;
            case ADAPTER_ZIXUN:
                final News2s.NewsListBean data3 = (News2s.NewsListBean) dataSource.get(position);
                Drawable rightdrawable = null;
                // isfreeForShow "2" shows the red mark, "1" the yellow one, and any other value
                // shows none.
                if (data3.getIsfreeForShow().equals("2")) {
                    rightdrawable = context.getResources().getDrawable(R.drawable.red_xm);
                } else if (data3.getIsfreeForShow().equals("1")) {
                    rightdrawable = context.getResources().getDrawable(R.drawable.yellow_xm);
                }
                if (rightdrawable != null) {
                    // setCompoundDrawables draws nothing without bounds, so the drawable is first
                    // sized to its minimum width and height.
                    rightdrawable.setBounds(0, 0, rightdrawable.getMinimumWidth(), rightdrawable.getMinimumHeight());
                    holder.tv_newstitle.setCompoundDrawables(rightdrawable, null, null, null);
                    holder.tv_newstitle.setCompoundDrawablePadding(5);
                } else {
                    holder.tv_newstitle.setCompoundDrawables(null, null, null, null);
                }
                String t = data3.getTitle();
                // Reads the layout's own max lines once, before any row changes it, so rows
                // without content can have it restored.
                if (!titleMaxLinesKnown) {
                    titleMaxLines = holder.tv_newstitle.getMaxLines();
                    titleMaxLinesKnown = true;
                }
                // Non-empty content replaces the title as the row text and is limited to 3 lines.
                if (!"".equals(data3.getContent())) {
                    t = data3.getContent();
                    holder.tv_newstitle.setMaxLines(3);
                } else {
                    holder.tv_newstitle.setMaxLines(titleMaxLines);
                }
                setViewValue(holder, data3.getDate(), t);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listenser.onItemClick(v,position,data3);
                    }
                });
                break;
        }
    }

    /**
     * The date label is made visible again on each non-null date because an earlier bind may have
     * hidden it on this holder.
     */
    private void setViewValue(InfoViewHolder holder, String n_date, String n_title) {
        if (n_date == null) {
            holder.tv_newsdate.setVisibility(View.GONE);
        } else {
            holder.tv_newsdate.setText(n_date);
            holder.tv_newsdate.setVisibility(View.VISIBLE);
        }
        holder.tv_newstitle.setText(n_title);
    }

    @Override
    protected void setNewsStartPositio() {
        newsStartPositio = 0;
    }

    /**
     * Outside custom mode, a null or empty source still counts as one row: the message row typed
     * 4113 below.
     */
    @Override
    protected int getCustomItemCount() {
        if (adapterType == ADAPTER_CUSTOM) {
            return adapterCustom.getItemCount();
        }
        if (dataSource == null || dataSource.size() == 0) {
            return 1;
        } else {
            return dataSource.size();
        }
    }

    /**
     * 4112 marks an ordinary list row, and 4113 marks the message row.
     */
    @Override
    protected int getCustomItemViewType(int position) {
        if (adapterType == ADAPTER_CUSTOM) {
            return adapterCustom.getItemViewType(position);
        }
        // empty list: a single message row
        if (position == 0 && (dataSource == null || dataSource.size() == 0)) {
            return 4113;
        }

        return 4112;
    }

    /**
     * Outside custom mode, no holder is created here and null is returned.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int itemType) {
        if (adapterType == ADAPTER_CUSTOM) {
            return adapterCustom.onCreateViewHolder(parent, itemType);
        }
        return null;
    }

    /**
     * Outside custom mode, only a TitleViewHolder is filled, with msg.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (adapterType == ADAPTER_CUSTOM) {
            adapterCustom.onBindViewHolder(holder, position);
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).tv_title.setText(msg);
        }
    }

    @Override
    public void setData(List data) {
        if (adapterType == ADAPTER_CUSTOM) {
            adapterCustom.setData(data);
        } else {
            super.setData(data);
        }
    }

    /**
     * The inner adapter calls this listener only when a cancel is confirmed in custom mode.
     */
    public void setOnCancelCustomListenser(AdapterCustom.onCancelCustomListenser l) {
        adapterCustom.setOnCancelCustomListenser(l);
    }


    public void setType(int type) {
        adapterType = type;
    }

}
