/*
 * Shows one kind of row for the whole list, chosen by adapterType: either news rows, with a tablet
 * layout when App.isPad() is true, or text rows built from QuDingZhiInfoList items. News rows send
 * a row tap to the OnItemClickListenser and use is_kx to pick the look and the action of the date
 * view. That action either opens the news detail or shares it through BasePresenter. Only the
 * two-argument constructor builds that presenter, by casting the context to RxAppCompatActivity,
 * so date taps depend on it.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.holder.InfoViewHolder;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.QuDingZhiInfoList;
import cn.bravidor.handinfo.config.Config;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.view.MyRecycleView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import org.json.JSONException;

public class AdapterInformation extends BaseAdapter {

    /**
     * 0 gives the title layout whose date view opens the detail, and any other value gives the
     * content layout whose date view shares.
     */
    private int is_kx = 0;
    private BasePresenter basePresenter;
    private MyRecycleView.OnItemClickListenser listenser;
    /**
     * Returned for every row, and only 1 and 2 have layouts in onCreateViewHolder.
     */
    private int adapterType;

    public AdapterInformation(Context context) {
        super(context);
    }

    /**
     * context must be an RxAppCompatActivity for the cast below.
     */
    public AdapterInformation(Context context, int adapterType) {
        super(context);
        this.adapterType = adapterType;
        basePresenter = new BasePresenter((RxAppCompatActivity) context);
    }

    public void setIs_kx(int is_kx) {
        this.is_kx = is_kx;
    }

    @Override
    public void setOnItemClickListenser(MyRecycleView.OnItemClickListenser listenser) {
        this.listenser = listenser;
    }

    @Override
    protected void noitfyData() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1:
                if (App.isPad()) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
                }
                holder = new InfoViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_custom_layout, parent, false);
                holder = new CustomViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not an InfoViewHolder is taken as a CustomViewHolder. dataSource must
        // therefore hold News items for type 1 and QuDingZhiInfoList items for type 2.
        if (holder instanceof InfoViewHolder) {
            setInfoItemValue((InfoViewHolder) holder, (News) dataSource.get(position), position);
        } else {
            setCustomItemValue((CustomViewHolder) holder, (QuDingZhiInfoList) dataSource.get(position), position);
        }

    }

    private void setCustomItemValue(CustomViewHolder customHolder, QuDingZhiInfoList info, int i) {
        // Joins the PINDAPMAP entry for the item's getPinDao value, its NColumn text and a fixed
        // string resource.
        customHolder.customInfo.setText(Config.PINDAPMAP.get(info.getPinDao()) + info.getNColumn() + context.getResources().getString(R.string.zixun));
    }

    private void setInfoItemValue(final InfoViewHolder holder, final News news, final int i) {
        // The listener is looked up at click time, so one set after binding still receives taps.
        // Without one, the tap is only logged.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenser == null) {
                    Log.e(getTag(), "listenser没设置");
                } else {
                    listenser.onItemClick(v, i, news);
                }
            }
        });
        Drawable drawable = null;
        // getIsfreeForShow must not return null. "2" gives a red marker and "1" a yellow one;
        // otherwise the marker is cleared, so a reused holder drops the previous row's icon.
        if (news.getIsfreeForShow().equals("2")) {
            drawable = context.getResources().getDrawable(R.drawable.red_xm);
        } else if (news.getIsfreeForShow().equals("1")) {
            drawable = context.getResources().getDrawable(R.drawable.yellow_xm);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_newstitle.setCompoundDrawables(drawable, null, null, null);
            holder.tv_newstitle.setCompoundDrawablePadding(5);
        } else holder.tv_newstitle.setCompoundDrawables(null, null, null, null);
        // 0 shows a one-line title with just the date icon.
        if (is_kx == 0) {
            holder.tv_newstitle.setMaxLines(1);
            Drawable brawable = context.getResources().getDrawable(R.drawable.ic_date);
            brawable.setBounds(0, 0, brawable.getMinimumWidth(), brawable.getMinimumHeight());
            holder.tv_newsdate.setCompoundDrawables(brawable, null, null, null);
            holder.tv_newsdate.setCompoundDrawablePadding(5);
            holder.tv_newsdate.setText(news.getNdate());
            holder.tv_newstitle.setText(news.getNtitle());
            holder.tv_newsdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the item with type "1" before asking the presenter for the detail. A
                    // JSONException from that call is only printed.
                    try {
                        news.setType("1");
                        basePresenter.readNewsDetail(news);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            // Any other value shows up to three lines of content, with a share icon to the right
            // of the date.
            holder.tv_newstitle.setMaxLines(3);
            Drawable brawablefx = context.getResources().getDrawable(R.drawable.fenxiang);
            brawablefx.setBounds(0, 0, brawablefx.getMinimumWidth(), brawablefx.getMinimumHeight());
            Drawable brawable = context.getResources().getDrawable(R.drawable.ic_date);
            brawable.setBounds(0, 0, brawable.getMinimumWidth(), brawable.getMinimumHeight());
            holder.tv_newsdate.setCompoundDrawables(brawable, null, brawablefx, null);
            holder.tv_newsdate.setCompoundDrawablePadding(10);
            holder.tv_newsdate.setText(news.getNdate());
            holder.tv_newstitle.setText(news.getNcontent());
            holder.tv_newsdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    news.setType("1");
                    basePresenter.showShare(news);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapterType;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0 rows.
        if (dataSource == null || dataSource.size() == 0) return 0;
        return dataSource.size();
    }
}
