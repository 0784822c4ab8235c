/*
 * Shows one list whose rows depend on a row kind chosen with setType. Kinds 1, 2 and 3 show a
 * title-and-date row for each item in the inherited datas list; kind 4 shows a single row that
 * hosts a nested list built from a QuDingZhiEntity. The base adapter supplies datas, headerView,
 * newsStartPosition and the header/footer rows; this class decides the row count, the view type at
 * each position, and how rows are created and bound. getItemCount, getItemViewTypeWithHeader,
 * onCreateViewHolder and setTipsShow all branch on currentType, so setType should run before data
 * arrives. A tapped row posts its bean through RxBus, and an empty list shows a tip in the
 * header's title view.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.CustomMaketBean;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongs;
import cn.bravidor.handinfo.bean.News2s;
import cn.bravidor.handinfo.bean.QuDingZhiEntity;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.view.MyLinearLayoutManager2;

import java.util.List;

public class DingZhiRecycViewAdapter extends BaseAdapter {
    private static final String TAG = "DingZhiRecycViewAdapter";
    private List<CustomMaketBean> maketLists;
    private List<News2s.NewsListBean> news2Resultses;
    private List<DingZhiPriceHuiZongs.PinZhongNamesBean> dingZhiPriceHuiZongs;
     /**
      * The row kind set by setType (1 to 4); it is also returned as the view type of every data
      * row, so it must match a case in onCreateViewHolder.
      */
     private int currentType;


    FragmentManager fragmentManager;

  /**
   * A custom header tip; when it is non-empty, setTipsInfo shows it instead of the formatted
   * default text.
   */
  private   String mesg="";

    /**
     * constructor
     *
     * @param context
     */
    public DingZhiRecycViewAdapter(Context context,FragmentManager fragmentManager) {
        super(context);
        // Kept apart from the base mContext because onCreateViewHolder inflates rows with this
        // field.
        this.context=context;
        this.fragmentManager=fragmentManager;
    }

    private Context context;
    /**
     * 取订值的内容
     */
    QuDingZhiEntity entity;

    //加载品种数据
    private void initDingZhiAdapter(NestedListViewHolder holder) {
        // A new layout manager and nested adapter are built on every bind, so the nested list
        // always reflects the entity that setQuDingZhiDatas stored last.
        MyLinearLayoutManager2 manager = new MyLinearLayoutManager2(mContext);
        QuDingZhiRecycViewAdapter adapter = new QuDingZhiRecycViewAdapter(mContext, entity);
        holder.recyclerView.setLayoutManager(manager);
        holder.recyclerView.setAdapter(adapter);

    }




    /**
     * item count
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Kind 4 ignores datas and always has three rows: the header at 0, the nested list at 1
        // (currentType) and the footer at 2.
        if (currentType==4){
            newsStartPosition=1;
            return 3;
        }else {
            if (isNeedHeader) {

                // With a header but null or empty data, only the header row is left, and it
                // carries the empty-list tip.
                if (datas==null||datas.size()==0){
                    newsStartPosition = 1;
                    return 1;
                }

            }
            // With a header, the data row at adapter position p reads datas index p - 1; for
            // example, 5 items give a count of 7, positions 1 to 5 map to indices 0 to 4, and
            // position 6 is the footer.
            newsStartPosition = 1;
            // one header and one footer around the data rows
            return datas.size()
                    +
                    2;
        }
    }

    @Override
    protected int getItemViewTypeWithoutHeader(int position) {

        // No case in onCreateViewHolder matches view type 0, so the base class creates these rows.
        return 0;
    }

    @Override
    protected int getItemViewTypeWithHeader(int position) {
        // The header is 10000, the last position is 11111 and every position between them takes
        // currentType; when the count is 1, position 0 is both first and last and is treated as
        // the header.
        if (position == 0) {
            itemViewType = 10000;
        } else if (position < getItemCount() - 1) {
            itemViewType = currentType;

        } else if (position == getItemCount() - 1) {
            itemViewType = 11111;
        }
        return itemViewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position) {

        // The instanceof checks tell rows 1 to 3 apart, because those rows share one layout but
        // use distinct holder classes.
        if (holder instanceof MarketViewHolder) {
            ((MarketViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Posts the bean at this row's data index on the default RxBus; the index
                    // comes from the position captured when the row was bound.
                    RxBus.getDefault().post(maketLists.get(position - newsStartPosition));
                }
            });
            // Reads datas as this row kind's typed list; the click listener above reads this field
            // only when tapped, after this assignment has run.
            maketLists = datas;
            ((MarketViewHolder) holder).title.setText(maketLists.get(position - newsStartPosition).getNtitle());
            ((MarketViewHolder) holder).date.setText(maketLists.get(position - newsStartPosition).getNdate());
        } else if (holder instanceof PriceSummaryViewHolder) {
            ((PriceSummaryViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RxBus.getDefault().post(dingZhiPriceHuiZongs.get(position - newsStartPosition));
                }
            });
            // Price summary rows show the variety name with a fixed suffix and hide the date view.
            dingZhiPriceHuiZongs = datas;
            ((PriceSummaryViewHolder) holder).title.setText(dingZhiPriceHuiZongs.get(position - newsStartPosition).getPingZhongName()+"价格汇总");
            ((PriceSummaryViewHolder) holder).date.setVisibility(View.GONE);
        } else if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RxBus.getDefault().post(news2Resultses.get(position - newsStartPosition));
                }
            });
            news2Resultses = datas;
            ((NewsViewHolder) holder).title.setText(news2Resultses.get(position - newsStartPosition).getTitle());
            ((NewsViewHolder) holder).date.setText(news2Resultses.get(position - newsStartPosition).getDate());

        }else if (holder instanceof NestedListViewHolder){
            // The kind 4 row fills its nested RecyclerView from entity.
            initDingZhiAdapter((NestedListViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Kinds 1 to 3 inflate item_news, or item_news_ipad when App.isPad() is true, but wrap it
        // in different holders so binding can tell the kinds apart.
        switch (viewType) {

            case 1:
                //创建View

                View view = null;
                if (App.isPad()) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
                }
                viewHolder = new MarketViewHolder(view);

                break;
            case 2:
                View view2 = null;
                if (App.isPad()) {
                    view2 = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
                } else {
                    view2 = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
                }
                viewHolder = new PriceSummaryViewHolder(view2);
                break;
            case 3:
                View view3 = null;
                if (App.isPad()) {
                    view3 = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
                } else {
                    view3 = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
                }
                viewHolder = new NewsViewHolder(view3);
                break;
           // Kind 4 inflates a layout whose dingzhi_recyclerView is filled later by
           // initDingZhiAdapter.
           case 4:
               View view4 = LayoutInflater.from(context).inflate(R.layout.item_recyclerview, parent, false);

               viewHolder = new NestedListViewHolder(view4);
               break;
            default:
                // Header (10000), footer (11111) and type 0 rows are created by the base adapter.
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;

    }

    /**
     * The holder's own onClick is empty; taps are handled by the listener set on itemLayout during
     * binding.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, date;

        FrameLayout itemLayout;

        public NewsViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.newstitle);
            this.date = (TextView) view.findViewById(R.id.newsdate);
            this.itemLayout = (FrameLayout) view.findViewById(R.id.list_item);

        }

        @Override
        public void onClick(View v) {


        }
    }

    class PriceSummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, date;

        FrameLayout itemLayout;

        public PriceSummaryViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.newstitle);
            this.date = (TextView) view.findViewById(R.id.newsdate);
            this.itemLayout = (FrameLayout) view.findViewById(R.id.list_item);

        }

        @Override
        public void onClick(View v) {


        }
    }

    class MarketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title, date;

        FrameLayout itemLayout;

        public MarketViewHolder(View view) {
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
     * The message is stored before setDatas and setTipsShow, so an empty list shows the new
     * message and not the previous one.
     */
    public void setDatasAndMessager(List datas, String measge) {
        mesg=measge;
        setDatas(datas);
        setTipsShow();
    }

    public void setType(int type) {
        currentType = type;

        Log.e("type=", type + "");
    }

    /**
     * Writes mesg into the title when it is non-empty; otherwise it formats the dingzhitext string
     * with the row-kind label in both format arguments.
     */
    private void setTipsInfo(String what, View view) {
        TextView tv = (TextView) view.findViewById(R.id.dingzhi_title);

        if (currentType==4){
            tv.setVisibility(View.GONE);
        }
        tv.setVisibility(View.VISIBLE);

        if (mesg!=null&&!mesg.equals("")){
            tv.setText(mesg);
        }else {
            tv.setText(mContext.getResources().getString(R.string.dingzhitext,what,what));
        }
    }

    class NestedListViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public NestedListViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.dingzhi_recyclerView);

        }
    }




    /**
     * 设置订值的内容
     */
    public void setQuDingZhiDatas(QuDingZhiEntity datas) {
        // Refreshes only the row at newsStartPosition, which under kind 4 is the nested list row
        // at position 1; headerView must already exist.
        this.entity = datas;
        notifyItemRangeChanged(newsStartPosition, 1);

        headerView.findViewById(R.id.dingzhi_title).setVisibility(View.GONE);
    }

    public void setTipsShow(){
        // The title is hidden first and shown again through setTipsInfo only for an empty,
        // non-null list outside kind 4; for any other kind, tag stays null.
        headerView.findViewById(R.id.dingzhi_title).setVisibility(View.GONE);
        String tag=null;
        switch (currentType) {
            case 1:
                tag= mContext.getResources().getString(R.string.hangqing);
                break;
            case 2:
                tag= mContext.getResources().getString(R.string.huizong);
                break;
            case 3:
                tag= mContext.getResources().getString(R.string.zixun);
                break;
        }
        if (datas!=null&&datas.size()==0&&currentType!=4){
            setTipsInfo(tag,headerView);
        }

    }


}
