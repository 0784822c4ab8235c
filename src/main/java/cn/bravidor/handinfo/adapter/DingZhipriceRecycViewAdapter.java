/*
 * Lists price-summary entries, one row per PinZhongNamesBean, each titled with the variety name
 * plus a fixed suffix and with the date hidden. setData replaces the list and redraws every row.
 * Taps are forwarded to the myClick callback with the row position, so setmItemOnClickListener
 * should be called before any row can be tapped.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongs;

import java.util.List;

public class DingZhipriceRecycViewAdapter extends RecyclerView.Adapter {
    private List<DingZhiPriceHuiZongs.PinZhongNamesBean> list;

    public DingZhipriceRecycViewAdapter(Context context) {
        this.context = context;
    }

    private Context context;
    private View headerView;
    private View footerView;

    private myClick mItemOnClickListener;

    @Override
    public int getItemCount() {
        // A null list gives no rows, so the adapter can be attached before setData is called.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder ignores viewType and always returns a PriceItemViewHolder, so this
        // cast holds for every row.
        PriceItemViewHolder viewHolder = (PriceItemViewHolder) holder;
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time to the callback that
                // setmItemOnClickListener registered.
                mItemOnClickListener.myOnClick(view, position);

            }
        });
        viewHolder.title.setText(list.get(position).getPingZhongName()+"价格汇总");
        viewHolder.date.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建view
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new PriceItemViewHolder(view);
    }

    class PriceItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, date;

        FrameLayout itemLayout;

        public PriceItemViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.newstitle);
            this.date = (TextView) view.findViewById(R.id.newsdate);
            this.itemLayout = (FrameLayout) view.findViewById(R.id.list_item);

        }

        @Override
        public void onClick(View v) {


        }
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setData(List<DingZhiPriceHuiZongs.PinZhongNamesBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public void setmItemOnClickListener(myClick itemOnClickListener) {
        this.mItemOnClickListener = itemOnClickListener;
    }

    /**
     * A callback that receives the tapped view and its adapter position.
     */
    public interface myClick {
        void myOnClick(View view, int position);
    }

}
