/*
 * Displays a user's customizations in one RecyclerView as four sections: market quotes, price
 * summaries, news channels and SMS subscriptions, each led by a header row that shows its count.
 * getItemViewType maps a flat position to a section using the sizes of the entity's four lists.
 * onCreateViewHolder inflates a holder for that section, and onBindViewHolder picks a bind method
 * by holder class; that method then decides between header and item by position. Header actions
 * open activities for adding customizations, while an item's unsubscribe action posts its bean on
 * RxBus for subscribers to handle. Rows are recycled between header and item use, so each bind
 * method sets text, styling and listeners in both branches.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.Activity.PriceHuiZongActivity;
import cn.bravidor.handinfo.Activity.PriceHuiZongDetailActivity;
import cn.bravidor.handinfo.Activity.QuDingZhiInfoAndMakertActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.Preice2List;
import cn.bravidor.handinfo.bean.QuDinZhiMessages;
import cn.bravidor.handinfo.bean.QuDingZhiEntity;
import cn.bravidor.handinfo.bean.QuDingZhiInfoList;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.XiangSuTranslated;

public class QuDingZhiRecycViewAdapter extends RecyclerView.Adapter {


    /**
     * Section ids returned by getItemViewType; a position outside every section range gets 0,
     * which matches none of these.
     */
    private static final int VIEW_TYPE_MAKET = 1;
    private static final int VIEW_TYPE_HUIZONG = 2;
    private static final int VIEW_TYPE_INFO = 3;
    private static final int VIEW_TYPE_SMS = 4;
    private View headerView;
    private View footerView;


    //数据集合

    private QuDingZhiEntity entity;
    //上下文对象
    private Context context;
    private myClick mItemOnClickListener;


    /**
     * The entity's four lists are read on every count, type and bind call; getItemCount reports 0
     * when any of them is null, so no row is then requested.
     */
    public QuDingZhiRecycViewAdapter(Context context, QuDingZhiEntity entity) {
        this.context = context;
        this.entity = entity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;


        switch (viewType) {
            // Market, summary and info rows share the qudingzhi_list_item layout and differ only
            // in holder class, which is what onBindViewHolder uses to pick the binder.
            case VIEW_TYPE_MAKET:
                //实例化
                View v = LayoutInflater.from(context).inflate(R.layout.qudingzhi_list_item, parent, false);
                //实例化ViewHolder

                holder = new QuDingZhiRecycViewAdapter.MarketViewHolder(v);
                break;
            case VIEW_TYPE_HUIZONG:

                View gv = LayoutInflater.from(context).inflate(R.layout.qudingzhi_list_item, parent, false);
                //实例化ViewHolder

                holder = new QuDingZhiRecycViewAdapter.PriceSummaryViewHolder(gv);
                break;
            case VIEW_TYPE_INFO:
                //实例化

                View ll = LayoutInflater.from(context).inflate(R.layout.qudingzhi_list_item, parent, false);

                holder = new QuDingZhiRecycViewAdapter.QuDingZhiViewHolder(ll);
                break;
            case VIEW_TYPE_SMS:
                // SMS rows use the item_news_ipad layout on tablets and item_news otherwise; both
                // must provide newstitle, newsdate and list_item for NewsViewHolder.
                if (App.isPad()) {
                    View lk = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);
                    holder = new QuDingZhiRecycViewAdapter.NewsViewHolder(lk);
                    break;
                } else {
                    View lk = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
                    holder = new QuDingZhiRecycViewAdapter.NewsViewHolder(lk);
                    break;
                }


        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class belongs to exactly one section, so the instanceof chain routes a row
        // to the binder that knows its index arithmetic.
        if (holder instanceof QuDingZhiRecycViewAdapter.MarketViewHolder) {
            //绑定市场定制数据
            bindMarket(position, holder);

        } else if (holder instanceof QuDingZhiRecycViewAdapter.PriceSummaryViewHolder) {
            //绑定价格汇总
            bindPriceSummary(position, holder);

        } else if (holder instanceof QuDingZhiRecycViewAdapter.QuDingZhiViewHolder) {
            //绑定资讯定制
            bindInfoItem(position, holder);

        } else if (holder instanceof QuDingZhiRecycViewAdapter.NewsViewHolder) {
            //绑定短信定制
            bindMessage(position, holder);
        }

    }

    /**
     * The SMS header sits at n1+n2+n3+3, where n1 to n3 are the sizes of lists 1 to 3, and SMS
     * items follow it in list4 order.
     */
    private void bindMessage(int position, RecyclerView.ViewHolder holder) {
        //绑定短信
        final NewsViewHolder holder1 = (NewsViewHolder) holder;

        // Clears the action text first so a row never shows text left over from its previous use.
        holder1.actionView.setText("");

        // With list sizes 2, 1 and 0 the header is at 6; position 7 then maps to list4 index
        // 7-0-1-2-4 = 0.
        if (position == entity.getList1().size() + entity.getList2().size() + entity.getList3().size() + 3) {
            holder1.title.setText("我的短信订阅(" + entity.getList4().size() + "条)");
            holder1.actionView.setVisibility(View.GONE);
            holder1.title.setTextColor(Color.BLACK);
            holder1.title.setTextSize(20);
            // Header styling is 8dp padding on the left, top and bottom with none on the right,
            // plus a colorBg background; the item branch must undo this.
            holder1.container.setPadding(XiangSuTranslated.dip2px(context, 8), XiangSuTranslated.dip2px(context, 8), 0, XiangSuTranslated.dip2px(context, 8));
            holder1.container.setBackgroundResource(R.color.colorBg);

        } else {
            final QuDinZhiMessages messages =
                    (QuDinZhiMessages) entity.getList4().get(position - entity.getList3().size() - entity.getList2().size() - entity.getList1().size() - 4);
            //实例化
            holder1.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.getDefault().post(messages);
                }
            });
            holder1.actionView.setVisibility(View.VISIBLE);
            // Restores the padding and background captured in NewsViewHolder's constructor, so a
            // row recycled from the header does not keep the header look.
            holder1.container.setPadding(holder1.defaultPadLeft, holder1.defaultPadTop, holder1.defaultPadRight, holder1.defaultPadBottom);
            holder1.container.setBackground(holder1.defaultBackground);
            holder1.title.setTextSize(16);
            holder1.title.setMaxEms(100);
            // Removes any background and compound drawables from the action view, leaving only the
            // unsubscribe text.
            holder1.actionView.setBackgroundResource(0);
            holder1.actionView.setCompoundDrawables(null, null, null, null);
            holder1.actionView.setText(context.getResources().getString(R.string.tuiding));


            // On tablets the unsubscribe text is right-aligned.
            if (App.isPad()) {
                //如果是ipad版
                holder1.actionView.setGravity(Gravity.RIGHT);
            }


            holder1.actionView.setTextColor(context.getResources().getColor(R.color.colorAccent));
            String gg = "";
            // The spec from getGuiGe is included only when getGuiGeTitle is empty; otherwise gg
            // stays an empty string. getGuiGeTitle must not return null, or equals throws.
            if (messages.getGuiGeTitle().equals("")) {
                //如果guigetitle为空就用规格

                gg = messages.getGuiGe();
            }
            // The title joins the city followed by "市场", then the spec, material, factory and
            // product name, separated by spaces.
            holder1.title.setText(messages.getCityName() + "市场" + " " + gg + " " + messages.getCaiZhi() + " " + messages.getFactory()+" "+messages.getPinMing());
        }
    }

    /**
     * The info header is at n1+n2+2, and items use list3 index position-n1-n2-3; with sizes 2 and
     * 1, the header is 5 and position 6 is index 0.
     */
    private void bindInfoItem(int position, RecyclerView.ViewHolder holder) {
        //绑定我的资讯定制

        final QuDingZhiViewHolder holder1 = (QuDingZhiViewHolder) holder;

        // Clears leftover subtitle text before either branch sets its own.
        holder1.subtitle.setText("");

        if (position == entity.getList1().size() + entity.getList2().size() + 2) {
            holder1.title.setText("我的资讯定制(" + entity.getList3().size() + "条)");
            holder1.subtitle.setCompoundDrawables(null, null, null, null);
            holder1.subtitle.setBackgroundResource(R.drawable.ic_dingzhi);
            holder1.title.setTextColor(Color.BLACK);
            holder1.title.setTextSize(20);
            holder1.linearLayout.setBackgroundResource(R.color.colorBg);
            holder1.subtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The type extra "2" opens the add screen for news channels; the market header
                    // passes "1" to the same activity.
                    Intent intent = new Intent(context, QuDingZhiInfoAndMakertActivity.class);
                    intent.putExtra("type", "2");
                    context.startActivity(intent);


                }
            });

        } else {
            //完成我的资讯定制的代码逻辑
            final QuDingZhiInfoList infoList = (QuDingZhiInfoList) entity.getList3().get(position - entity.getList1().size() - entity.getList2().size() - 3);
            //赋值
            if (infoList.getPinDao().equals("02")) {
                //钢材频道

                holder1.title.setText("钢材频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("12")) {
                //特钢频道
                holder1.title.setText("特钢频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("10")) {
                holder1.title.setText("不锈频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("04") || infoList.getPinDao().equals("03")) {
                holder1.title.setText("炉料频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("11")) {
                holder1.title.setText("煤焦频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("15")) {
                holder1.title.setText("铁合金频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("08")) {
                holder1.title.setText("有色频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("17")) {
                holder1.title.setText("化工频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("19")) {
                holder1.title.setText("水泥频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("01")) {
                holder1.title.setText("财经频道" + infoList.getNColumn() + "资讯");

            } else if (infoList.getPinDao().equals("25")) {
                holder1.title.setText("新能源频道" + infoList.getNColumn() + "资讯");

            }


            // Resets the size, colour and background that the header branch changed.
            holder1.title.setTextSize(16);
            holder1.title.setTextColor(Color.BLACK);
            holder1.linearLayout.setBackgroundResource(R.color.colorWhite);
            holder1.subtitle.setText(context.getResources().getString(R.string.tuiding));
            // Resource 0 removes the ic_dingzhi image that a recycled header row may have set on
            // the subtitle.
            holder1.subtitle.setBackgroundResource(0);
            holder1.subtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unsubscribing posts the bound QuDingZhiInfoList; the adapter itself does not
                    // change list3.
                    RxBus.getDefault().post(infoList);
                }
            });


        }


    }

    /**
     * The summary header is at n1+1, and items use list2 index position-n1-2; with n1=2, the
     * header is 3 and position 4 is index 0.
     */
    private void bindPriceSummary(final int position, RecyclerView.ViewHolder holder) {
        //绑定价格汇总
        final PriceSummaryViewHolder holder1 = (PriceSummaryViewHolder) holder;

        holder1.actionView.setText("");

        if (position == entity.getList1().size() + 1) {
            holder1.title.setText("我的定制汇总(" + entity.getList2().size() + "条)");


            holder1.actionView.setCompoundDrawables(null, null, null, null);
            holder1.actionView.setBackgroundResource(R.drawable.ic_dingzhi);
            holder1.title.setTextColor(Color.BLACK);
            holder1.title.setTextSize(20);
            holder1.layout.setBackgroundResource(R.color.colorBg);
            // Removes the title listener because a row recycled from an item would otherwise still
            // open the detail page from a header.
            holder1.title.setOnClickListener(null);
            //添加单击侦听器

            holder1.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The PageType extra 2 is passed to PriceHuiZongActivity, which the header's
                    // action view opens.
                    android.content.Intent intent = new Intent(context, PriceHuiZongActivity.class);
                    intent.putExtra("PageType", 2);
                    context.startActivity(intent);

                }
            });

        } else {
            //完成价格汇总的逻辑
            final Preice2List price2List = (Preice2List) entity.getList2().get(position - entity.getList1().size() - 2);
            // Each item is titled with its variety name followed by "价格汇总".
            holder1.title.setText(price2List.getPingZhongName() + "价格汇总");
            holder1.title.setTextSize(16);
            holder1.title.setTextColor(Color.BLACK);
            //添加单击侦听器
            holder1.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转细节页面

                    Intent intent = new Intent(context, PriceHuiZongDetailActivity.class);
                    // The variety name is read again from list2 at the captured position when the
                    // row is clicked, not taken from price2List.
                    intent.putExtra("pingming", ((Preice2List) entity.getList2().get(position - entity.getList1().size() - 2)).getPingZhongName());
                    context.startActivity(intent);

                }
            });
            holder1.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The unsubscribe action posts the bound Preice2List on RxBus.
                    RxBus.getDefault().post(price2List);
                }
            });
            holder1.layout.setBackgroundResource(R.color.colorWhite);
            holder1.actionView.setText(context.getResources().getString(R.string.tuiding));
            holder1.actionView.setBackgroundResource(0);


        }
    }

    /**
     * The market header is always position 0, and item k sits at position k+1, so list1 index is
     * position-1.
     */
    private void bindMarket(final int position, RecyclerView.ViewHolder holder) {
        //绑定市场定制
        final MarketViewHolder holder1 = (MarketViewHolder) holder;
        holder1.actionView.setText("");
        if (position == 0) {
            holder1.title.setText("我的行情定制(" + entity.getList1().size() + "条)");
            //设置侦听器
            holder1.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type extra "1" selects the market variant of
                    // QuDingZhiInfoAndMakertActivity.
                    android.content.Intent intent = new android.content.Intent(context, QuDingZhiInfoAndMakertActivity.class);
                    intent.putExtra("type", "1");
                    context.startActivity(intent);
                }
            });
            //设置背景图
            holder1.actionView.setBackgroundResource(R.drawable.ic_dingzhi);
            holder1.title.setTextColor(Color.BLACK);
            holder1.layout.setBackgroundResource(R.color.colorBg);
            holder1.title.setTextSize(20);
        } else {
            // Elements of list1 must be CityPinZhongIDsBean, or the cast throws
            // ClassCastException.
            final QuDingZhiMakets.CityPinZhongIDsBean bean = (QuDingZhiMakets.CityPinZhongIDsBean) entity.getList1().get(position - 1);
            holder1.title.setText(bean.getCityName() + "市场" + bean.getPinZhongName() + "价格行情");
            holder1.title.setTextSize(16);
            holder1.title.setTextColor(Color.BLACK);
            //添加侦听器
            holder1.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RxBus.getDefault().post(bean);
                }
            });

            holder1.layout.setBackgroundResource(R.color.colorWhite);
            holder1.actionView.setBackgroundResource(0);

            // Resource 0 on the line above removes the header's ic_dingzhi image before the
            // unsubscribe text is set.
            holder1.actionView.setText(context.getResources().getString(R.string.tuiding));
        }
    }


    @Override
    public int getItemCount() {

        // The count is four header rows plus every item; list sizes 2, 1, 0 and 3 give 4+6 = 10
        // rows.
        int count = 0;


        // If any list is null, no section is shown at all, not even its headers.
        if (entity.getList1() == null || entity.getList2() == null || entity.getList3() == null || entity.getList4() == null) {
            count = 0;
        } else {
            count = 4 + entity.getList1().size() + entity.getList2().size() + entity.getList3().size() + entity.getList4().size();
        }

        return count;
    }




    /*读取列表数据  1  列表是市场  2  列表是 价格汇总  3 是资讯信息  4 信息摘要  0 超出范围*/

    //判断itemView的类型
    @Override
    public int getItemViewType(int position) {

        // Each range includes its section's header. With sizes 2, 1, 0 and 3, positions 0–2 are
        // market, 3–4 are summary, 5 is info alone and 6–9 are SMS, which matches the count of 10.
        int viewType = 0;
        if (position >= 0 && position <= entity.getList1().size()) {
            viewType = VIEW_TYPE_MAKET;
        } else if (position >= (entity.getList1().size() + 1) && position <= (entity.getList1().size() + 1) + entity.getList2().size()) {
            viewType = VIEW_TYPE_HUIZONG;
        } else if (position >= entity.getList1().size() + entity.getList2().size() + 2 && position <= entity.getList1().size() + entity.getList2().size() + 2 + entity.getList3().size()) {
            viewType = VIEW_TYPE_INFO;
        } else if (position >= entity.getList1().size() + entity.getList2().size() + entity.getList3().size() + 3 && position <= entity.getList1().size() + entity.getList2().size() + entity.getList3().size() + 3 + entity.getList4().size()) {
            viewType = VIEW_TYPE_SMS;
        }

        return viewType;
    }


    //为viewHolder里的View赋值
    class MarketViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /*是我的市场定制的 ViewHolder*/

        TextView title;
        TextView actionView;
        FrameLayout container;
        LinearLayout layout;

        public MarketViewHolder(View itemView) {
            super(itemView);
            // The market, summary and info holders all read the same two ids from
            // qudingzhi_list_item, with title on the left and the action text beside it.
            title = (TextView) itemView.findViewById(R.id.qudingzhi_list_item_tv);
            actionView = (TextView) itemView.findViewById(R.id.qudingzhi_list_item_tv2);
            container = (FrameLayout) itemView.findViewById(R.id.list_item);
            layout = (LinearLayout) itemView.findViewById(R.id.qudingzhi_linearlyout);
        }

        /**
         * The holder's own onClick is empty and is never registered; row clicks are attached per
         * row in the bind methods.
         */
        @Override
        public void onClick(View view) {

        }
    }

    //为viewHolder里的View赋值
    class PriceSummaryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /*是 我的价格汇总 ViewHolder*/

        TextView title;
        TextView actionView;
        FrameLayout container;
        LinearLayout layout;


        public PriceSummaryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.qudingzhi_list_item_tv);
            actionView = (TextView) itemView.findViewById(R.id.qudingzhi_list_item_tv2);
            container = (FrameLayout) itemView.findViewById(R.id.list_item);
            layout = (LinearLayout) itemView.findViewById(R.id.qudingzhi_linearlyout);

        }

        @Override
        public void onClick(View view) {

        }
    }

    //为viewHolder里的View赋值
    class QuDingZhiViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /*是 我的资讯定制 ViewHolder*/

        TextView title;
        TextView subtitle;
        LinearLayout linearLayout;

        public QuDingZhiViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.qudingzhi_list_item_tv);
            subtitle = (TextView) itemView.findViewById(R.id.qudingzhi_list_item_tv2);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.qudingzhi_linearlyout);

        }

        @Override
        public void onClick(View view) {

        }
    }

    //为viewHolder里的View赋值
    class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /*是 短信订阅 ViewHolder*/

        public NewsViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.newstitle);
            actionView = (TextView) itemView.findViewById(R.id.newsdate);
            container = (FrameLayout) itemView.findViewById(R.id.list_item);
            // The padding and background are captured at inflation, before any bind changes them,
            // so bindMessage can restore them on item rows.
            defaultPadLeft = container.getPaddingLeft();
            defaultPadTop = container.getPaddingTop();
            defaultPadRight = container.getPaddingRight();
            defaultPadBottom = container.getPaddingBottom();
            defaultBackground = container.getBackground();
        }

        TextView title;
        TextView actionView;
        FrameLayout container;
        int defaultPadLeft;
        int defaultPadTop;
        int defaultPadRight;
        int defaultPadBottom;
        Drawable defaultBackground;

        @Override
        public void onClick(View view) {

        }
    }

    public void setmItemOnClickListener(myClick myOnClick) {
        this.mItemOnClickListener = myOnClick;

    }


    public interface myClick {
        void myOnClick(View view, int position, int type);
    }


}
