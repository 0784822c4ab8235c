/*
 * Holds the date and title views of one news row and its clickable container, and fills them from
 * a News item; a tap on the row posts that item on the shared RxBus.
 */
package cn.bravidor.handinfo.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.rxjava.RxBus;

class NewsViewHolder extends RecyclerView.ViewHolder {

	TextView date;
	TextView title;
	FrameLayout container;

	public NewsViewHolder(View view) {
		super(view);
		date = view.findViewById(R.id.newsdate);
		title = view.findViewById(R.id.newstitle);
		container = view.findViewById(R.id.list_item);
	}


	/**
	 * Binds through the holder argument, cast to NewsViewHolder, rather than through this
	 * instance; any other holder type throws a ClassCastException.
	 */
	public void bindNews(final News news, RecyclerView.ViewHolder holder) {
		((NewsViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RxBus.getDefault().post(news);
			}
		});

		((NewsViewHolder) holder).date.setText(news.getNdate());
		((NewsViewHolder) holder).title.setText(news.getNtitle());
	}


}
