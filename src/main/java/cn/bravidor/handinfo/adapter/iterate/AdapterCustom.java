/*
 * Builds one sectioned list of a user's subscriptions from four server results: market quotes,
 * price summaries, news channels and SMS subscriptions, each section led by a title row that shows
 * its count. setData must run first; getItemCount and getItemViewType then derive every row's kind
 * from the four list sizes, and onBindViewHolder reverses that arithmetic to index the right list.
 * Tapping a title row's button opens a screen for adding subscriptions. Tapping an item's button
 * asks for confirmation, then reports the section constant and identifying strings to the
 * registered cancel listener.
 */
package cn.bravidor.handinfo.adapter.iterate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.Activity.PriceHuiZongActivity;
import cn.bravidor.handinfo.Activity.QuDingZhiInfoAndMakertActivity;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.holder.TitleViewHolder;
import cn.bravidor.handinfo.bean.Preice2List;
import cn.bravidor.handinfo.bean.Price2Results;
import cn.bravidor.handinfo.bean.QuDinZhiMessageResult;
import cn.bravidor.handinfo.bean.QuDinZhiMessages;
import cn.bravidor.handinfo.bean.QuDingZhiHomePage;
import cn.bravidor.handinfo.bean.QuDingZhiInfoList;
import cn.bravidor.handinfo.bean.QuDingZhiInfoListResults;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;
import cn.bravidor.handinfo.config.Config;
import cn.bravidor.handinfo.view.MyRecycleView;

import java.util.ArrayList;
import java.util.List;

public class AdapterCustom extends BaseAdapter {

    private List data;
    private List<QuDingZhiInfoList> infos;
    private List<QuDingZhiMakets.CityPinZhongIDsBean> markets;
    private List<Preice2List> prices;
    private List<QuDinZhiMessages> smses;
    private String msg;
    /**
     * market, price, sms and info are scratch fields that every bind overwrites, so the click
     * listeners look their row up again by position instead of reading these fields.
     */
    QuDingZhiMakets.CityPinZhongIDsBean market = null;
    private Preice2List price;
    private QuDinZhiMessages sms;
    private QuDingZhiInfoList info;
    /**
     * Holds either the total item count across all four sections or the sentinel 4113 for the
     * expired-account case; getItemCount and getItemViewType both branch on it.
     */
    private int dataType;
    /**
     * 行情定制的标识
     */
    public final static int TYPE_HANGQING = 2;
    /**
     * 价格定制的标识
     */
    public final static int TYPE_PRICE = 4;
    /**
     * 资讯定制的标识
     */
    public final static int TYPE_INFO = 6;
    /**
     * 短信定制的标识
     */
    public final static int TYPE_SMS = 8;

    /**
     * Title types use the odd values 1, 3, 5 and 7, each one below its section's item type, so no
     * title shares a view type with an item.
     */
    private static final int TYPE_TITLE_HANGQING = 1;
    private static final int TYPE_TITLE_PRICE = 3;
    private static final int TYPE_TITLE_INFO = 5;
    private static final int TYPE_TITLE_SMS = 7;

    /**
     * Must be set before a user confirms a dialog, because the confirm button calls it without a
     * null check.
     */
    private onCancelCustomListenser listenser;

    public AdapterCustom(Context context) {
        super(context);
    }

    /**
     * Casts the elements at indexes 0 to 3 to the home page, price, info and message results in
     * that order; a null sub-list becomes an empty list so the size arithmetic below still works.
     * Example: 2 markets, 1 price, 0 infos and 1 SMS give dataType 4.
     */
    @Override
    public void setData(List data) {
        this.data = data;
        markets = ((QuDingZhiHomePage) data.get(0)).getMaket == null? new ArrayList<>() : ((QuDingZhiHomePage) data.get(0)).getMaket;
        prices = ((Price2Results) data.get(1)).pinZhongs == null? new ArrayList<>() : ((Price2Results) data.get(1)).pinZhongs;
        infos = ((QuDingZhiInfoListResults) data.get(2)).getInfoList == null? new ArrayList<>() : ((QuDingZhiInfoListResults) data.get(2)).getInfoList;
        smses = ((QuDinZhiMessageResult) data.get(3)).smsList == null? new ArrayList<>() : ((QuDinZhiMessageResult) data.get(3)).smsList;
        msg = ((QuDingZhiHomePage) data.get(0)).getMessage();
        // Only a failed result carrying exactly this expiry text switches to single-message mode;
        // any other failure still lays out the four sections, which may be empty.
        if (((QuDingZhiHomePage) data.get(0)).getSuccess() == 0 && msg.equals("账号已过期！")) {
            // expired account: only a single message row is shown
            dataType = 4113;
        } else {
            dataType = markets.size() + prices.size() + infos.size() + smses.size();
        }
        Log.e("数组的长度:", markets.size() + " " + prices.size() + " "
                + infos.size() + " " + smses.size());
    }

