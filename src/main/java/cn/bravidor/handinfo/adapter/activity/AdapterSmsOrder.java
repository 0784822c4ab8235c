/*
 * Shows SMS orders in a RecyclerView, one row per OrderBean, and lets rows of sms_type 0 expand to
 * show order details fetched through SmsOrderPresenter. Binding a row fills its text and tags its
 * llOrderdetail container with the holder, the order id and the position. It also wires the
 * cancel, payment and expand taps to the presenter. setDetailData takes such a container and reads
 * those tags back to fill in the details and update the row's total and count. expandPos is shared
 * state: it holds the positions of expanded rows and is checked on every bind.
 */
package cn.bravidor.handinfo.adapter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.OrderDetailResult.OrderDetail;
import cn.bravidor.handinfo.bean.OrderResult.OrderBean;
import cn.bravidor.handinfo.fragment.presenter.SmsOrderPresenter;
import cn.bravidor.handinfo.tools.CommonTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AdapterSmsOrder extends RecyclerView.Adapter {

    private static final String TAG = "AdapterMessagePackage";

    private Context mContext;
    private List<OrderBean> orders;
    private SmsOrderPresenter mPresenter;
    /**
     * With "1", rows show the end or creation date with a deadline colour and hide cancel and
     * payment. With any other value, rows show the creation date and both buttons.
     */
    private String orderStatus;
    /**
     * 0 gives expandable rows whose details are fetched. 1 gives one inline detail built from the
     * order itself, with no expanding.
     */
    private int sms_type;
    /**
     * Scratch value shared by all rows. Each tap recomputes it from that row's own tag before
     * using it.
     */
    private boolean isExpand = false;
    /**
     * Holds adapter positions as boxed Integers, so a removal must pass an Integer object to
     * remove by value rather than by index.
     */
    List<Integer> expandPos = new ArrayList<>();

    public AdapterSmsOrder(Context context, SmsOrderPresenter presenter, List<OrderBean> orders, String orderStatus, int sms_type) {
        this.mContext = context;
        this.orders = orders;
        this.orderStatus = orderStatus;
        this.mPresenter = presenter;
        this.sms_type = sms_type;
    }


    /**
     * Binds one order row. An endtime not in yyyy-MM-dd form is logged and treated as missing.
     */
    private void _initMessageInfoValue(final SmsListInfoViewHolder holder, final OrderBean order, final int position) throws ParseException {

        holder.tvOrdernum.setText("[" + order.getOrderid() + "]");
        holder.tvPhone.setText(order.getUsermobile());
        holder.tvTotal.setText("￥" + order.getHowmuch());
        // A known count shows as "N条". A missing count shows "1" for sms_type 1 and nothing
        // otherwise.
        if(order.getNumber()!=null){
            holder.tvNum.setText(order.getNumber()+"条");
        }else if(order.getNumber()==null&&sms_type==1){
            holder.tvNum.setText("1");
        }else{
            holder.tvNum.setText("");
        }

        // These tags let setDetailData and the cancel-subscribe handler find the row's holder,
        // order id and position from the container alone.
        holder.llOrderdetail.setTag(R.id.tag_orderdetail_holder, holder);
        holder.llOrderdetail.setTag(R.id.tag_orderid, order.getOrderid());
        holder.llOrderdetail.setTag(R.id.tag_poistion, position);
        if (orderStatus.equals("1")) {
            if (sms_type == 1) {
                holder.tvDate.setText(order.getCreatetime());
                holder.tvDateInfo.setText("订单创建时间");
            } else {
                holder.tvDate.setText(order.getEndtime());
                holder.tvDateInfo.setText("订单结束时间");
            }


            // The date turns red once today is past endtime minus one month. If endtime is null
            // or unparseable, the calendar stays at now, so the date is always red.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            if (order.getEndtime() != null) {
                try {
                    c.setTime(sdf2.parse(order.getEndtime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            new SimpleDateFormat("yyyy-MM-dd");

            // Example: an endtime 20 days away moves back to about 10 days ago, so now is later
            // and the date turns red. An endtime 45 days away lands about 15 days ahead, so the
            // date stays black.
            c.add(Calendar.MONTH, -1);
            Date d = c.getTime();

            // 今天的时间
            Date datetime = new Date();

            // 距结束时间不足一个月则标红
            if (datetime.getTime() > d.getTime()) {
                holder.tvDate.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_light));
            } else {
                holder.tvDate.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            }
            // Rows with status "1" hide cancel and payment, but the listeners below are attached
            // regardless.
            holder.tvCancelOrder.setVisibility(View.GONE);
            holder.tvPayment.setVisibility(View.GONE);
        } else {
            holder.tvDate.setText(order.getCreatetime());
            holder.tvDateInfo.setText("订单创建时间");
            holder.tvCancelOrder.setVisibility(View.VISIBLE);
            holder.tvPayment.setVisibility(View.VISIBLE);
        }

        holder.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancelOrder(order.getOrderid(), orderStatus, sms_type);
            }
        });

        holder.tvPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both known types open the same confirmation dialog. Any other sms_type makes the
                // tap do nothing.
                if (sms_type == 0) {
                    showDialog(order);
                } else if (sms_type == 1) {
                    showDialog(order);
                }

            }
        });

        // A recycled holder keeps views from an earlier order, so a row not in expandPos must drop
        // its detail views. An expanded row asks the presenter for its details again.
        holder.parent.setTag(expandPos.contains(position));
        if (expandPos.contains(position)) {
            mPresenter.getOrderDetail(holder.llOrderdetail, holder.llOrderdetail.getTag(R.id.tag_orderid).toString());
        } else {
            holder.llOrderdetail.removeAllViews();
        }


        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only sms_type 0 rows toggle. The state is a Boolean tag on holder.parent, set
                // at bind from expandPos, so a collapsed row expands on tap.
                if(sms_type==0) {
                    if (holder.parent.getTag() == null) {
                        isExpand = true;
                    } else {
                        isExpand = !((boolean) holder.parent.getTag());
                    }
                    holder.parent.setTag(isExpand);

                    if (isExpand) {
                        expandPos.add(position);
                        mPresenter.getOrderDetail(holder.llOrderdetail, order.getOrderid());
                    } else {
                        // Boxing to Integer makes this remove by value, whereas remove(position)
                        // would treat position as an index.
                        if (expandPos.contains(new Integer(position)))
                            expandPos.remove(new Integer(position));
                        holder.llOrderdetail.removeAllViews();
                    }
                }
            }
        });

        // sms_type 1 rows show a single detail view built straight from the order, with no fetch
        // and no cancel-subscribe. The removeAllViews at bind keeps these views from piling up
        // when a holder is reused.
        if (sms_type == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_layout, holder.llOrderdetail, false);
            SmsOrderDetailViewHolder detailViewHolder = new SmsOrderDetailViewHolder(view);
            detailViewHolder.tvCancelSubscribe.setVisibility(View.GONE);
            detailViewHolder.tvName.setText(order.getSmsname());
            detailViewHolder.tvSmsDesc.setText(order.getDesc());
            detailViewHolder.tvType.setText("[" + order.getSmstype() + "]");
            holder.llOrderdetail.addView(view);
        }
    }


    /**
     * parent is the tagged llOrderdetail container. The cancel-subscribe button shows only when
     * orderStatus is not "1". Its tap passes the container, the detail id and the container's
     * order-id tag to unSubscribe.
     */
    private void setDetailValue(final ViewGroup parent, SmsOrderDetailViewHolder holder, final OrderDetail orderDetail) {
        if (orderStatus.equals("1")) {
            holder.tvCancelSubscribe.setVisibility(View.GONE);
        } else {
            holder.tvCancelSubscribe.setVisibility(View.VISIBLE);
        }

        holder.tvName.setText(orderDetail.getSmsname());
        holder.tvSmsDesc.setText(orderDetail.getSmscontent());
        holder.tvType.setText("[" + orderDetail.getSmstype() + "]");


        holder.tvCancelSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.unSubscribe(parent, orderDetail.getOrderdetailid(), parent.getTag(R.id.tag_orderid).toString());
            }
        });
    }

    /**
     * Asks the user to confirm paying the order's amount. Only the positive button calls
     * setPayment, passing both order ids, the type, the amount and the sms id. Cancel just closes
     * the dialog.
     */
    private void showDialog(final OrderBean order) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("此短信需付费" + order.getHowmuch().toString() + "元");
        builder.setMessage("点击确定支付！");
        builder.setPositiveButton(mContext.getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

                mPresenter.setPayment(order.getOrderid(), order.getMibeNiaOrderid(), sms_type, order.getHowmuch(), order.getSmsid());
            }
        });
        builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {

            }
        });

        builder.create();
        builder.show();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is never consulted.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sms_orderlist_layout, viewGroup, false);

        return new SmsListInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // A bad end date is caught while binding, so the rest of the row is still bound.
        try {
            _initMessageInfoValue((SmsListInfoViewHolder) viewHolder, orders.get(i), i);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // orders must be non-null. It is the caller's list, kept by reference.
        return orders.size();
    }

    /**
     * Swaps in the caller's list and the status together, since the status decides how every row
     * is drawn, then redraws all rows.
     */
    public void setData(List<OrderBean> orders, String orderStatus) {
        this.orderStatus = orderStatus;
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * item is a tagged llOrderdetail container. An empty or null list drops its position from
     * expandPos and clears the container. Otherwise the container gets one view per
     * detail, and the row's total and count are updated.
     */
    public void setDetailData(final ViewGroup item, List<OrderDetail> orderDetail, double total) {
        if (orderDetail == null || orderDetail.size() == 0) {
            // The cast selects remove(Object), so the position value leaves expandPos rather than
            // the element at that index. The row then stays collapsed on later binds.
            expandPos.remove((Integer) item.getTag(R.id.tag_poistion));
            item.removeAllViews();
            return;
        }
        item.removeAllViews();
        // item must be a container bound by this adapter, since this tag is set only there.
        SmsListInfoViewHolder holder = (SmsListInfoViewHolder) item.getTag(R.id.tag_orderdetail_holder);
        if (orderDetail != null) {
            for (int i = 0; i < orderDetail.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail_layout, item, false);
                final SmsOrderDetailViewHolder detailViewHolder = new SmsOrderDetailViewHolder(view);
                final OrderDetail detail = orderDetail.get(i);
                setDetailValue(item, detailViewHolder, detail);
                item.addView(view);
                // A 2-pixel, full-width line separates consecutive details. For example, three
                // details give detail, line, detail, line, detail.
                if (orderDetail.size() > 0 && i < orderDetail.size() - 1) {
                    View view1 = new View(mContext);
                    view1.setBackgroundColor(mContext.getResources().getColor(R.color.colorLine));
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                    view1.setLayoutParams(layoutParams);
                    item.addView(view1);
                }
            }
            // The fetched total and the number of details replace the values that bind showed from
            // the order.
            holder.tvTotal.setText("￥" + CommonTools.numFormat(total));
            holder.tvNum.setText(orderDetail.size() + "条");
        } else {
            holder.tvTotal.setText("￥" + 0);
            holder.tvNum.setText("条");
        }
    }


    /**
     * Holder for one order row. ButterKnife fills the annotated fields from the row view when the
     * holder is constructed.
     */
    class SmsListInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.date)
        TextView tvDateInfo;
        @BindView(R.id.tv_ordernum)
        TextView tvOrdernum;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_orderdetail)
        LinearLayout llOrderdetail;
        @BindView(R.id.tv_total)
        TextView tvTotal;
        @BindView(R.id.tv_cancel_order)
        TextView tvCancelOrder;
        @BindView(R.id.tv_payment)
        TextView tvPayment;
        @BindView(R.id.parent)
        LinearLayout parent;

        public SmsListInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain holder, not a RecyclerView one. A new instance wraps each detail view inflated into a
     * row's container and is not reused.
     */
    class SmsOrderDetailViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_sms_desc)
        TextView tvSmsDesc;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_cancel_subscribe)
        TextView tvCancelSubscribe;
        @BindView(R.id.rl_detail_parent)
        RelativeLayout rlDetailParent;

        public SmsOrderDetailViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
