package cn.bravidor.handinfo.adapter.iterate;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;

/**
 * Holds the info text and button TextViews of a custom list row, looked up once when the holder is
 * created.
 */
class CustomViewHolder extends RecyclerView.ViewHolder {
    TextView customInfo, button;

    public CustomViewHolder(View itemView) {
        super(itemView);
        customInfo = (TextView) itemView.findViewById(R.id.customInfo);
        button = (TextView) itemView.findViewById(R.id.btnCustom);
    }
}
