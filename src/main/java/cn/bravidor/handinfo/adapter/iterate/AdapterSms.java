/*
 * Renders a list of SMS message records in a RecyclerView, or a single placeholder row carrying a
 * caller-supplied message when the list is empty. NewsBaseAdapter asks this class for the row
 * count and view types, inflates a TitleViewHolder for the placeholder, and hands every other type
 * back to onCreateCustomViewHolder, which builds SmsViewHolder rows. Binding writes each message's
 * text and date at the current font size, which setFont changes in one-point steps before
 * refreshing the list. Tapping a message's title area trims its text to a short summary and passes
 * it to the share dialog.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.holder.InfoViewHolder;
import cn.bravidor.handinfo.adapter.holder.TitleViewHolder;
import cn.bravidor.handinfo.bean.DuanxinLists;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.fragment.presenter.BasePresenter;
import cn.bravidor.handinfo.fragment.shareDialog;
import cn.bravidor.handinfo.tools.ToastUtil;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

public class AdapterSms extends NewsBaseAdapter{
    private static final float MIN_FONTSZIE =12f ;
    private static final float MAX_FONTSZIE =20f ;
    private static final int TYPE_SMS =4 ;
    private static final int TYPE_TOP =0;
    private static final int TYPE_NORMAL =1;
    private float fontSize=16f;
    private BasePresenter basePresenter;
    private String msg;//无数据错误信息


    /**
     * The context must be an RxAppCompatActivity or this cast throws; the presenter built from it
     * is handed to the share dialog on every message click.
     */
    public AdapterSms(Context context) {
        super(context);
        basePresenter=new BasePresenter((RxAppCompatActivity) context);

    }


    @Override
    protected int getCustomItemCount() {
        // A null list gives no rows, an empty list gives one row for the no-data message, and
        // otherwise there is one row per message; for example, 3 messages give 3 rows.
        return dataSource==null?0:(dataSource.size()==0?1:dataSource.size());
    }

    @Override
    protected int getCustomItemViewType(int position) {
        // Only an empty list turns row 0 into the TYPE_NO placeholder, so this adapter only ever
        // produces TYPE_NO or TYPE_SMS.
        if (position==0){
            return (dataSource==null||dataSource.size()==0)?  TYPE_NO:TYPE_SMS;
        }else{
            return TYPE_SMS;
        }
    }

    /**
     * Left empty because neither type produced here is TYPENEWS, so the base class never builds an
     * InfoViewHolder for this adapter and never calls this method.
     */
    @Override
    protected void setItemValue(InfoViewHolder holder, int position) {

    }

    @Override
    protected void setNewsStartPositio() {
        // Overrides the base default of 1; the base class applies this offset only on the
        // InfoViewHolder path, which this adapter does not reach.
        newsStartPositio = 0;

    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder){
            ((TitleViewHolder) holder).tv_title.setText(msg);
        }else{
            // The first row hides the line drawn above it, so the line only links a message to the
            // one before it.
            if (position==0){
                ((SmsViewHolder) holder).topLine.setVisibility(View.INVISIBLE);
            }else {
                ((SmsViewHolder) holder).topLine.setVisibility(View.VISIBLE);
            }
            ((SmsViewHolder) holder).title.setTextSize(fontSize);
            ((SmsViewHolder) holder).date.setTextSize(fontSize-2);

             ((SmsViewHolder) holder).title.setText(((DuanxinLists.ResultsBean) dataSource.get(position)).getSendContent());
            ((SmsViewHolder) holder).date.setText(((DuanxinLists.ResultsBean) dataSource.get(position)).getSendDate());
            ((SmsViewHolder) holder).titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareDialog shareDialog=new shareDialog();
                    News news=new News();
                    news.setNdate(((DuanxinLists.ResultsBean) dataSource.get(position)).getSendDate());
                    String summary=((DuanxinLists.ResultsBean) dataSource.get(position)).getSendContent();
                    // When the text holds a '【' bracket it is cut down: "Price up【Org】" keeps
                    // "Price up", while "【Notice】body【x】" splits with an empty first part and
                    // keeps "【Notice】body". Text without the bracket is kept whole.
                    String[] ss=summary.split("【");
                    if (ss.length>1){
                        if (!ss[0].equals("")){
                            summary=ss[0];
                        }else{
                            summary="【"+ss[1];
                        }

                    }
                    news.setSummary(summary);
                    shareDialog.hidendialog(context,basePresenter,news,1);
                }
            });
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder customHolder = null;
        // Any type other than TYPE_SMS gets null here; only TYPE_SMS reaches this method from this
        // adapter.
        if (viewType == TYPE_SMS) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_sms_layout, parent, false);
            customHolder = new SmsViewHolder(v);
        }
        return customHolder;
    }


    /**
     * The bound is tested before stepping, so the size moves from 16 up through 20 to 21, and down
     * through 12 to 11, before the toast appears; channelID and countNum are not read. The list is
     * redrawn either way.
     */
    public void setFont(int channelID,int countNum,boolean zoomIn){
        if (zoomIn){
            if (fontSize<=MAX_FONTSZIE){
                fontSize=fontSize+1;
            }else {
                ToastUtil.showMsg_By_String(context,context.getResources().getString(R.string.info_has_max_size),Toast.LENGTH_SHORT);
            }
        }else{
            if (fontSize>=MIN_FONTSZIE){
                fontSize=fontSize-1;
            }else {
                ToastUtil.showMsg_By_String(context,context.getResources().getString(R.string.info_has_min_size),Toast.LENGTH_SHORT);
            }
        }
        noitfyData();
    }

    /**
     * Only stored; the placeholder row picks it up the next time it is bound, for example after
     * setData redraws the list.
     */
    public void setNoDataMsg(String msg) {
        this.msg = msg;
    }

    class SmsViewHolder extends RecyclerView.ViewHolder{
        TextView title,date;
        LinearLayout listItem,titleLayout;
        private TextView topLine,dot;

        public SmsViewHolder(View itemView) {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.smsTitle);
            date=(TextView)itemView.findViewById(R.id.smsDate);
            listItem=(LinearLayout)itemView.findViewById(R.id.list_item);
            topLine=(TextView)itemView.findViewById(R.id.tvTopLine);
            dot=(TextView)itemView.findViewById(R.id.tvDot);
            titleLayout=(LinearLayout)itemView.findViewById(R.id.title);


        }
    }
}
