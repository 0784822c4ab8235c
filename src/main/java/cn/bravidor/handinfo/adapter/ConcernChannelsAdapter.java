/*
 * Grid adapter that shows a list of strings as rounded, outlined labels. getView stores the parent
 * grid in the inherited gridView field, reuses or inflates the item layout and sets the text. It
 * restyles the item on every call with fixed padding, a fixed height and a new background.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.bravidor.handinfo.R;

import java.util.List;

public class ConcernChannelsAdapter extends BaseGridAdapter {

	LayoutInflater layoutInflater;
	private Context context;

	public ConcernChannelsAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		int count = 0;
		if (list != null) {
			count = list.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 获取当前组件视图
		gridView = (GridView) parent;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.gridview_item_1, parent, false);
		}
		TextView button = (TextView) convertView.findViewById(R.id.market_gv_tv);
		convertView.setTag(0);
		button.setText(list.get(position));
		// All sizes are raw pixels: 20 of padding on each side and a fixed text height of 60.
		int internelTopPadding = 20;
		int internelBottomPadding = 20;
		int internelHorizontalPadding = 20;
		int minHeight = 60;
		convertView.setPadding(internelHorizontalPadding, internelTopPadding, internelHorizontalPadding, internelBottomPadding);
		button.setMinHeight(minHeight);
		button.setHeight(minHeight);
		int bgColor = Color.parseColor("#65B0E9");

		int color = Color.parseColor("#ececec");

		// A new drawable is made on each call, with the light fill, a 3-pixel stroke in bgColor
		// and a corner radius of 50.
		GradientDrawable myGrad = new GradientDrawable();
		myGrad.setColor(color);
		myGrad.setCornerRadius(50);
		myGrad.setStroke(3, bgColor);
		button.setBackgroundDrawable(myGrad);

		return convertView;
	}
}
