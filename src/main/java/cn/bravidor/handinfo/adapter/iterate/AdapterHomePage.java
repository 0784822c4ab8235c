/*
 * Feeds the home page news list: position 0 is a header with two tabs, and the remaining rows are
 * news rows filled in by setItemValue. Tapping a tab swaps the colours of the two indicator views
 * under it and reports 1 or 2 to KX_JJ_Listenser. news_type, set through setNewsType, picks how
 * each news row looks and what its date view does when clicked. The constructor casts the context
 * to RxAppCompatActivity to build the BasePresenter used for sharing, so the adapter must be
 * created with such an activity.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.holder.InfoViewHolder;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.fragment.shareDialog;
import cn.bravidor.handinfo.view.MyRecycleView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class AdapterHomePage extends NewsBaseAdapter {
    private static final int TYPETITLE = 2;
    private MyRecycleView.OnItemClickListenser listenser;
    private BasePresenter basePresenter;

    public AdapterHomePage(Context context) {
        super(context);
        basePresenter = new BasePresenter((RxAppCompatActivity) context);
    }

    @Override
    protected void setNewsStartPositio() {
        // The header takes position 0, so news begins at 1.
        newsStartPositio = 1;
    }

    @Override
    protected void noitfyData() {
        notifyDataSetChanged();
    }

    @Override
    protected int getCustomItemCount() {
        // One extra row for the header, so 10 news items give 11 rows. With no list there is no
        // header either.
        return dataSource == null ? 0 : dataSource.size() + 1;
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Only position 0 is the header, and onCreateCustomViewHolder builds a holder for
        // TYPETITLE only.
        return position == 0 ? TYPETITLE : 4112;
    }

    private KX_JJ_Listenser kx_jj_listenser;

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeTitleHolder) {
            HomeTitleHolder holder_title = (HomeTitleHolder) holder;
            holder_title.titleView.setText("热点聚焦");
            // Each tab paints its own indicator red and the other white, so only one looks
            // selected. This tab reports 1 and the other tab reports 2.
            holder_title.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((HomeTitleHolder) holder).bgColorView2.setBackgroundColor(ContextCompat.getColor(context, R.color.ebpay_red));
                    ((HomeTitleHolder) holder).bgColorView1.setBackgroundColor(ContextCompat.getColor(context, R.color.bd_wallet_white));
                    // kx_jj_listenser must be set through setKx_jj_listenser before a tab is
                    // tapped.
                    kx_jj_listenser.kx_JJ_Onclick(1);
                }
            });
            holder_title.kxTitleView.setText("市场快讯");
            holder_title.kxTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((HomeTitleHolder) holder).bgColorView2.setBackgroundColor(ContextCompat.getColor(context, R.color.bd_wallet_white));
                    ((HomeTitleHolder) holder).bgColorView1.setBackgroundColor(ContextCompat.getColor(context, R.color.ebpay_red));
                    kx_jj_listenser.kx_JJ_Onclick(2);
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPETITLE:
                View view = LayoutInflater.from(context).inflate(R.layout.item_home_title, parent, false);
                holder = new HomeTitleHolder(view);
                break;
        }
        return holder;
    }

    class HomeTitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView kxTitleView;
        TextView bgColorView1;
        TextView bgColorView2;

        public HomeTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            kxTitleView = itemView.findViewById(R.id.tv_title_kx);
            bgColorView1 = itemView.findViewById(R.id.title_bg_color1);
            bgColorView2 = itemView.findViewById(R.id.title_bg_color2);
        }
    }

    /**
     * Starts at 2, the branch with multi-line content and the share action.
     */
    private int news_type = 2;
    /**
     * Overwritten on every bind, so it holds only the most recently bound item.
     */
    News news = null;

    @Override
    protected void setItemValue(final InfoViewHolder holder, final int position) {

        news = (News) dataSource.get(position);
        Drawable drawable = null;
        // getIsfreeForShow must not return null. "2" gives a red marker, "1" gives a yellow one,
        // and anything else gives none.
        if (news.getIsfreeForShow().equals("2")) {
            drawable = context.getResources().getDrawable(R.drawable.red_xm);
        } else if (news.getIsfreeForShow().equals("1")) {
            drawable = context.getResources().getDrawable(R.drawable.yellow_xm);
        }
        // Bounds are set first because setCompoundDrawables draws nothing without them. When there
        // is no marker it is cleared, because holders are reused and would otherwise keep the
        // previous row's marker.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_newstitle.setCompoundDrawables(drawable, null, null, null);
            holder.tv_newstitle.setCompoundDrawablePadding(5);
        } else holder.tv_newstitle.setCompoundDrawables(null, null, null, null);
        // Type 1 shows a one-line title and only the date icon.
        if (news_type == 1) {
            holder.tv_newstitle.setMaxLines(1);
            Drawable brawable = context.getResources().getDrawable(R.drawable.ic_date);
            brawable.setBounds(0, 0, brawable.getMinimumWidth(), brawable.getMinimumHeight());
            holder.tv_newsdate.setCompoundDrawables(brawable, null, null, null);
            holder.tv_newsdate.setCompoundDrawablePadding(5);
            holder.tv_newsdate.setText(news.getNdate());
            holder.tv_newstitle.setText(news.getNtitle());
            // Removes any share listener left on a reused holder by the other branch.
            holder.tv_newsdate.setOnClickListener(null);
        } else {
            // Other types show two lines of content and add a share icon to the right of the date.
            holder.tv_newstitle.setMaxLines(2);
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
                    // Reads the item by the bound position rather than from the news field, which
                    // by click time may hold another row's item.
                    News news = (News) dataSource.get(position);
                    news.setType("1");
                    // news_type is read at click time, so a later setNewsType changes what an
                    // already bound row does.
                    if (news_type == 2) {
                        shareDialog shareDia = new shareDialog();
                        Log.e("点击的资讯2:", holder.getItemId() + "");
                        Log.e("点击的资讯3:", holder.tv_newstitle.getText() + "");
                        // A non-empty summary opens the share dialog. Otherwise, and whenever
                        // news_type is not 2, the presenter shares directly.
                        if (news.getSummary() != null && !news.getSummary().equals("")) {
                            shareDia.customBottomDialog(context, 0, basePresenter, news, 0);
                        } else basePresenter.showShare(news);
                    } else {
                        basePresenter.showShare(news);
                    }
                }
            });
        }
    }

    public void setNewsType(int newsType) {
        news_type = newsType;
    }

    public void setKx_jj_listenser(KX_JJ_Listenser kx_jj_listenser_) {
        kx_jj_listenser = kx_jj_listenser_;
    }

    public interface KX_JJ_Listenser {
        void kx_JJ_Onclick(int position);
    }
}
