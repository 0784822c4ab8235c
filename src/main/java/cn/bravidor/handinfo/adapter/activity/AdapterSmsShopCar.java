/*
 * Shows a list of SMS package beans as rows in a RecyclerView and lets a long press on a row ask
 * the view contract to confirm deleting that package. The list starts empty, so getItemCount is 0
 * until setData replaces the list and triggers a full redraw. onCreateViewHolder inflates a row
 * whose fields are bound by ButterKnife. onBindViewHolder then fills the row through
 * _initMessageInfoValue.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.base.contact.SmsShopCarContact;
import cn.bravidor.handinfo.bean.SMSPackageResults;

import java.util.ArrayList;
import java.util.List;

public class AdapterSmsShopCar extends RecyclerView.Adapter {
    private static final String TAG = "AdapterMessagePackage";
    private Context mContext;
    /**
     * Holds the list passed to setData itself, so items the caller later changes appear at the
     * next redraw.
     */
    private List<SMSPackageResults.SmsListsBean> smses;
    private SmsShopCarContact.View mView;

    public AdapterSmsShopCar(Context mContext, SmsShopCarContact.View view) {
        this.mContext = mContext;
        this.smses = new ArrayList<>();
        this.mView = view;
    }

    class SmsListInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sms_type)
        TextView tvSmsType;
        @BindView(R.id.tv_sms_name)
        TextView tvSmsName;
        @BindView(R.id.tv_sms_desc)
        TextView tvSmsDesc;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_money_desc)
        TextView tvMoneyDesc;
        @BindView(R.id.parent)
        LinearLayout parent;

        public SmsListInfoViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    private void _initMessageInfoValue(SmsListInfoViewHolder myViewHolder, final SMSPackageResults.SmsListsBean smsListsBean) {
        // A type of "A" is shown as "[A]".
        myViewHolder.tvSmsType.setText("[" + smsListsBean.getType() + "]");
        myViewHolder.tvSmsDesc.setText(smsListsBean.getDesc());
        myViewHolder.tvSmsName.setText(smsListsBean.getName());
        // The package id is kept on the row view as its tag.
        myViewHolder.parent.setTag(smsListsBean.getSmsid());
        // A null price description clears both money fields.
        if(smsListsBean.getPriceDesc()!=null){
            // Expects at least three slash-separated parts: "30/100/month" gives "￥30" and
            // "100/month", any parts after the third are dropped, and fewer than three throws
            // ArrayIndexOutOfBoundsException.
            String[] priceDesc = smsListsBean.getPriceDesc().split("/");
            myViewHolder.tvMoney.setText("￥"+priceDesc[0]);
            myViewHolder.tvMoneyDesc.setText(priceDesc[1]+"/"+priceDesc[2]);
        } else {
            myViewHolder.tvMoney.setText("");
            myViewHolder.tvMoneyDesc.setText("");
        }

        myViewHolder.parent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e(TAG, "onLongClick: 长按了" );
                // Uses the bean captured for this bind, so a recycled row reports the id of its
                // current item.
                mView.showDelShopCarDialog(smsListsBean.getSmsid());
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return smses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only returns SmsListInfoViewHolder.
        SmsListInfoViewHolder myViewHolder = (SmsListInfoViewHolder) viewHolder;
        SMSPackageResults.SmsListsBean smsListsBean = smses.get(position);
        _initMessageInfoValue(myViewHolder, smsListsBean);

        smses.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row's layout params resolve while
        // RecyclerView adds the view itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_sms_shoplist_layout, parent, false);
        return new SmsListInfoViewHolder(inflate);
    }

    public void setData(List<SMSPackageResults.SmsListsBean> smses) {
        this.smses = smses;
        notifyDataSetChanged();
    }
}
