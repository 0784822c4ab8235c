/*
 * Holds the views of one list row (a date label, a title label, a third label and the row's root
 * frame), found once by id when the holder is created so bind code can reuse them.
 */
package cn.bravidor.handinfo.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;

public class InfoViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_newsdate;
    public TextView tv_newstitle;
    public TextView btn_dy;
    public FrameLayout rootView;

    public InfoViewHolder(View itemView) {
        super(itemView);
        this.tv_newsdate = (TextView) itemView.findViewById(R.id.newsdate);
        this.tv_newstitle = (TextView) itemView.findViewById(R.id.newstitle);
        this.btn_dy = (TextView) itemView.findViewById(R.id.btn_dy);
        this.rootView = (FrameLayout) itemView.findViewById(R.id.list_item);
    }

}
