/*
 * Gives news-style RecyclerView adapters a fixed frame that subclasses fill in. Row count and view
 * types come from the subclass. For TYPENEWS this class inflates an InfoViewHolder, picking a
 * tablet or phone layout and a market or news layout; for TYPE_NO it inflates a TitleViewHolder;
 * every other type goes to onCreateCustomViewHolder. On binding, InfoViewHolder rows are mapped to
 * list items by subtracting newsStartPositio and get a click handler for the shared item listener,
 * while all other rows go to onBindCustomViewHolder.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.Activity.V21.NewMarketActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.holder.InfoViewHolder;
import cn.bravidor.handinfo.adapter.holder.TitleViewHolder;
import cn.bravidor.handinfo.view.MyRecycleView;

public abstract class NewsBaseAdapter<T> extends BaseAdapter {

    protected static final int TYPENEWS = 4112;
    public static final int TYPE_NO = 4113;

    /**
     * Number of leading rows before the first list item on the InfoViewHolder path; with 1,
     * adapter position 3 shows dataSource item 2.
     */
    protected int newsStartPositio=1;
    protected MyRecycleView.OnItemClickListenser listenser;

    public NewsBaseAdapter(Context context) {
        super(context);

        // Runs after this class's field initializer has set the offset to 1, so a subclass value
        // assigned here sticks. It also runs before the subclass's own field initializers, so
        // overrides should only touch fields of this class.
        setNewsStartPositio();
    }


    @Override
    public int getItemViewType(int position) {
        return getCustomItemViewType(position);
    }
    protected abstract int getCustomItemViewType(int position);

    @Override
    public int getItemCount() {
        return getCustomItemCount();
    }

    protected abstract int getCustomItemCount();

    @Override
    protected void noitfyData() {
        notifyDataSetChanged();
    }
    /**
     * The item and position are captured when the row is bound, so a click reports the values from
     * the last bind. With no listener set, the click is only logged.
     */
    private void setItemListenser(InfoViewHolder holder, final Object item, final int position) {
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenser == null) {
                    Log.e(getTag(), "listenser没设置");
                } else {
                    Log.e("点击的资讯1:",item.toString());
                    listenser.onItemClick(v, position, item);
                }

            }
        });
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof InfoViewHolder) {
            // The item is fetched with the offset subtracted, but the raw adapter position is
            // passed to the listener; setItemValue instead receives the offset index.
            setItemListenser((InfoViewHolder) holder, dataSource.get(position-newsStartPositio),position);
            setItemValue((InfoViewHolder) holder, position-newsStartPositio);


        }else{
            onBindCustomViewHolder(holder,position);
        }
    }
    protected abstract void onBindCustomViewHolder(RecyclerView.ViewHolder holder,int position);

    protected abstract void setItemValue(InfoViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        if (viewType == TYPENEWS) {
            // Tablet builds get the wider layouts, and within each size NewMarketActivity gets the
            // market-row layout instead of the news-row one.
            if(App.isPad()) {
                if (context instanceof NewMarketActivity) {
                    v = LayoutInflater.from(context).inflate(R.layout.item_hq_ipad, parent, false);
                } else {
                    v = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
                }
            }else {
                if (context instanceof NewMarketActivity) {
                    v = LayoutInflater.from(context).inflate(R.layout.item_hq, parent, false);
                } else {
                    v = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
                }
            }
            holder = new InfoViewHolder(v);
        } else if(viewType == TYPE_NO){
            v = LayoutInflater.from(context).inflate(R.layout.item_title, parent, false);
            holder = new TitleViewHolder(v);
        }else{
            holder=onCreateCustomViewHolder(parent, viewType);
        }
        return holder;
    }
    protected abstract RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType);


    @Override
    public void setOnItemClickListenser(MyRecycleView.OnItemClickListenser listenser) {
        this.listenser = listenser;
    }

    protected abstract void setNewsStartPositio();

}
