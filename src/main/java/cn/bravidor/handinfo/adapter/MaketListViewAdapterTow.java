/*
 * Shows a RecyclerView list of CustomMaketBean items, each as a news-style row with its title and
 * date. setData replaces the whole list and redraws every row. Before any list is set, the adapter
 * has no rows. Taps on a row go to the myClick listener set through setmItemOnClickListener, which
 * must be set before the first tap.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.CustomMaketBean;

import java.util.List;

public class MaketListViewAdapterTow extends RecyclerView.Adapter{

		private Context context;
		private List<CustomMaketBean> list;
		private myClick mItemOnClickListener;
		private View headerView;
		private View footerView;

		public MaketListViewAdapterTow(Context context) {
			this.context = context;
		}

		@Override
		public int getItemCount() {
			return (list == null)? 0:list.size();
		}
		/**
		 * The row listener is replaced on each bind and captures the bound position. Because
		 * setData redraws every row, that position stays in step with the list.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			 MaketItemViewHolder vh = (MaketItemViewHolder) holder;
			vh.itemLayout.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
					 mItemOnClickListener.myOnClick(v, position);
				 }
			 });
			vh.titleView.setText(list.get(position).getNtitle());
			vh.dateView.setText(list.get(position).getNdate());
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v;

			// Pads inflate the pad news layout. Both layouts must hold the newstitle and newsdate
			// views and a list_item view that is a FrameLayout.
			if(App.isPad()){
				 v = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
			}else{
				 v = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
			}
			MaketItemViewHolder vh = new MaketItemViewHolder(v);
			return vh;
		}
		 class MaketItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		 	TextView titleView;
		 	TextView dateView;
		 	FrameLayout itemLayout;
	     public MaketItemViewHolder(View view) {
	        super(view);
			 titleView = (TextView) view.findViewById(R.id.newstitle);
			 dateView = (TextView) view.findViewById(R.id.newsdate);
			 itemLayout = view.findViewById(R.id.list_item);

		}

		@Override
		public void onClick(View v) {

		}
	}

		public void setData(List<CustomMaketBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		public void setmItemOnClickListener(myClick mItemOnClickListener) {
			this.mItemOnClickListener = mItemOnClickListener;
		}
		public interface myClick {
			void myOnClick(View v, int position);
		}
	}
