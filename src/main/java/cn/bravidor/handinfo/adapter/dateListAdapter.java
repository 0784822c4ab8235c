/*
 * Lists SMS messages grouped by day. Each outer row shows a date heading above a nested
 * RecyclerView that an AdapterSms fills with that day's messages. setData replaces the map and
 * refreshes the list. setNoDataMsg passes its message to every nested adapter built afterwards.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.iterate.AdapterSms;
import cn.bravidor.handinfo.bean.DuanxinLists;
import cn.bravidor.handinfo.tools.DateTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class dateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys are read as 1 to size, because row p looks up key p+1; a missing key gives a null list
     * when that row is bound.
     */
    public Map<Integer, List<DuanxinLists.ResultsBean>> listList = new HashMap<>();

    private LayoutInflater mInflater;
    private Context mContext;

    private String msg;

    public dateListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sms_date, parent, false);
        DateViewHolder holder = new DateViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DateViewHolder viewHolder = (DateViewHolder) holder;

        //设置布局管理器
        RecyclerView rvList = viewHolder.categoryList;
        rvList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Row 0 reads key 1. The heading comes from the first message's sendDate, parsed as
        // yyyy-MM-dd, re-formatted with Chinese year, month and day marks and followed by the
        // weekday. An empty list fails here.
        List<DuanxinLists.ResultsBean> listBean = listList.get(position + 1);
        SimpleDateFormat sb_date = new SimpleDateFormat("yyyy-MM-dd");
        String datestr = listBean.get(0).getSendDate();
        Date date = null;
        // A parse failure is only printed, and date stays null for the formatting calls below.
        try {
            date = sb_date.parse(datestr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week_day = DateTools.getWeekOfDate(date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String date_str = sdf.format(date);
        viewHolder.nameText.setText(date_str + " " + week_day);

        // A new AdapterSms is built on every bind, so a recycled row shows its new day's messages
        // and the current msg.
        AdapterSms adapter = new AdapterSms(mContext);
        adapter.setData(listBean);
        adapter.setNoDataMsg(msg);
        rvList.setAdapter(adapter);
    }

    public void setData(Map<Integer, List<DuanxinLists.ResultsBean>> bean) {
        this.listList = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listList.size();
    }


    private class DateViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RecyclerView categoryList;

        public DateViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            categoryList = itemView.findViewById(R.id.rvCategory);
        }
    }

    public void setNoDataMsg(String msg) {
        this.msg = msg;
    }
}
