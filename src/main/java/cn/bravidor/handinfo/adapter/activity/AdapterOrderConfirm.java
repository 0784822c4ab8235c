/*
 * Lists either order details or SMS packages in one RecyclerView, chosen by the type passed at
 * construction. Both kinds share one row layout and holder. Every count, bind and tag reads from
 * the list that type selects.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.OrderDetailResult;
import cn.bravidor.handinfo.bean.SMSPackageResults;

import java.util.List;

public class AdapterOrderConfirm extends RecyclerView.Adapter {

    private static final String TAG = "AdapterMessagePackage";
    private List<SMSPackageResults.SmsListsBean> smses;
    private List<OrderDetailResult.OrderDetail> orderDetails;
    private Context mContext;
    private int type = 1;//1:订单详情,其它:短信列表


    /**
     * The raw list goes into orderDetails when type is 1 and into smses otherwise. The other field
     * stays null, so getItemCount and onBindViewHolder must choose by the same type.
     */
    public AdapterOrderConfirm(Context context,List smses,int type) {
        mContext = context;
        this.type = type;
        if (type == 1){
            orderDetails = smses;
        }else {
            this.smses = smses;
        }

    }

    @Override
    public int getItemCount() {
        return type==1?orderDetails.size():smses.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (type==1){
            _initMessageInfoValue2((SmsListInfoViewHolder) holder, orderDetails.get(position));
        }else {
            _initMessageInfoValue((SmsListInfoViewHolder) holder, smses.get(position));
        }
    }

    private void _initMessageInfoValue(SmsListInfoViewHolder holder, final SMSPackageResults.SmsListsBean smsListsBean) {
        holder.tvSmsType.setText("[" + smsListsBean.getType() + "]");
        holder.tvSmsDesc.setText(smsListsBean.getDesc());
        holder.tvSmsName.setText(smsListsBean.getName());
        // The parent row's tag is the smsid here. In order-detail rows it is the orderdetailid.
        holder.parent.setTag(smsListsBean.getSmsid());
    }

    private void _initMessageInfoValue2(SmsListInfoViewHolder holder, final OrderDetailResult.OrderDetail detail) {
        holder.tvSmsType.setText("[" + detail.getSmstype() + "]");
        holder.tvSmsDesc.setText(detail.getSmscontent());
        holder.tvSmsName.setText(detail.getSmsname());
        holder.parent.setTag(detail.getOrderdetailid());
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both list kinds use the same row layout, so viewType is not checked.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sms_orderconfirmlist_layout, parent, false);
        return new SmsListInfoViewHolder(itemView);
    }

    /**
     * Only smses is replaced. When type is 1, the rows still come from orderDetails.
     */
    public void setData(   List<SMSPackageResults.SmsListsBean> smses) {
        this.smses = smses;
        notifyDataSetChanged();
    }

    /**
     * Empties whichever list is set in place, which also empties the list the caller passed in.
     */
    public void clear(){
        if (smses!=null)
            smses.clear();
        if (orderDetails!=null)
            orderDetails.clear();
        notifyDataSetChanged();
    }

    class SmsListInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sms_type)
        TextView tvSmsType;
        @BindView(R.id.tv_sms_name)
        TextView tvSmsName;
        @BindView(R.id.tv_sms_desc)
        TextView tvSmsDesc;
        @BindView(R.id.parent)
        LinearLayout parent;

        public SmsListInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
