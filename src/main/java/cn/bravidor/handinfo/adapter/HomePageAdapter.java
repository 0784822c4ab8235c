/*
 * Feeds a RecyclerView home page whose rows are, in order, an optional header, a menu pager, a
 * price-index row, a section title, one row per news item, and a closing row. getItemCount sets
 * newsStartPosition, which the view-type methods and the news bind rely on, so news item k sits at
 * position newsStartPosition + k. onCreateViewHolder builds holders for the four row types known
 * here and keeps the base class's holder for any other type. onBindViewHolderValue then picks what
 * to draw by the holder's class. setAllDatas and setZhiShu replace the shared entity that every
 * bind reads.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.HomePageEntity;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.PriceZhiShu;
import cn.bravidor.handinfo.holder.MenuViewHolder;
import cn.bravidor.handinfo.view.menu.MenuView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageAdapter extends BaseAdapter implements View.OnClickListener {
	private static final String TAG=HomePageAdapter.class.getName();
	public final static int DATATYPE_MORE = 0;
	public final static int DATATYPE_REFRESH = 0;
	private static final int MENUFLAG = 1;
	private final static int ZHISHUFLAG = 2;
	private static final int TITELFLAG = 3;
	private static final int INFOFLAG = 4;

	private Context mContext;
	private HomePageEntity entity;
	/**
	 * Shared by all instances and filled once by the static block. It maps a price entry's product
	 * code to the name shown in its cell. A code outside 1 to 5 gives null, so the name view shows
	 * empty.
	 */
	private static Map<String, String> pzMap = new HashMap<>();
	private App application;

	public HomePageAdapter(Context context) {
		super(context);
		mContext = context;
		application = App.newInstance();
	}

	/**
	 * Adds one index cell to the row. The cell gets zero width and weight 1, so all cells share
	 * the row width equally. A 1-pixel divider that fills the row height follows each cell,
	 * including the last. The cell is inflated without a parent, so the layout params passed to
	 * addView are the ones that apply.
	 */
	private void initChildZhiShu(PriceZhiShu zs, ViewGroup layout, String pointunit, String priceunit, boolean decimal) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.item_hompage_item_zhishu, null);
		LinearLayout.LayoutParams lpv = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		View lineV = new View(mContext);
		lineV.setBackgroundColor(mContext.getResources().getColor(R.color.colorLine));
		LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.addView(v, lpv);
		layout.addView(lineV, lpl);
		setItemZhiShuValue(v, zs, pointunit, priceunit, decimal);
	}

	/**
	 * Rebuilds the menu on every bind: MenuView lays eight fixed entries, identified by 1 to 8,
	 * out into pages, and a new MenuPagerAdapter is set on the holder's pager. On a pad the
	 * getViews overload with two extra arguments is used; otherwise the shorter one.
	 */
	private void initMenu(RecyclerView.ViewHolder holder) {

		MenuViewHolder menuHolder = (MenuViewHolder) holder;
		List<MenuBean> menuList = new ArrayList<>();
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.jiagezhishu), R.drawable.ic_homepage_menu, 1));
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.hangqingmap), R.drawable.ic_homepage_menu2, 2));
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.jiagehuizong), R.drawable.ic_homepage_menu3, 3));
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.gangchangmap), R.drawable.ic_homepage_menu4, 4));
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.shujucenter), R.drawable.ic_homepage_menu5, 5));
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.message_taocan), R.drawable.ic_homepage_menu5, 6));
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.qihuomarket), R.drawable.ic_homepage_menu6, 7));
		menuList.add(new MenuBean(mContext.getResources().getString(R.string.huilvgushi), R.drawable.ic_homepage_menu7, 8));
		List<View> tootList;
		if(App.isPad()) tootList = new MenuView(mContext).getViews(menuList, 8,1, menuHolder.pager);
		else tootList = new MenuView(mContext).getViews(menuList, menuHolder.pager);
		MenuPagerAdapter mpAdapter = new MenuPagerAdapter(mContext, tootList);
		menuHolder.pager.setAdapter(mpAdapter);
	}
	static {
		pzMap.put("1", "钢材");
		pzMap.put("2", "螺纹钢");
		pzMap.put("3", "热轧板卷");
		pzMap.put("4", "进口矿");
		pzMap.put("5", "焦炭");
	}
	/**
	 * Existing cells are removed first, so every bind refills the cells with the current data.
	 * Entry 0 goes to the title line. Entry 3 shows prices in dollars with two decimals. Other
	 * entries show prices in yuan, rounded to whole numbers.
	 */
	private void initZhiShu(RecyclerView.ViewHolder holder) {
		ZhiShuViewHolder zsViewHolder = (ZhiShuViewHolder) holder;
		zsViewHolder.ll_zhishuView.removeAllViews();
		if (zsViewHolder.ll_zhishuView.getChildCount() == 0) {
			// Entry 0 only writes the title text and adds no cell, so five entries yield four
			// cells, each followed by its divider.
			for (int i = 0; i < entity.getZhiShuResults().zhiShus.size(); i++) {
				PriceZhiShu zs = entity.getZhiShuResults().zhiShus.get(i);
				if (i == 0) {
					// The title shows the date, then the point value with its change to two
					// decimals, then the price with its change rounded to whole yuan. Each change
					// is the current value minus the old one.
					zsViewHolder.tv_zhishuTitle2.setText(Html.fromHtml(zs.getDate() + "&nbsp;&nbsp;" + setSymbol(zs.getPoint() - zs.getOldIndex(), true, zs.getPoint(), "&nbsp;点&nbsp;") +
							"&nbsp;&nbsp;" + setSymbol(zs.getPrice() - zs.getOldPrice().doubleValue(), false, zs.getPrice(), "&nbsp;元&nbsp;")));
				} else if (i == 3) {
					initChildZhiShu(zs, zsViewHolder.ll_zhishuView, "&nbsp;点", "&nbsp;美元", true);
				} else {
					initChildZhiShu(zs, zsViewHolder.ll_zhishuView, "&nbsp;点", "&nbsp;元",false);
				}
			}
		}
	}


	/**
	 * Fills one cell with three things: the product name from pzMap, the point value with its
	 * change (always to two decimals), and the price with its change, formatted by the decimal
	 * flag.
	 */
	private void setItemZhiShuValue(View view, PriceZhiShu zs, String pointunit, String priceunit, boolean decimal){
		TextView pingmingText = (TextView) view.findViewById(R.id.pingming);
		pingmingText.setText(pzMap.get(zs.getPinZhong()));
		TextView pointTV = (TextView) view.findViewById(R.id.point);
		pointTV.setText(Html.fromHtml(setSymbol(zs.getPoint() - zs.getOldIndex(), true, zs.getPoint(), pointunit)));
		TextView priceTV = (TextView) view.findViewById(R.id.price);
		priceTV.setText(Html.fromHtml(setSymbol(zs.getPrice() - zs.getOldPrice().doubleValue(), decimal, zs.getPrice(), priceunit)));
	}

	/**
	 * Builds HTML for a figure and its change: value is the change, value2 the figure shown, and
	 * unit goes between them. A fall is green with ↓ and the size of the change, a rise is red
	 * with ↑, and no change shows the figure, the unit and an uncolored dash. With decimal set,
	 * value2 3456.7 and change -12.5 give 3456.70 and ↓12.50. Without it, value2 4120.6 and change
	 * 25 give 4121 and ↑25.
	 */
	private String setSymbol(double value, boolean decimal, double value2, String unit) {
		DecimalFormat df = new DecimalFormat("#0.00");
		if (decimal) {
			if (value < 0) {
				// Subtracting from zero makes the negative change positive, so the arrow alone
				// carries the direction.
				String sb = "<font color=\"#497D11\">" + df.format(value2) + "</font>" + unit + "<font color=\"#497D11\">↓" + df.format(0 - value) + "</font>";
				return sb;
			} else if (value > 0) {
				String sb = "<font color=\"#ff0000\">" + df.format(value2) + "</font>" + unit + "<font color=\"#ff0000\">↑" + df.format(value) + "</font>";
				return sb;
			} else if (value == 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(df.format(value2));
				sb.append(unit);
				sb.append("&nbsp;&nbsp;-");
				return sb.toString();
			}
		} else {
			if (value < 0) {
				String sb = "<font color=\"#497D11\">" + Math.round(value2) + "</font>" + unit + "<font color=\"#497D11\">↓" + Math.round(0 - value) + "</font>";
				return sb;
			} else if (value > 0) {
				String sb = "<font color=\"#ff0000\">" + Math.round(value2) + "</font>" + unit + "<font color=\"#ff0000\">↑" + Math.round(value) + "</font>";
				return sb;
			} else if (value == 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(Math.round(value2));
				sb.append(unit);
				sb.append("&nbsp;&nbsp;-");
				return sb.toString();
			}
		}

		return null;
	}
	
	@Override
	public int getItemCount() {
		// No entity means no rows at all, not even the fixed ones.
		if (entity == null) {
			return 0;
		} else {
			// Sets newsStartPosition as a side effect, and the news bind reads it. The fixed rows
			// are menu, index and title, plus the header when shown, and the extra 1 is the
			// closing row. Ten news items give 14 rows without a header (news at 3 to 12, closing
			// row at 13) and 15 with one.
			if (!isNeedHeader) {
				newsStartPosition = 3;
				return entity.getNewsResults().newses.size() + 1 + newsStartPosition;
			} else {
				newsStartPosition = 4;
				return entity.getNewsResults().newses.size() + 1 + newsStartPosition;
			}
		}
	}

	/**
	 * With a header, position 0 is type 10000 and every other row moves down by one, with type
	 * 11111 last. onCreateViewHolder returns the base class's holder for both of these types.
	 */
	@Override
	protected int getItemViewTypeWithHeader(int position) {
		int type = 0;
		if (position == 0) {
			type = 10000;
		} else if (position == 1) {
			type = MENUFLAG;
		} else if (position == 2) {
			type = ZHISHUFLAG;
		} else if (position == 3) {
			type = TITELFLAG;
		} else if (position > 3 && position < getItemCount() - 1) {
			type = INFOFLAG;
		} else if (position + 1 == getItemCount()) {
			type = 11111;
		}
		return type;
	}

	/**
	 * Same order without the header row: menu at 0, index at 1, title at 2, news up to the
	 * second-to-last position, then type 11111.
	 */
	@Override
	protected int getItemViewTypeWithoutHeader(int position) {
		int type = 0;
		if (position == 0) {
			type = MENUFLAG;
		} else if (position == 1) {
			type = ZHISHUFLAG;
		} else if (position == 2) {
			type = TITELFLAG;
		} else if (position > 2 && position < getItemCount() - 1) {
			type = INFOFLAG;
		} else if (position + 1 == getItemCount()) {
			type = 11111;
		}
		return type;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
	}

	/**
	 * Chooses the drawing by holder class, so a holder of any other class, such as one the base
	 * class created, gets nothing here.
	 */
	@Override
	protected void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof MenuViewHolder) {
			initMenu(holder);
		} else if (holder instanceof ZhiShuViewHolder) {
			initZhiShu(holder);
		} else if (holder instanceof TitleViewHolder2) {
			TitleViewHolder2 titleHolder = (TitleViewHolder2) holder;
			titleHolder.titleView.setText("热点聚焦");
		} else if (holder instanceof NewsViewHolder) {
			NewsViewHolder newsHolder = (NewsViewHolder) holder;
			// Turns the adapter position into a news index by subtracting newsStartPosition;
			// without a header, position 5 shows news item 2.
			newsHolder.bindNews(entity.getNewsResults().newses.get(position - newsStartPosition), holder);
		}
	}

	
	/**
	 * The base class creates a holder first. It is replaced for the four row types known here and
	 * returned unchanged for any other type.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
		if (viewType == MENUFLAG) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_menu, parent, false);
			holder = new MenuViewHolder(v);
		} else if (viewType == ZHISHUFLAG) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.item_homepage_zhishu, parent, false);
			holder = new ZhiShuViewHolder(v);
		} else if (viewType == TITELFLAG) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.item_title, parent, false);	
			holder = new TitleViewHolder2(v);
		} else if (viewType == INFOFLAG) {
			View v;
			// Pads use a separate news row layout, and the same NewsViewHolder binds both layouts.
			if(App.isPad()) v = LayoutInflater.from(mContext).inflate(R.layout.item_news_ipad, parent, false);
			else v = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
			holder = new NewsViewHolder(v);
		}
		return holder;
	}



	/**
	 * Replaces the entity with a new empty HomePageEntity and refreshes only position 0, whether
	 * or not a header is shown.
	 */
	public void setAd() {
		entity = new HomePageEntity();
		if (isNeedHeader) {
			notifyItemRangeChanged(0, 1);
		} else {
			notifyItemRangeChanged(0, 1);
		}

	}

	/**
	 * Stores the entity read by the menu, index and news rows, then hands its news list to the
	 * base class's setDatas; any refresh of the rows is left to that call.
	 */
	public void setAllDatas(HomePageEntity entity) {
		this.entity = entity;
		setDatas(entity.getNewsResults().newses);
	}

	/**
	 * Stores the entity and refreshes only the index row, which sits at position 2 with a header
	 * and at 1 without.
	 */
	public void setZhiShu(HomePageEntity entity) {
		this.entity = entity;
		if (isNeedHeader) {
			notifyItemRangeChanged(2, 1);
		} else {
			notifyItemRangeChanged(1, 1);
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Holds the index row: the title line and the horizontal container that initZhiShu empties and
	 * refills with cells.
	 */
	public class ZhiShuViewHolder extends RecyclerView.ViewHolder {
		TextView tv_zhishuTitle;
		TextView tv_zhishuTitle2;
		LinearLayout ll_zhishuView;
		public ZhiShuViewHolder(View view) {
			super(view);
			tv_zhishuTitle = (TextView) view.findViewById(R.id.zhishuTitle);
			tv_zhishuTitle2 = (TextView) view.findViewById(R.id.zhishuTitle2);
			ll_zhishuView = (LinearLayout) view.findViewById(R.id.zhishuView);
		}
	}
	class TitleViewHolder2 extends RecyclerView.ViewHolder {
		TextView titleView;   
		public TitleViewHolder2(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.title);
		}
	}
}
