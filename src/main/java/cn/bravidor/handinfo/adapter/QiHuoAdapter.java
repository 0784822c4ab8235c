/*
 * Lists quote rows (QiHuoBean name, price, change) or news rows under an optional header with a
 * tab bar and a search box, with a trailing footer handled by BaseAdapter. getItemCount sets
 * newsStartPosition, which binding subtracts to reach the data index. With a header, currentType
 * decides whether data rows are quotes (10002) or news (10001); without a header they are always
 * quotes. When the header is set, tabs are built from titles and search is wired, so setTitles
 * must come first. Tab choices and search text are posted on the default RxBus. Numbers use two
 * decimals, or four when constructed with 1, and setFromat then trims trailing zeros.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.QiHuoBean;
import cn.bravidor.handinfo.rxjava.RxBus;

import com.google.android.material.tabs.TabLayout;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public class QiHuoAdapter extends BaseAdapter {


    /**
     * Under a header, TYPE_HQ yields quote rows, and any other type, such as TYPE_RB, yields news
     * rows.
     */
    public static final int TYPE_HQ = 20000;
    public static final int TYPE_RB = 20001;

    private static final String TAG = "QiHuoAdapter";

    public QiHuoAdapter(Context context) {
        super(context);
        // dfType stays 0 here, so setFromat uses the two-decimal trimming rules.
        df = new DecimalFormat("#0.00");
        this.mContext = context;

    }

    /**
     * A df of 1 equals FOURPOINT and selects both the four-decimal pattern and the four-decimal
     * trimming in setFromat. Any other value gives two decimals with the two-decimal trimming.
     */
    public QiHuoAdapter(Context mContext, int df) {
        super(mContext);
        this.dfType = df;
        this.mContext = mContext;
        if (1 == df)
            this.df = new DecimalFormat("#0.0000");
        else
            this.df = new DecimalFormat("#0.00");
    }

    private Context mContext;
    private LinearLayout ll;
    private TabLayout tab;
    /**
     * These visibilities are stored so they can be applied whenever a header exists, both when it
     * is set and when setVisiable is called; they start as GONE.
     */
    private int TabVisible = View.GONE;
    private int searchViewVisible = View.GONE;

    private DecimalFormat df;

    private String[] titles;

    private int selectedPosition = -1;

    private int currentType;

    private int dfType;

    public static final int FOURPOINT = 0x1;


    @Override
    public int getItemCount() {
        // Null data gives 0 rows, with no footer, and leaves newsStartPosition unchanged. Example:
        // 4 items with a header give 6 rows, with 0 as the header, 1–4 as data and 5 as the
        // footer.
        int count = 0;
        if (datas != null) {
            if (isNeedHeader) {
                newsStartPosition = 1;
                count = datas.size() + 2;
            } else {
                newsStartPosition = 0;
                count = datas.size() + 1;
            }
        }
        return count;
    }

    @Override
    protected int getItemViewTypeWithHeader(int position) {

        if (position == 0) {
            // header
            itemViewType = 10000;
        } else if (position < getItemCount() - 1) {
            // currentType is consulted only here, so setType has no effect without a header.
            if (currentType == TYPE_HQ)
                itemViewType = 10002;
            else
                itemViewType = 10001;
        } else if (position == getItemCount() - 1) {
            // footer
            itemViewType = 11111;
        }
        return itemViewType;
    }

    @Override
    protected int getItemViewTypeWithoutHeader(int position) {
        // Without a header, every data row is a quote row whatever currentType says.
        if (position < getItemCount() - 1) {
            itemViewType = 10002;
        } else if (position == getItemCount() - 1) {
            itemViewType = 11111;
        }
        return itemViewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @Override
    protected void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof QiHuoViewHolder) {
            QiHuoViewHolder viewHolder = (QiHuoViewHolder) holder;
            QiHuoBean qiHuoBean = (QiHuoBean) datas.get(position - newsStartPosition);
            // A change or price that does not parse as a number throws inside setValue. The
            // exception is printed and the row shows this item's name with "-" for price and change.
            try {
                setValue(viewHolder, qiHuoBean);
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.setColor(mContext.getResources().getColor(R.color.colorBlack));
                viewHolder.nameView.setText(qiHuoBean.getQhname());
                viewHolder.priceView.setText("-");
                viewHolder.accountView.setText("-");
            }
        } else if (holder instanceof NewsViewHolder) {
            NewsViewHolder viewHolder = (NewsViewHolder) holder;
            News news = (News) datas.get(position - newsStartPosition);
            viewHolder.bindNews(news, holder);
        }

    }

    /**
     * The change and the price are parsed first, so bad input throws before any text is set. A
     * positive change gives an up arrow and red, a negative one a down arrow and datadown, and
     * zero gives black with "-" as the change text. Example with two decimals: a change of "-1.50"
     * formats as "↓1.50" and trims to "↓1.5", and a price of "3200" formats as "3200.00" and trims
     * to "3200". A price of exactly 0 shows "-".
     */
    private void setValue(QiHuoViewHolder viewHolder, QiHuoBean qiHuoBean) throws UnsupportedEncodingException {
        String content = "-";
        double zd = Double.valueOf(qiHuoBean.getQhzd());
        double price = Double.valueOf(qiHuoBean.getQhprice());
        if (zd > 0) {
            content = "\u2191";
            viewHolder.setColor(mContext.getResources().getColor(android.R.color.holo_red_light));
        } else if (zd < 0) {
            content = "\u2193";
            viewHolder.setColor(mContext.getResources().getColor(R.color.datadown));
        } else if (zd == 0) {
            viewHolder.setColor(mContext.getResources().getColor(R.color.colorBlack));
        }
        viewHolder.nameView.setText(qiHuoBean.getQhname());
        if (0 != zd)
            content = setFromat(content + df.format(Math.abs(zd)));
        if (0 != price)
            viewHolder.priceView.setText(setFromat(df.format(price)));
        else
            viewHolder.priceView.setText("-");
        viewHolder.accountView.setText(content);

    }

    /**
     * Four-decimal mode strips the longest trailing run of zeros from three down to one, or the
     * whole ".0000". Examples: "5.0000"→"5", "0.1000"→"0.1", "12.3400"→"12.34". Two-decimal mode
     * does the same for ".00" and a single zero: "2.00"→"2", "2.50"→"2.5".
     */
    private String setFromat(String str) {

        if (dfType == FOURPOINT) {
            if (str.endsWith("0000")) {
                str = str.replace(".0000", "");
            } else if (str.endsWith("000")) {
                str = str.substring(0, str.length() - 3);
            } else if (str.endsWith("00")) {
                str = str.substring(0, str.length() - 2);
            } else if (str.endsWith("0")) {
                str = str.substring(0, str.length() - 1);
            }
        } else {
            if (str.endsWith(".00")) {
                str = str.replace(".00", "");
            } else if (str.endsWith("0")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // 10001 and 10002 come from the view-type methods above, and every other type, including
        // header and footer, goes to the base class.
        if (viewType == 10001) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
            holder = new NewsViewHolder(view);
        } else if (viewType == 10002) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_qihuo, parent, false);
            holder = new QiHuoViewHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    protected void setHeaderView(View headerView) {
        // The tab bar and search container are cached so that setVisiable can change them later.
        tab = (TabLayout) headerView.findViewById(R.id.tab_menu_layout);
        ll = (LinearLayout) headerView.findViewById(R.id.searchView);
        setHeaderVisiable();
        initSearchView(headerView);
        // initTabLayout loops over titles, so setTitles must have been called before the header is
        // set.
        initTabLayout(tab);
    }

    private void setHeaderVisiable() {
        // The null checks let setVisiable run before any header exists; the stored values are
        // applied once setHeaderView runs.
        if (tab != null)
            tab.setVisibility(TabVisible);

        if (ll != null)
            ll.setVisibility(searchViewVisible);
    }

    public void clearSearchTitle() {
        // Reads the inherited headerView, so this works only after a header has been set.
        EditText textView = (EditText) headerView.findViewById(R.id.search_title);
        textView.setText("");
    }

    private void initTabLayout(TabLayout tab) {
        // Scrollable mode lets many titles scroll instead of being squeezed to fit.
        tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab item = tab.newTab();
            item.setText(titles[i]);
            tab.addTab(item);
        }

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                // Posts the tab index as an Integer, while the search posts a String and news rows
                // post News, so events on the shared bus differ by type. Reselecting a tab posts
                // nothing.
                RxBus.getDefault().post(selectedTab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab selectedTab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab selectedTab) {

            }
        });
    }


    private void initSearchView(final View headerView) {
        headerView.findViewById(R.id.search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText textView = (EditText) headerView.findViewById(R.id.search_title);
                // Posts the current text when the search bar is clicked, even if it is empty.
                RxBus.getDefault().post(textView.getText().toString());
            }
        });
    }

    /**
     * The first argument sets the tab bar's visibility and the second the search box's; both are
     * stored and applied at once if the header views exist.
     */
    public void setVisiable(int visible, int ll) {
        this.TabVisible = visible;
        this.searchViewVisible = ll;
        setHeaderVisiable();
    }


    public void setTitles(String[] titles) {
        this.titles = titles;
    }


    /**
     * Takes effect only when view types are next requested, because no refresh is triggered here.
     */
    public void setType(int type) {
        this.currentType = type;
    }

    class QiHuoViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView priceView;
        private TextView accountView;

        public QiHuoViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.qihuoname);
            priceView = (TextView) view.findViewById(R.id.qihuoprice);
            accountView = (TextView) view.findViewById(R.id.qihuoaccout);
        }

        /**
         * Colors only the change text; the name and price keep their layout colors.
         */
        public void setColor(int color) {
            accountView.setTextColor(color);
        }
    }


}
