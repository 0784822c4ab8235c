/*
 * Shows price rows, each a list of strings, as up to six text columns. The column at priceIndex is
 * shown as a change with an arrow and color, and the others as plain text. setDatas supplies the
 * rows and that index together and refreshes the list. Tapping a row passes its whole string list
 * to the listener set through setOnClickPriceDetail.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;

import java.util.ArrayList;
import java.util.List;

public class PriceDetaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<List<String>> datas = null;

    /**
     * The column that setZhangDie formats; it defaults to the first column.
     */
    private int priceIndex = 0;

    private Context mContext;

    public PriceDetaiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    private void setTv(TextView textView, String content) {
        textView.setText(content);

    }


    /**
     * "-" and "" are shown as given in black. Any other value is parsed as a double, and a
     * non-numeric value throws NumberFormatException. Negative values get a down arrow, the
     * absolute value and the datadown color. Zero and positive values get an up arrow and red.
     * Trailing zeros are then trimmed: -0.25 becomes "↓0.25" unchanged, while 2.0 becomes "↑2.0",
     * which ends in "0", so the last two characters are cut, giving "↑2".
     */
    private void setZhangDie(TextView textView, String content) {
        String str = content;
        if (str.equals("-") || str.equals("")) {
            textView.setText(str);
            textView.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
        } else {
            double p = Double.parseDouble(str);

            String orgin;
            if (p < 0) {
                orgin = "\u2193" + (0 - p);
                textView.setTextColor(mContext.getResources().getColor(R.color.datadown));
            } else {
                orgin = "\u2191" + p;
                textView.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
            }

            if (orgin.endsWith(".0000")) {
                str = orgin.replace(".0000", "");
            } else if (orgin.endsWith("000")) {
                str = orgin.replace("000", "");
            } else if (orgin.endsWith("00")) {
                str = orgin.replace("00", "");
            } else if (orgin.endsWith("0")) {
                str = orgin.substring(0, orgin.length() - 2);
            } else {
                str = orgin;
            }

            textView.setText(str);
        }
    }


    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below posts this row's values.
        final List<String> rowValues = datas.get(position);
        PriceDetailViewHolder viewHolder = (PriceDetailViewHolder) holder;

        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes setOnClickPriceDetail was called before any row can be tapped.
                listenser.onClike(rowValues);
            }
        });

        // The sixth column (index 5) is shown only when the row has more than 6 values.
        if (rowValues.size() > 6)
            viewHolder.textViews.get(5).setVisibility(View.VISIBLE);
        else {
            viewHolder.textViews.get(5).setVisibility(View.GONE);
        }

        // The loop stops before the last value, so the final entry of each row is never displayed
        // but is still passed on click. Example: a 7-value row fills columns 0–5, and a 6-value
        // row fills 0–4 with column 5 hidden.
        for (int i = 0; i < rowValues.size() - 1; i++) {
            if (i != priceIndex) {
                setTv(viewHolder.textViews.get(i), rowValues.get(i));
            } else {
                setZhangDie(viewHolder.textViews.get(i), rowValues.get(i));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_detail, parent, false);

        return new PriceDetailViewHolder(view);
    }

    /**
     * Holds the six column views in order tv through tv6, so the list index equals the column
     * index used in binding.
     */
    class PriceDetailViewHolder extends RecyclerView.ViewHolder {
        List<TextView> textViews;
        LinearLayout container;

        public PriceDetailViewHolder(View itemView) {

            super(itemView);

            textViews = new ArrayList<>();
            textViews.add((TextView) itemView.findViewById(R.id.tv));
            textViews.add((TextView) itemView.findViewById(R.id.tv2));
            textViews.add((TextView) itemView.findViewById(R.id.tv3));
            textViews.add((TextView) itemView.findViewById(R.id.tv4));
            textViews.add((TextView) itemView.findViewById(R.id.tv5));
            textViews.add((TextView) itemView.findViewById(R.id.tv6));
            container = (LinearLayout) itemView.findViewById(R.id.pricedetail);

        }
    }

    /**
     * The rows and the change column are replaced together, then every row is rebound.
     */
    public void setDatas(List<List<String>> datas, int index) {
        this.datas = datas;
        this.priceIndex = index;
        notifyDataSetChanged();
    }

    private OnClickPriceDetail listenser;

    public void setOnClickPriceDetail(OnClickPriceDetail oc) {
        listenser = oc;
    }

    /**
     * Receives the full value list of the tapped row.
     */
    public interface OnClickPriceDetail {
        public void onClike(List<String> item);
    }


}
