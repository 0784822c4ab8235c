/*
 * Lists saved news items in a RecyclerView and passes row taps and long presses to two listener
 * interfaces that the caller sets. Items come in only through setNewses, which appends. They leave
 * through clear, clearData or notifyData. Each row's title gets a red icon, a yellow icon or no
 * icon, chosen by the item's getIsfreeForShow value.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;

import java.util.ArrayList;
import java.util.List;

public class AdapterShouCang extends RecyclerView.Adapter<NewsViewHolder> {
    private List<News> newses;
    private Context context;

    public AdapterShouCang(Context context) {
        this.context = context;
        this.newses = new ArrayList<>();
    }

    /**
     * Both clear and clearData empty the list without calling notifyDataSetChanged. The caller
     * must then refresh the RecyclerView, or add data through setNewses, which notifies.
     */
    public void clear() {
        this.newses.clear();
    }

    public void clearData(){
        this.newses.clear();
    }

    @Override
    public int getItemCount() {
        return this.newses == null ? 0 : this.newses.size();
    }

    /**
     * pos must be between 0 and size minus one. After the removal every row is redrawn.
     */
    public void notifyData(int pos) {
        newses.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so to show a fresh list call clear first.
     */
    public void setNewses(List<News> newses) {
        this.newses.addAll(newses);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        Drawable drawable;

        // "2" selects the red icon and "1" the yellow one. Any other value leaves the title
        // without an icon.
        if (newses.get(position).getIsfreeForShow().equals("2")) {
            drawable = context.getResources().getDrawable(R.drawable.red_xm);
        } else if (newses.get(position).getIsfreeForShow().equals("1")) {
            drawable = context.getResources().getDrawable(R.drawable.yellow_xm);
        } else {
            drawable = null;
        }
        if (drawable != null) {
            // setCompoundDrawables draws only a drawable that has bounds, so the drawable's own
            // minimum size is used.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.titleView.setCompoundDrawables(drawable, null, null, null); //设置左图标
            holder.titleView.setCompoundDrawablePadding(5);
        } else {
            // A recycled holder may still carry an icon from an earlier row, so the icon is
            // removed explicitly.
            holder.titleView.setCompoundDrawables(null, null, null, null);
        }

        holder.dateView.setText(newses.get(position).getDate());
        holder.titleView.setText(newses.get(position).getTitle());

        // Returning false leaves the long press unconsumed, so the view's click listener can also
        // fire when the finger lifts.
        holder.itemFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                shouCangLongClick.longClick(newses.get(position), position);
                return false;
            }
        });

        holder.itemFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shouCangClick.onClick(newses.get(position),position);

            }
        });

    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view;
        // Tablets get their own row layout, and both layouts feed the same NewsViewHolder.
        if (App.isPad()) {
            view = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_news, viewGroup, false);
        }
        return new NewsViewHolder(view);
    }

    private onShouCangLongClick shouCangLongClick;
    private onShouCangClick shouCangClick;

    public void setShouCangLongClick(onShouCangLongClick shouCangLongClick) {
        this.shouCangLongClick = shouCangLongClick;
    }

    public void setShouCangClick(onShouCangClick shouCangClick) {
        this.shouCangClick = shouCangClick;
    }

    public interface onShouCangLongClick {
        void longClick(News news, int position);
    }

    public interface onShouCangClick{
        void onClick(News news, int position);
    }
}
