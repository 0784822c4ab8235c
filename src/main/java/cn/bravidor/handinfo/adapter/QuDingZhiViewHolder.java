/*
 * Caches the title, subtitle, container and linear layout views of one customised-item row, found
 * by id when the holder is built, so binding code can fill them without further lookups.
 */
package cn.bravidor.handinfo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;

class QuDingZhiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	LinearLayout linearLayout;
	TextView title;
	TextView subtitle;
	FrameLayout container;

	public QuDingZhiViewHolder(View view) {
		super(view);
		title = view.findViewById(R.id.qudingzhi_list_item_tv);
		subtitle = view.findViewById(R.id.qudingzhi_list_item_tv2);
		container = view.findViewById(R.id.list_item);
		linearLayout = view.findViewById(R.id.qudingzhi_linearlyout);
	}

	/**
	 * This is an empty click handler, and nothing in this class registers it on a view.
	 */
	@Override
	public void onClick(View v) {
	}
}
