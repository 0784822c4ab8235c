/*
 * Feeds a list of pay channels into a ListView, one ChannelItemView row per channel. setChannels
 * swaps the backing list and refreshes the view, and getView reuses recycled rows through a
 * ViewHolder kept in the row's tag. It then binds the name and icon, plus a badge for types 1 and
 * 2.
 */
package com.mibenia.paysdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibenia.paysdk.bean.PayChannelBean;
import com.mibenia.paysdk.config.ChannelConfig;
import com.mibenia.paysdk.view.ChannelItemView;
import com.mibenia.paysdk.utils.DrawableUtils;

import java.util.ArrayList;

public class ChannelAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. Every element must be a PayChannelBean, or the casts in
     * getView and getChannel throw ClassCastException.
     */
    private ArrayList channels;
    private Context context;

    public ChannelAdapter(Context context) {
        this.context = context;
    }

    public void setChannels(ArrayList channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A list that was never set counts as zero rows, so the adapter can be attached to a
        // ListView before setChannels is called.
        return channels!=null?channels.size():0;
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so build one and cache its three child
        // views in the tag; later binds of that row then skip the lookups.
        if (view == null) {
            ChannelItemView itemView = new ChannelItemView(context);
            view = itemView;

            holder = new ViewHolder();
            holder.title = itemView.getTitleView();
            holder.icon = itemView.getIconView();
            holder.badge = itemView.getBadgeView();
            view.setTag(holder);
        }else
            holder = (ViewHolder) view.getTag();

        PayChannelBean channel = (PayChannelBean) channels.get(position);
        holder.title.setText(channel.name);
        Bitmap icon;
        // The icon is loaded again on every bind, including rebinds of recycled rows.
        icon = DrawableUtils.loadBitmap(context,channel.iconPath);
        holder.icon.setImageBitmap(icon);

        // only channel types 1 and 2 show a badge icon
        if (channel.type==1 || channel.type==2) {
            // Type 1 picks ICON_NAMES[0] and type 2 picks ICON_NAMES[1]. The else branch hides the
            // badge because a recycled row may still show the badge of the channel it last held.
            String str = ChannelConfig.ICON_NAMES[channel.type-1];
            holder.badge.setVisibility(View.VISIBLE);
            Bitmap bitmap = DrawableUtils.loadBitmap(context,str);
            holder.badge.setImageBitmap(bitmap);

        }else holder.badge.setVisibility(View.GONE);
        return view;
    }

    /**
     * There is no bounds or null check here, so a position outside the list, or a list that was
     * never set, throws.
     */
    public PayChannelBean getChannel(int pos){
        return (PayChannelBean) channels.get(pos);
    }

    private static class ViewHolder{
        TextView title;
        ImageView icon;
        ImageView badge;
    }
}
