package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;

import java.util.List;

/**
 * The user's subscribed markets as a plain list: one row "city 市场 variety 价格行情" per entry,
 * in the qudingzhi_list_item row of the customisation lists. A null list shows nothing.
 */
public class QuDingZhiListViewAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<QuDingZhiMakets.CityPinZhongIDsBean> list;

    public QuDingZhiListViewAdapter(Context context, List<QuDingZhiMakets.CityPinZhongIDsBean> list) {
        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.qudingzhi_list_item, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.qudingzhi_list_item_tv);
            holder.actionView = (TextView) convertView.findViewById(R.id.qudingzhi_list_item_tv2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QuDingZhiMakets.CityPinZhongIDsBean bean = list.get(position);
        holder.title.setText(bean.getCityName() + "市场" + bean.getPinZhongName() + "价格行情");
        // This list only shows the subscriptions; cancelling is done on the customisation screen.
        holder.actionView.setVisibility(View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView actionView;
    }
}