    /**
     * Adds the four title rows to the item total, so dataType 4 from the example gives 8 rows.
     */
    @Override
    public int getItemCount() {
        if (dataType == 4113) {
            return 1;
        } else {
            return dataType + 4;
        }
    }

    public void setOnCancelCustomListenser(onCancelCustomListenser l) {
        this.listenser = l;
    }

    /**
     * type is one of the public TYPE_ constants, and params holds that row's identifying strings,
     * whose count and meaning depend on the section.
     */
    public interface onCancelCustomListenser {
        public void onCancel(int type, String... params);
    }

    /**
     * Only the confirm button forwards type and params to the listener; the cancel button just
     * closes the dialog.
     */
    private void showCancleCustom(final int type, String msg,
                                  final String... params) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.info_paymen_title));
        builder.setMessage(msg);
        builder.setPositiveButton(context.getResources().getString(R.string.queren),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        listenser.onCancel(type, params);
                        dialogInterface.dismiss();
                    }
                });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Walks the sections in order, with m, p and i the market, price and info counts: 0 is the
     * market title, then m markets, m+1 is the price title, then p prices, m+p+2 is the info
     * title, then i infos, m+p+i+3 is the SMS title, and every later position is an SMS row. With
     * m=2, p=1, i=0, position 3 is the price title, 4 a price, 5 the info title, 6 the SMS title
     * and 7 an SMS.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataType == 4113) {
            return 4113;
        }

        if (position == 0) {
            return TYPE_TITLE_HANGQING;
        } else if (position > 0 && position < markets.size() + 1) {
            return TYPE_HANGQING;
        } else if (position == markets.size() + 1) {
            return TYPE_TITLE_PRICE;
        } else if (position > markets.size() + 1
                && position < markets.size() + prices.size() + 2) {
            return TYPE_PRICE;
        } else if (position == markets.size() + prices.size() + 2) {
            return TYPE_TITLE_INFO;
        } else if (position > markets.size() + prices.size() + 2
                && position < markets.size() + prices.size() + infos.size() + 3) {
            return TYPE_INFO;
        } else if (position == markets.size() + prices.size() + infos.size()
                + 3) {
            return TYPE_TITLE_SMS;
        } else {
            return TYPE_SMS;
        }
    }

    /**
     * Rebinds every row, so section boundaries computed from the current list sizes reach all
     * positions.
     */
    @Override
    protected void noitfyData() {
        notifyDataSetChanged();
    }

    /**
     * Each item case subtracts the rows before its section from position to index its list:
     * markets by 1, prices by m+2, infos by m+p+3 and SMS by m+p+i+4. In the example, position 4
     * gives price index 0 and position 7 gives SMS index 0.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CustomViewHolder holder1;
        switch (getItemViewType(position)) {
            // The cast requires a TitleViewHolder here, and its only label gets the server
            // message.
            case 4113:
                ((TitleViewHolder) holder).tv_title.setText(msg);
                break;
            case TYPE_TITLE_HANGQING:
                holder1 = (CustomViewHolder) holder;
                final int titleCount1 = markets.size();
                holder1.tv_title.setText("我的行情定制(" + titleCount1 + "条)");
                // Opens the subscription screen with type "1"; the info title opens the same
                // activity with type "2".
                holder1.tv_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuDingZhiInfoAndMakertActivity.class);
                        intent.putExtra("type", "1");
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_HANGQING:
                market = markets.get(position - 1);
                holder1 = (CustomViewHolder) holder;
                // This text is reused as the argument of the cancel prompt, so changing it also
                // changes the dialog wording.
                holder1.tv_title.setText(market.getCityName() + "市场" + market.getPinZhongName() + "价格行情");
                holder1.tv_opt.setVisibility(View.VISIBLE);
                holder1.tv_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends four strings: city name, pin zhong ID, channel id and import flag.
                        Log.e("点击的数据:", markets.get(position - 1).toString());
                        showCancleCustom(TYPE_HANGQING, context.getResources().getString(R.string.info_cancel_custom,
                                ((CustomViewHolder) holder).tv_title.getText().toString()),
                                markets.get(position - 1).getCityName(), markets.get(position - 1).getPinZhongID(),
                                markets.get(position - 1).getChannelId(), markets.get(position - 1).getIsImport());
                    }
                });
                break;
            case TYPE_TITLE_PRICE:
                holder1 = (CustomViewHolder) holder;
                final int titleCount2 = prices.size();
                holder1.tv_title.setText("我的定制汇总(" + titleCount2 + "条)");
                holder1.tv_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, PriceHuiZongActivity.class);
                        intent.putExtra("PageType", 2);
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_PRICE:
                price = prices.get(position - markets.size() - 2);
                holder1 = (CustomViewHolder) holder;
                final String title = price.getPingZhongName() + "价格汇总";
                holder1.tv_title.setText(title);
                holder1.tv_opt.setVisibility(View.VISIBLE);
                holder1.tv_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("点击的数据:", prices.get(position - markets.size() - 2).toString());
                        showCancleCustom(TYPE_PRICE, context.getResources().getString(R.string.info_cancel_custom,
                                ((CustomViewHolder) holder).tv_title.getText().toString()),
                             prices.get(position - markets.size() - 2).getPingZhongName());
                    }
                });
                break;
            case TYPE_TITLE_INFO:
                holder1 = (CustomViewHolder) holder;
                final int titleCount3 = infos.size();
                holder1.tv_title.setText("我的资讯定制(" + titleCount3 + "条)");
                holder1.tv_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, QuDingZhiInfoAndMakertActivity.class);
                        intent.putExtra("type", "2");
                        context.startActivity(intent);
                    }
                });
                break;
            case TYPE_INFO:
                info = infos.get(position - markets.size() - prices.size() - 3);
                holder1 = (CustomViewHolder) holder;
                // Joins the channel display name looked up in Config.PINDAPMAP by the pinDao code
                // with the column name.
                final String title1 = Config.PINDAPMAP.get(info
                        .getPinDao()) + info.getNColumn() + "资讯";
                holder1.tv_title.setText(title1);
                holder1.tv_opt.setVisibility(View.VISIBLE);
                holder1.tv_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("点击的数据:", infos.get(
                                position - markets.size() - prices.size() - 3).toString());
                        // Passes the raw pinDao code and column, not the display text shown in the
                        // row.
                        showCancleCustom(TYPE_INFO, context.getResources().getString(R.string.info_cancel_custom,
                                ((CustomViewHolder) holder).tv_title.getText().toString()),
                                infos.get(position - markets.size() - prices.size() - 3).getPinDao(),
                                infos.get(position - markets.size() - prices.size() - 3).getNColumn()
                        );
                    }
                });
                break;
            case TYPE_TITLE_SMS:
                holder1 = (CustomViewHolder) holder;
                final int titleCount4 = smses.size();
                holder1.tv_title.setText("我的短信订阅(" + titleCount4 + "条)");
                // The SMS title hides its button, so this section offers no add action from the
                // list.
                holder1.tv_opt.setVisibility(View.GONE);
                break;
            case TYPE_SMS:
                sms = smses
                        .get(position - markets.size() - prices.size()
                                - infos.size() - 4);
                holder1 = (CustomViewHolder) holder;
                final String title2 = sms.getCityName() + "市场" + sms.getGuiGe()
                        + sms.getCaiZhi() + sms.getFactory() + sms.getPinMing();
                holder1.tv_title.setText(title2);
                holder1.tv_opt.setVisibility(View.VISIBLE);
                holder1.tv_opt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("点击的数据:", smses
                                .get(position - markets.size() - prices.size()
                                        - infos.size() - 4).toString());
                        // SMS cancellation uses the info_cancel_custom2 prompt and sends only the
                        // subscription id.
                        showCancleCustom(TYPE_SMS, context.getResources().getString(R.string.info_cancel_custom2,
                                ((CustomViewHolder) holder).tv_title.getText().toString()),
                                smses.get(position - markets.size() - prices.size()
                                        - infos.size() - 4).getId()
                        );
                    }
                });
                break;
        }

    }

    /**
     * Both row layouts are wrapped by this holder, so each must contain views with ids customInfo
     * and btnCustom, which binding uses in every section.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_opt;

        public CustomViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.customInfo);
            tv_opt = (TextView) itemView.findViewById(R.id.btnCustom);
        }
    }

    /**
     * The view type alone picks the layout: title types get the title layout and item types the
     * item layout, and both are wrapped in a CustomViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_TITLE_HANGQING:
            case TYPE_TITLE_PRICE:
            case TYPE_TITLE_INFO:
            case TYPE_TITLE_SMS:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_custom_title_layout, parent, false);
                holder = new CustomViewHolder(view);
                break;
            case TYPE_HANGQING:
            case TYPE_PRICE:
            case TYPE_INFO:
            case TYPE_SMS:
                view = LayoutInflater.from(context).inflate(
                        R.layout.item_custom_layout, parent, false);
                holder = new CustomViewHolder(view);
                break;

        }
        return holder;
    }

    @Override
    public void setOnItemClickListenser(MyRecycleView.OnItemClickListenser l) {

    }
}
