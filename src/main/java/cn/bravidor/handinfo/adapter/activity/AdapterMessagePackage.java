/*
 * Shows SMS packages in a RecyclerView, optionally headed by one title row, and lets the user
 * subscribe to an item or order it. setData replaces the rows and setMoreData appends to them.
 * getItemViewType sets startPosistion, which onBindViewHolder uses to turn a row position into a
 * list index. The subscribe button either calls the presenter's setSMSSubscribe at once (mode 0)
 * or opens a confirmation dialog that calls createDCSmsOrder (mode 1). The clicked item and
 * position are kept in currentSms and curr_position, so setSubscribed() and the payload bind can
 * later act on that row.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.bean.SmsContentBean;
import cn.bravidor.handinfo.fragment.presenter.MessagePresenterImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信适配器
 */

public class AdapterMessagePackage extends RecyclerView.Adapter {

    /**
     * Position 0 is the title when titles are on. Every other row is an info row.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_INFO = 2;

    /**
     * Maps type codes 2 to 6 to display names used in the title. Code 1 has no entry because the
     * title shows "推荐" for it instead.
     */
    public Map<Integer, String> smsType = new HashMap<>();

    private SMSPackageResults.SmsListsBean currentSms;

    private static final String TAG = "AdapterMessagePackage";
    private Context mContext;
    private List<SMSPackageResults.SmsListsBean> smses;
    /**
     * Category shown in the title, replaced by each setData call.
     */
    private int currentType = 1;
    private MessagePresenterImp messagePresenter;
    private boolean isNeedTypeTitle = true; //是否需要显示类型标题
    /**
     * Offset from adapter position to list index: 1 with a title row, 0 without. It is shared by
     * all rows and written only in getItemViewType.
     */
    private int startPosistion;
    private int sms_mode = 0;   //0 ：短信订阅 1：短信点单

    public AdapterMessagePackage(Context context, MessagePresenterImp messagePresenter) {
        mContext = context;
        this.messagePresenter = messagePresenter;
        smsType.put(2, context.getResources().getString(R.string.text_sms_dxtj));
        smsType.put(3, context.getResources().getString(R.string.text_sms_jxhq));
        smsType.put(4, context.getResources().getString(R.string.text_sms_sckc));
        smsType.put(5, context.getResources().getString(R.string.text_sms_gctj));
        smsType.put(6, context.getResources().getString(R.string.text_sms_gcyw));
        smses = new ArrayList<>();
    }

    public void IsTypeTitle(boolean isNeedTypeTitle) {
        this.isNeedTypeTitle = isNeedTypeTitle;
    }


    public int getCurr_position() {
        return curr_position;
    }

    /**
     * Written only by mode-1 clicks. The payload bind compares against it to choose which row to
     * update.
     */
    private int curr_position ;     //点击的位置

