/*
 * Holds a news row's date text, title text and item frame, each looked up once by id when the
 * holder is created, so binding code can reuse them.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;

class NewsViewHolder extends RecyclerView.ViewHolder {
    TextView dateView;
    TextView titleView;
    FrameLayout itemFrame;
    public NewsViewHolder(View itemView) {
        super(itemView);

        dateView = (TextView)itemView.findViewById(R.id.newsdate);
        titleView = (TextView)itemView.findViewById(R.id.newstitle);
        itemFrame = (FrameLayout)itemView.findViewById(R.id.list_item);
    }
}
