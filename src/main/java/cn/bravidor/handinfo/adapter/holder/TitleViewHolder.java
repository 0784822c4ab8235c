/*
 * Wraps a row layout with a single text label, found once by id so bind code can set its text
 * directly.
 */
package cn.bravidor.handinfo.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_title;

    public TitleViewHolder(View itemView) {
        super(itemView);
        this.tv_title = (TextView) itemView.findViewById(R.id.title);
    }

}
