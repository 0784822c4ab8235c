/*
 * Shows sent SMS records, each with its content and send date on an alternating background, inside
 * the base adapter's header and footer rows. With a header, position 0 is 10000, the records are
 * 10001 and the last position is 11111; without one, the records start at position 0 and a footer
 * follows. The header title shows messagerStr, which setMeasgType stores; it is always shown for
 * an empty list and otherwise only when the message type is 1. setMeasgType should be called
 * before the header is bound, because setHeaderView reads both fields.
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
import cn.bravidor.handinfo.bean.DuanxinLists;

public class DuanXinRecycAdapter extends BaseAdapter {
    private static final String TAG = "QuDingZhiAdapter";
    private Context context;

    /**
     * constructor
     *
     * @param context
     */
    public DuanXinRecycAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * item count
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Null data gives no rows at all, not even the header or footer.
        if (datas == null) {
            return 0;
        }
        if (isNeedHeader) {

            // With a header and records, the count is size + 2; for example, 3 records give 5
            // rows: the header at 0, records at 1 to 3 and the footer at 4.
            if (datas.size() > 0) {
                newsStartPosition = 1;
                return datas.size() + 2;
            }

            // With a header and no records, only the header row remains, and it carries the
            // message.
            if (datas.size() == 0) {
                newsStartPosition = 1;
                return 1;
            }

        }
        // Without a header, the records start at index 0 and one footer follows, so the count is
        // size + 1.
        newsStartPosition = 0;
        return 1 + datas.size();
    }


    @Override
    protected int getItemViewTypeWithoutHeader(int position) {
        // localPosition + 1 is the position again; for example, 2 records give a count of 3, so
        // positions 0 and 1 are records (10001) and position 2 is the footer.
        int localPosition = position - 1;

        int valySizt=localPosition+1;
        if (valySizt<getItemCount()-1){
            return 10001;
        }else{
            return 11111;
        }

    }

    @Override
    protected int getItemViewTypeWithHeader(int position) {
        if (position == 0) {
            return 10000;
        } else if (position > 0 && position < getItemCount() - 1) {
            return 10001;
        } else {
            return 11111;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SmsViewHolder) {
            ((SmsViewHolder) holder).title.setText(((DuanxinLists.ResultsBean) datas.get(position - newsStartPosition)).getSendContent());
            ((SmsViewHolder) holder).date.setText(((DuanxinLists.ResultsBean) datas.get(position - newsStartPosition)).getSendDate());

            // Odd adapter positions get colorBg and even ones colorWhite; with a header, the first
            // record sits at position 1 and is shaded.
            if (position % 2 == 1) {
                ((SmsViewHolder) holder).itemLayout.setBackgroundResource(R.color.colorBg);
            } else {
                ((SmsViewHolder) holder).itemLayout.setBackgroundResource(R.color.colorWhite);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            // Only record rows are inflated here; header and footer types go to the base class.
            case 10001:
                View view = LayoutInflater.from(context).inflate(R.layout.duanxin_item, parent, false);

                viewHolder = new SmsViewHolder(view);

                break;

            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;

    }

    class SmsViewHolder extends RecyclerView.ViewHolder {

        TextView title, date;

        FrameLayout itemLayout;

        public SmsViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.newstitle);
            this.date = (TextView) view.findViewById(R.id.newsdate);
            this.itemLayout = (FrameLayout) view.findViewById(R.id.list_item);


        }

    }

    @Override
    protected void setHeaderView(View view) {
        TextView tv = (TextView) view.findViewById(R.id.dingzhi_title);
        if (datas.size() > 0) {
            if (mesgtype == 1 && !messagerStr.equals("")) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(messagerStr);
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(messagerStr);
        }
    }

    public interface myClick {
        void myOnClick(View view, int position);
    }

    private int mesgtype;
    private String messagerStr;

    /**
     * Only stores the values and does not refresh; the header picks them up the next time
     * setHeaderView runs.
     */
    public void setMeasgType(int TYPE, String messager) {
        this.mesgtype = TYPE;
        this.messagerStr = messager;
    }


}
