/*
 * Adapts a list of PrePayBean recharge options for an AdapterView, one row per item. Each row
 * shows two resource-formatted strings: the amount paid (PrePayMoney) and the amount credited
 * (CanWatchMoney). Row views are recycled through a holder stored in the view's tag.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.PrePayBean;

import java.util.List;

public class PrePayAdapter extends android.widget.BaseAdapter {

    private List<PrePayBean> datas;

    private LayoutInflater inflater;

    private Context mContext;

    public PrePayAdapter(List<PrePayBean> datas, Context context) {
        this.datas = datas;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return datas.size();
    }

    @Override
    public PrePayBean getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids do not distinguish rows.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PrePayViewHolder viewHolder = null;
        if (view == null) {
            // Inflating with a null parent means the layout_ attributes on item_recharge's root
            // are not applied from a parent.
            view = inflater.inflate(R.layout.item_recharge, null);
            viewHolder = new PrePayViewHolder();
            viewHolder.rechargeMoneyView = (TextView) view.findViewById(R.id.recharge_money);
            viewHolder.actualRechargeView = (TextView) view.findViewById(R.id.actual_recharge_money);
            view.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder stored in its tag, so only the texts are rewritten.
            viewHolder = (PrePayViewHolder) view.getTag();
        }

        PrePayBean data = datas.get(i);
        // Concatenating with "" turns the field into the string argument of the recharge_money
        // format.
        viewHolder.rechargeMoneyView.setText(mContext.getResources().getString(R.string.recharge_money, "" + data.PrePayMoney));
        viewHolder.actualRechargeView.setText(mContext.getResources().getString(R.string.actual_recharge_money, "" + data.CanWatchMoney));

        return view;
    }

    final class PrePayViewHolder {
        TextView rechargeMoneyView;
        TextView actualRechargeView;

    }
}
