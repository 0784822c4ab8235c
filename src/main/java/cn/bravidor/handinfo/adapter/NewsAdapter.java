/*
 * Shows News items in a RecyclerView followed by one footer row, building on the shared
 * BaseAdapter. The constructor passes false for both flags of isNeedAdsAndMenu. Rows of type 1 are
 * inflated here, using the tablet layout when App.isPad() is true, and are bound with date and
 * title. Tapping a row posts its News object on the default RxBus. Every other view type is
 * created by the base class.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.rxjava.RxBus;

public class NewsAdapter extends BaseAdapter {

    private static final String TAG = "NewsAdapter";

    private Context mContext;

    private static final int NOMALFLAG = 1;

    public NewsAdapter(Context context) {
        super(context);
        this.mContext = context;
        isNeedAdsAndMenu(false, false);
    }

    @Override
    public int getItemCount() {
        // The count is the data size plus one footer, e.g. 5 news give 6 rows, with positions 0–4
        // as news and 5 as the footer. Null data gives 0 rows, with no footer.
        return datas == null ? 0 : datas.size() + 1;
    }


    @Override
    protected int getItemViewTypeWithHeader(int position) {
        // With a header, every position reports type 0.
        return 0;
    }

    /**
     * Positions before the last are NOMALFLAG (1), the last is the footer type 11111, and -1 is
     * returned only for positions past the end.
     */
    @Override
    protected int getItemViewTypeWithoutHeader(int position) {
        // the last position is the footer
        return position < getItemCount() - 1 ? NOMALFLAG : (position == getItemCount() - 1 ? 11111 : -1);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @Override
    protected void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof NewsViewHolder) {
            // The data index is the position itself, matching the header-less types above, where
            // news rows start at 0.
            final News news = (News) datas.get(position);
            NewsViewHolder viewHolder = (NewsViewHolder) holder;

            viewHolder.date.setText(news.getNdate());
            viewHolder.title.setText(news.getNtitle());

            // The listener is set again on every bind, so a recycled holder posts the item it
            // currently shows.
            viewHolder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RxBus.getDefault().post(news);
                }
            });

        } else if (holder instanceof BaseAdapter.FooterViewHolder) {

        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTyp) {
        RecyclerView.ViewHolder holder;
        // Type 1 is NOMALFLAG from getItemViewTypeWithoutHeader.
        if (viewTyp == 1) {
            View view = App.isPad() ? LayoutInflater.from(mContext).inflate(R.layout.item_news_ipad, parent, false) : LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
            holder = new NewsViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewTyp);
        }
        return holder;
    }
}