    @Override
    public int getItemCount() {
        // With a title, an empty list still gives one row, the title alone, and a 3-item list
        // gives 4 rows. Without a title, the count is the list size.
        return isNeedTypeTitle ? (smses.size() == 0 ? 1 : smses.size() + 1) :  smses.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = TYPE_INFO;
        if (isNeedTypeTitle) {
            // Binding relies on this field, so RecyclerView must ask a position's view type before
            // binding it, as it does when it creates or reuses a holder.
            startPosistion = 1;
            if (getItemCount() > 0 && position != 0) {
                viewType = TYPE_INFO;
            } else {
                viewType = TYPE_TITLE;
            }
        } else {
            startPosistion = 0;
        }


        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageTitleViewHolder) {
            String suffix = "";
            // The suffix depends on mode: "短信" for single-SMS ordering, the package string for
            // subscription mode.
            if (sms_mode == 1) { //单个短信
                suffix = "短信";
            } else {   //套餐
                suffix = mContext.getResources().getString(R.string.message_taocan);
            }
            // Type 1 gets the "推荐" prefix. Any other type takes its name from smsType.
            if (currentType == 1) {
                ((MessageTitleViewHolder) holder).tvTypTitle.setText("推荐" + suffix);
            } else {
                ((MessageTitleViewHolder) holder).tvTypTitle.setText(smsType.get(currentType) + suffix);
            }
        } else {
            // With a title row, position 3 maps to smses index 3 - 1 = 2.
            _initMessageInfoValue(((MessageInfoViewHolder) holder), smses.get(position - startPosistion), position);
        }

    }

    private void _initMessageInfoValue(MessageInfoViewHolder holder, final SMSPackageResults.SmsListsBean smsListsBean, final int position) {
        // The type is shown in square brackets whether or not the title row is on.
        if (isNeedTypeTitle) {
            holder.tvSmsType.setVisibility(View.VISIBLE);
            holder.tvSmsType.setText("[" + smsListsBean.getType() + "]");
        }else {
            holder.tvSmsType.setVisibility(View.VISIBLE);
            holder.tvSmsType.setText("[" + smsListsBean.getType() + "]");
        }
        holder.tvSmsDesc.setText(smsListsBean.getDesc());
        holder.tvSmsName.setText(smsListsBean.getName());
        // A value of 1 means already subscribed. Any other value leaves the button active.
        if (smsListsBean.getHasDingYued() == 1) {
            setSubscribed(holder.tvSubscribe);
        } else {
            setUnSubscribed(holder.tvSubscribe);
        }
        // The tag carries the smsid, read back as a string by the click handler for the presenter
        // call.
        holder.tvSubscribe.setTag(smsListsBean.getSmsid());
        holder.tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is remembered so setSubscribed() can mark it once the request succeeds.
                currentSms = smsListsBean;
                // In subscription mode the request goes straight to the presenter with 1 as its
                // first argument, and no dialog is shown.
                if (sms_mode == 0) { //短信订阅
                    Log.e(TAG, "doSubscribe: " + v.getTag());
                    messagePresenter.setSMSSubscribe(1, v.getTag().toString());
                } else if (sms_mode == 1) {
                    // The position is stored before the dialog opens, so a later payload update
                    // finds this row.
                    curr_position = position;
                    // The item's price description becomes the dialog title.
                    showDialog(smsListsBean.getPriceDesc().toString(),v.getTag().toString());
                }

            }
        });

    }

    private void setSubscribed(TextView tvSubscribe) {
        tvSubscribe.setText(mContext.getResources().getString(R.string.text_sms_subscribed));
        tvSubscribe.setTextColor(mContext.getResources().getColor(R.color.colorMainFont));
        // A subscribed button is disabled so it cannot send the request again. setUnSubscribed
        // re-enables it for recycled holders.
        tvSubscribe.setEnabled(false);
    }

    private void setUnSubscribed(TextView tvSubscribe) {
        tvSubscribe.setText(mContext.getResources().getString(R.string.text_sms_subscribe));
        tvSubscribe.setTextColor(mContext.getResources().getColor(R.color.message_package_font_color));
        tvSubscribe.setEnabled(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder returnHolder = null;
        View itemView = null;
        // Only TYPE_INFO gets the info layout. Every other view type gets the title layout.
        if (viewType == TYPE_INFO) {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_package_info_layout, parent, false);
            returnHolder = new MessageInfoViewHolder(itemView);
        } else {
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_package_title_layout, parent, false);
            returnHolder = new MessageTitleViewHolder(itemView);
        }
        return returnHolder;
    }

    /**
     * The caller's list is kept, not copied, so setMoreData and later changes act on that same
     * list.
     */
    public void setData(int currentType, List<SMSPackageResults.SmsListsBean> smses) {
        this.currentType = currentType;
        this.smses = smses;
        notifyDataSetChanged();
    }

    /**
     * Adds to whatever list is current: the empty list from the constructor or the last list given
     * to setData. Passing null to setData makes this throw.
     */
    public void setMoreData(List<SMSPackageResults.SmsListsBean> list) {
        smses.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 0 subscribes at once and 1 orders through a dialog. It is read at bind time and again on
     * each click.
     */
    public void setSms_mode(int smsMode) {
        this.sms_mode = smsMode;
    }

    class MessageInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sms_type)
        TextView tvSmsType;
        @BindView(R.id.tv_sms_name)
        TextView tvSmsName;
        @BindView(R.id.tv_sms_desc)
        TextView tvSmsDesc;
        @BindView(R.id.tv_subscribe)
        TextView tvSubscribe;
        @BindView(R.id.parent)
        LinearLayout parent;

        public MessageInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class MessageTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type_title)
        TextView tvTypTitle;

        public MessageTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Marks the last clicked item. Call only after a click, because currentSms is set nowhere
     * else.
     */
    public void setSubscribed() {
        currentSms.setHasDingYued(1);
        // A full refresh rebinds the row, and since hasDingYued is now 1, the button shows as
        // subscribed and disabled.
        notifyDataSetChanged();
    }




    /**
     * Partial refresh: the first payload must be an SmsContentBean. Only the row at curr_position
     * gets its description replaced, and other rows keep their current views.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
            if (payloads != null && payloads.size() >= 1) {  //payload 有数据
               SmsContentBean content  = (SmsContentBean)payloads.get(0);
               if (position == curr_position){
                   ((MessageInfoViewHolder) holder).tvSmsDesc.setText(content.getContent());
               }
            } else {  //payload没有数据，走老的方法
                // With no payload, the full bind runs.
                onBindViewHolder(holder, position);
            }
    }

    /**
     * Shows a confirmation dialog titled with the price description. Confirming places the order
     * through the presenter, and cancelling only closes the dialog.
     */
    private void showDialog(String rateDesc,String smsId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(rateDesc);
        builder.setMessage("点击确认按钮订阅！");
        builder.setPositiveButton(mContext.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                messagePresenter.createDCSmsOrder(smsId);   //下单
            }
        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 自动消失
            }
        });
        builder.create();
        builder.show();
    }

}
