/*
 * Shows PingJiaBean reviews (user name, score as a rating, remark, date) in a RecyclerView, with
 * an optional header and a trailing footer. getItemCount also sets newsStartPosition to 1 with a
 * header or 0 without one. onBindViewHolderValue subtracts that offset to turn an adapter position
 * into a data index, so binding depends on the count having been computed for the current header
 * setting. Review rows (PINGJIA) are created here, and the base class creates all other types.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.PingJiaBean;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PingjiaAdapter extends BaseAdapter {

    private List<PingJiaBean> pingJiaBeanList;

    private Context context;

    private LayoutInflater inflater;

    private static final int PINGJIA = 1;

    public PingjiaAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    public int getItemCount() {

        if (datas == null) {
            // With no data yet, the count is a fixed 20 rather than 0, and newsStartPosition keeps
            // its previous value.
            return 20;
        }
        if (isNeedHeader) {
            newsStartPosition = 1;
            // Example: 3 reviews with a header give 5 rows, with 0 as the header, 1–3 as reviews
            // and 4 as the footer.
            return datas.size() + 2;
        }
        newsStartPosition = 0;
        return datas.size() + 1;

    }

    @Override
    protected int getItemViewTypeWithHeader(int position) {
        // Rows in between default to the review type PINGJIA.
        int type = PINGJIA;
        if (position == 0) {
            // header
            type = 10000;
        } else if (position >= getItemCount() - 1) {
            // footer
            type = 11111;
        }
        return type;
    }

    @Override
    protected int getItemViewTypeWithoutHeader(int position) {
        // Any position at or past the last one counts as the footer.
        return position >= getItemCount() - 1 ? 11111 : PINGJIA;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @Override
    protected void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PingjiaViewHolder) {
            // With a header the offset is 1, so position 2 reads review index 1.
            final PingJiaBean pingJiaBean = (PingJiaBean) datas.get(position - newsStartPosition);
            PingjiaViewHolder pingjiaViewHolder = (PingjiaViewHolder) holder;
            pingjiaViewHolder.dateView.setText(pingJiaBean.getPingJiaDate());
            pingjiaViewHolder.ratingBar.setRating(pingJiaBean.getScore());
            // The remark is HTML-unescaped with commons-lang3, so entities such as &amp; display
            // as characters.
            pingjiaViewHolder.infoView.setText(org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4(pingJiaBean.getRemark()));
            pingjiaViewHolder.usernameView.setText(pingJiaBean.getUserName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base class is asked first for every type, and its holder is replaced with a review
        // holder when the type is PINGJIA.
        RecyclerView.ViewHolder pingjiaViewHolder = super.onCreateViewHolder(parent, viewType);

        if (viewType == PINGJIA) {

            View view = LayoutInflater.from(context).inflate(R.layout.item_pingjia, parent, false);
            pingjiaViewHolder = new PingjiaViewHolder(view);
        }
        return pingjiaViewHolder;
    }

    /**
     * Caches the four review fields from item_pingjia so binding skips the view lookups.
     */
    class PingjiaViewHolder extends RecyclerView.ViewHolder {

        TextView usernameView;
        MaterialRatingBar ratingBar;
        TextView infoView;
        TextView dateView;

        public PingjiaViewHolder(View view) {
            super(view);
            usernameView = (TextView) view.findViewById(R.id.pingjia_username);
            ratingBar = (MaterialRatingBar) view.findViewById(R.id.pingjia_ratingbar);
            infoView = (TextView) view.findViewById(R.id.pingjia_info);
            dateView = (TextView) view.findViewById(R.id.pingjia_date);
        }

    }

}
