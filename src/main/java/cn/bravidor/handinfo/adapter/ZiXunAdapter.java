/*
 * Shows either news rows (adapterType 1) or customised-item rows (any other type) between an
 * optional header and a trailing footer. The header holds a TabLayout filled from paired lists of
 * channel codes and column-title arrays. Selecting a tab posts an RxTitleBean with the channel and
 * column on RxBus, and tapping a news row posts the News. getItemCount sets newsStartPosition,
 * which the bind methods subtract to reach datas.
 */
package cn.bravidor.handinfo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.bean.News;
import cn.bravidor.handinfo.bean.QuDingZhiInfoList;
import cn.bravidor.handinfo.bean.RxTitleBean;
import cn.bravidor.handinfo.config.Config;
import cn.bravidor.handinfo.rxjava.RxBus;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ZiXunAdapter extends BaseAdapter {

	/**
	 * Type 1 shows news rows and a plain tab strip. Any other type shows customised rows, reveals
	 * the header title and adds tabs unselected.
	 */
	private int adapterType = 1;
	private static final int DINGZHIPINZHONGFLAG = 4;
	private static final int NEWSFLAG = 3;
	private static final String TAG = "ZiXunAdapter";

	private static final String[] TITLES_GC = { "聚焦", "调价", "检修", "库存", "动态", "参考","分析"};
	private static final String[] TITLES_TG = { "聚焦", "调价", "检修", "动态", "资源", "分析"};
	private static final String[] TITLES_BX = { "聚焦", "调价", "库存", "动态","分析"};
	private static final String[] TITLES_LL = {  "聚焦", "调价", "库存", "外盘", "装港", "动态","分析"};
	private static final String[] TITLES_MJ = {  "聚焦", "调价", "库存", "外盘", "动态","分析"};
	private static final String[] TITLES_THJ = {  "聚焦", "调价", "库存", "外盘", "动态","分析"};
	private static final String[] TITLES_YS = {  "聚焦", "调价", "库存", "外盘", "动态","分析"};
	private static final String[] TITLES_HG = {  "聚焦", "调价", "拍卖", "外盘", "动态","分析"};
	private static final String[] TITLES_SN = {  "聚焦", "动态" ,"分析"};
	private static final String[] TITLES_CJ = {  "聚焦", "要闻", "宏观", "产经", "访谈", "示例网动态"};
	/**
	 * titles and channels are filled in the same order, so index i pairs a column-title array with
	 * its channel code.
	 */
	private List<String[]> titles = null;

	private List<String> channels = null;

	private TabLayout tab;
	
	private Context context;
	
	private String current_channel;
	
	private String[] current_lanmu;
	
	public ZiXunAdapter(Context context,int adapterType){
		super(context);
		this.adapterType = adapterType;
		this.context = context;
		titles = new ArrayList<>();
		channels = new ArrayList<>();
		titles.add(TITLES_GC);
		titles.add(TITLES_TG);
		titles.add(TITLES_BX);//10
		titles.add(TITLES_LL);//04
		titles.add(TITLES_MJ);//11
		titles.add(TITLES_THJ);//15
		titles.add(TITLES_YS);//08
		titles.add(TITLES_HG);//17
		titles.add(TITLES_SN);//19
		titles.add(TITLES_CJ);
		channels.add("02");
		channels.add("12");
		channels.add("10");
		channels.add("04");
		channels.add("11");
		channels.add("15");
		channels.add("08");
		channels.add("17");
		channels.add("19");
		channels.add("01");
	}
	/**
	 * position is 1-based: 1 picks channel 02 with TITLES_GC, and 10 picks 01 with TITLES_CJ. Any
	 * value outside 1 to 10 throws. The tab field must already be set by setHeaderView.
	 */
	public void initTabMenu(int position){
		current_channel = channels.get(position-1);
		current_lanmu = titles.get(position-1);
		tab.removeAllTabs();
		tab.refreshDrawableState();
		if(adapterType == 2){
			tab.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorWhite));
		}
		for (int i = 0; i < current_lanmu.length; i++) {
			if(adapterType == 1){
				final TabLayout.Tab item = tab.newTab();
				item.setText(current_lanmu[i]);
				tab.addTab(item);
			}else{
				final TabLayout.Tab item2 = tab.newTab();
				item2.setText(current_lanmu[i]);
				// Adding at index i with setSelected false leaves no tab selected, whereas
				// addTab(item) selects the first tab added to an empty layout.
				tab.addTab(item2, i, false);
			}

		}

	}
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		super.onBindViewHolder(holder, position);

	}

	@Override
	protected void onBindViewHolderValue(RecyclerView.ViewHolder holder, int position) {


		if (holder instanceof NewsViewHolder) {
			initNews(holder, position);
		} else if (holder instanceof QuDingZhiViewHolder) {
			initDingZhiPinZhong(holder, position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		// 根据view type创建不同的ViewHolder
		RecyclerView.ViewHolder holder = null;

		if (viewType == NEWSFLAG) {
			View newsView = null;
			if(App.isPad()){
				newsView = LayoutInflater.from(context).inflate(R.layout.item_news_ipad, parent, false);

			}else{
				newsView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
			}
			holder = new NewsViewHolder(newsView);
		} else if (viewType == DINGZHIPINZHONGFLAG) {
			View quDingZhiView = LayoutInflater.from(context).inflate(R.layout.qudingzhi_list_item, parent, false);
			holder = new QuDingZhiViewHolder(quDingZhiView);
		} else {
			holder = super.onCreateViewHolder(parent, viewType);
		}

		return holder;
	}



	/**
	 * Maps the adapter position to a data index by subtracting newsStartPosition, which is 1 with
	 * a header. A failed cast or lookup is only printed, and the row keeps its old content.
	 */
	private void initNews(RecyclerView.ViewHolder holder, int position) {
		try {
			final News news = (News) datas.get(position - newsStartPosition);

			((NewsViewHolder) holder).container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					RxBus.getDefault().post(news);
				}
			});

			((NewsViewHolder) holder).date.setText(news.getNdate());
			((NewsViewHolder) holder).title.setText(news.getNtitle());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void initDingZhiPinZhong(RecyclerView.ViewHolder holder, int position) {

		// The title joins the channel name from Config.PINDAPMAP, the column and the zixun string
		// resource.
		QuDingZhiInfoList quDingZhiInfoList = (QuDingZhiInfoList) datas.get(position - newsStartPosition);
		((QuDingZhiViewHolder) holder).title.setText((String)Config.PINDAPMAP.get(quDingZhiInfoList.getPinDao())+quDingZhiInfoList.getNColumn()+mContext.getResources().getString(R.string.zixun));
		((QuDingZhiViewHolder) holder).subtitle.setVisibility(View.GONE);
	}






	@Override
	public int getItemCount() {

		// Counts data plus a footer, plus a header when isNeedHeader is set; 5 items with a header
		// give 7 rows, with news at positions 1 to 5. Null datas gives 0.
		int itemShowCount = 0;
		if (datas != null) {
			//显示的item个数需要加上最前面的和最后面的item
			if (isNeedHeader) {
				itemShowCount = 0 + datas.size() + 2;
				newsStartPosition = 1;
			} else {
				itemShowCount = 0 + datas.size() + 1;
				newsStartPosition = 0;
			}
		}
		return itemShowCount;
	}

	@Override
	protected int getItemViewTypeWithHeader(int position) {
		// Position 0 is the header (10000) and the last position is the footer (11111). Positions
		// in between take the row type chosen by adapterType.
		if (position == 0) {
			return 10000;
		} else if (position < getItemCount() - 1) {
			return adapterType==1?NEWSFLAG:DINGZHIPINZHONGFLAG;
		} else {
			return 11111;
		}
	}

	@Override
	protected int getItemViewTypeWithoutHeader(int position) {
		if (position < getItemCount() - 1) {
			return adapterType==1?NEWSFLAG:DINGZHIPINZHONGFLAG;
		} else {
			return 11111;
		}
	}

	/**
	 * Both selecting and reselecting a tab post the column. The indicator turns accent while a tab
	 * is selected and white once it is unselected.
	 */
	private void initTitleBar(final TabLayout tab ){
		tab.setTabMode(TabLayout.MODE_SCROLLABLE);//可左右滑動
		tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabReselected(TabLayout.Tab selectedTab) {
				setZiXunListenser(selectedTab);
				Log.e("zixunadapter", "选中的"+"postion:"+selectedTab.getPosition());
			}

			@Override
			public void onTabSelected(TabLayout.Tab selectedTab) {
				setZiXunListenser(selectedTab);
				tab.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorAccent));
				Log.e("zixunadapter", "选中的"+"postion:"+selectedTab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab selectedTab) {
				tab.setSelectedTabIndicatorColor(mContext.getResources().getColor(R.color.colorWhite));
			}
		});

	}

	
	/**
	 * Reads current_channel and current_lanmu, so the event reflects the channel last loaded by
	 * initTabMenu. The tab position indexes the title array.
	 */
	private void setZiXunListenser(final TabLayout.Tab tab){
		RxTitleBean titleBean = new RxTitleBean();
		titleBean.setChannelid(current_channel);
		titleBean.setColumnid(tab.getPosition());
		titleBean.setColumnName(current_lanmu[tab.getPosition()]);
		titleBean.setChannelName(Config.PINDAPMAP.get(current_channel));
		RxBus.getDefault().post(titleBean);
	}


	/**
	 * initTabMenu runs before the listeners are attached, so the first tab that type 1 selects
	 * automatically posts no event.
	 */
	@Override
	protected void setHeaderView(View headerView) {
		// header中显示资讯分类标签
		tab = ((TabLayout) headerView.findViewById(R.id.tab_menu_layout));
		tab.setVisibility(View.VISIBLE);
		if(adapterType == 1){
			headerView.findViewById(R.id.dingzhi_title).setVisibility(View.GONE);
		}else{
			headerView.findViewById(R.id.dingzhi_title).setVisibility(View.VISIBLE);
		}
		initTabMenu(1);
		initTitleBar(tab);
	}
}
