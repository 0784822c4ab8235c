/*
 * Shows steel and commodity market quotes as a channel menu, a grid of varieties and a grid of
 * markets, and in custom mode also lists the user's subscribed quotes and adds new ones.
 * onCreateView runs init, inittext and getPZResult in that order. getPZResult loads the varieties,
 * and when it completes it loads the markets: getSCResult for channels 1, 2, 6 and 10, or
 * getSCResult2 for the others. Picking a market either opens MaketListActivity or, when its
 * needSpread flag is "1", loads sub-cities into a dialog through getSCResult3. Handlers share
 * channelId, pz_id, pinZhongName, cityname and positionList, so each step reads what the step
 * before it left there.
 */
package cn.bravidor.handinfo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import cn.bravidor.handinfo.Activity.MaketListActivity;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MarketGridViewAdapter;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.adapter.QuDingZhiListViewAdapter;
import cn.bravidor.handinfo.adapter.ShiChangDialogAdapter;
import cn.bravidor.handinfo.adapter.XZPZ_GridViewAdapter;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.PinZhongResults;
import cn.bravidor.handinfo.bean.QuDingZhiHomePage;
import cn.bravidor.handinfo.bean.ShiChangResults;
import cn.bravidor.handinfo.bean.ShiChangResults2;
import cn.bravidor.handinfo.bean.ShiChangResults3;
import cn.bravidor.handinfo.bean.ShiChangS;
import cn.bravidor.handinfo.network.NetWork;
import cn.bravidor.handinfo.rxjava.RxBus;
import cn.bravidor.handinfo.tools.LoadingDialogUtil;
import cn.bravidor.handinfo.tools.NetWorkTools;
import cn.bravidor.handinfo.view.AdsView;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Runs in one of two modes taken from the MARKETTYPE argument. In browsing mode, confirming a
 * market opens MaketListActivity. In custom mode, confirming a market sends a subscription through
 * sendDingZhi.
 */
@Deprecated
public class MarketFragment extends BaseFragment {
	private static final String TAG = "MarketFragment";

	/**
	 * Bundle key read with getInt in onCreateView. A missing key reads as 0, which init treats
	 * like custom mode for the request types but dingZhiMaket does not.
	 */
	public static final String MARKETTYPE = "marketType";
	/**定制模式，设置为（MARKETTYPE，1）*/
	public static final int MARKETTYPE_DINGZHI = 1;
	/**非定制模式，设置为（MARKETTYPE，2）*/
	public static final int MARKETTYPE_NODINGZHI = 2;

	@BindView(R.id.convenientBanner)
	AdsView convenientBanner;
	@BindView(R.id.pz_gv)
	GridView xzpz_gv;
	@BindView(R.id.qbsc_gv)
	GridView xzsc_gv;
	@BindView(R.id.swipe_refresh_widget)
	SwipeRefreshLayout swipeRefreshWidget;
	@BindView(R.id.maket_hander_list)
	LinearLayout maketHanderList;
	@BindView(R.id.yidingzhi_listview)
	ListView yidingzhi_listview;
	@BindView(R.id.dinzhi_tv)
	TextView dinzhi_tv;
	@BindView(R.id.marker_menuviewpager)
	MenuViewPager markerMenuviewpager;

	/**
	 * 定制数量上限
	 */
	public static int sum = 10;

	/**
	 * 市场查询类型，非定制模块为2，定制模块为1
	 * 默认为2
	 */
	private static String sc_type = "2";

	/**
	 * 品种返回类型
	 * 非定制模块为2，定制模块为1
	 * 默认为2
	 */
	private static String maket_pz_type = "2";

	private Context mContext;

	/**
	 * 显示市场的Adapter
	 */
	private MarketGridViewAdapter mGVAdapter;

	private XZPZ_GridViewAdapter xzpz_adapter;
	private QuDingZhiListViewAdapter qdz_listview_adapter;
	private LoadingDialogUtil loadingDialogUtil;

	/**
	 * 频道id
	 */
	private String channelId = "1";
	/**
	 * 品种id
	 */
	private String pz_id = "0";

	/**
	 * 城市名
	 */
	private String cityname;

	private FragmentManager fm;
	/**
	 * Maps variety id to variety name. The click handler scans its values to recover an id from a
	 * name.
	 */
	private Map<String, String> pzMap;
	/**
	 * A single list reused to mark the selection in the variety grid, the market grid and the
	 * dialog grid. Each click clears it and adds only the tapped index.
	 */
	private List<Integer> positionList;
	/**
	 * Market names from getSCResult. Index i matches index i of scResult and scMap and the
	 * position in the market grid.
	 */
	private List<String> sclist;
	private List<String> pzlist;
	/**
	 * 一般的市场城市列表
	 */
	private List<String> sclist2;

	/**
	 * 城市选择框中的城市列表
	 */
	private List<String> sclist3;
	/**
	 * 市场列表
	 */
	private List<ShiChangS> scResult;

	private QuDingZhiHomePage maket_dingzhi_list;

	/**
	 * 各市场的needSpread标记
	 */
	private List<String> scMap;

	/**
	 * Number of quotes already subscribed. getQuDingZhi_Maket sets it and caps it at 10, and each
	 * add attempt increments it before the check against sum.
	 */
	private int maker_list_size;

	/**报价模块，1为定制模块，2为非定制模块*/
	private int MAKET_TYPE = MARKETTYPE_NODINGZHI;
	/**
	 * Obtained in inittext and reconfigured by every showDialog call. onStop cancels it.
	 */
	private NiftyDialogBuilder dialogBuilder;

	/**中间接收的dialog的gridview*/
	GridView dialog_gv;
	/**城市选择框的Adapter*/
	private ShiChangDialogAdapter shiChangDialogAdapter;
	/**频道名*/
	private String pinDaoName = "钢材频道";
	/**品种名*/
	private String pinZhongName;

	private PinZhongResults pinZhongResults;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Views must be bound before init and initMenu touch them, and MAKET_TYPE must be read
		// before init branches on it. The arguments bundle has to be set, because getArguments is
		// dereferenced directly.
		final View view = inflater.inflate(R.layout.fragment_market, null);
		ButterKnife.bind(this, view);
		MAKET_TYPE = getArguments().getInt(MARKETTYPE);
		WindowManager m = getActivity().getWindowManager();
		// On a pad, the banner's minimum height is a sixth of the display height and both grids
		// use 6 columns.
		if (App.isPad()) {
			convenientBanner.setMinimumHeight(m.getDefaultDisplay().getHeight() / 6);
			xzpz_gv.setNumColumns(6);
			xzsc_gv.setNumColumns(6);
		}

		init();
		inittext(view);
		getPZResult();
		return view;
	}

	private void init() {
		//获取广告
		if (MAKET_TYPE == MARKETTYPE_NODINGZHI) {
			// Only browsing mode loads the ad banner. Browsing sends type "2" in both the variety
			// and market requests, and any other mode sends "1".
			convenientBanner.getAdPic("3", "0");
			maket_pz_type = "2";
			sc_type = "2";
		} else {
			maket_pz_type = "1";
			sc_type = "1";
		}

		initRefresh();
		initMenu();

		fm = getFragmentManager();
		positionList = new ArrayList<>();
		// Tapping a variety makes it the current one: it updates the highlight, resolves the
		// variety id, and for channels whose market list depends on the variety, reloads the
		// markets.
		xzpz_gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				pinZhongName = pzlist.get(position);
				if (positionList != null)
					positionList.clear();
				positionList.add(position);
				xzpz_adapter.setPostion(positionList);
				xzpz_adapter.notifyDataSetInvalidated();
				Toast.makeText(mContext, "选择品种后，请选择市场再查看行情", Toast.LENGTH_SHORT).show();

				// Reverse lookup from the tapped name to its id. If two ids share a name, the one
				// the HashMap iterates last wins, and if no name matches, pz_id keeps its old
				// value.
				Iterator itr = pzMap.entrySet().iterator();
				Map.Entry entry;
				while (itr.hasNext()) {
					entry = (Map.Entry) itr.next();
					if (((String) entry.getValue()).equals(pzlist.get(position)))
						pz_id = (String) entry.getKey();
				}

				// Channels 1, 2, 6 and 10 keep the market list from getSCResult, which does not
				// depend on the variety, so they only clear cityname in custom mode. The remaining
				// listed channels reload markets for the new variety through getSCResult2.
				switch (Integer.parseInt(channelId)) {
					case 1:
						if (MAKET_TYPE == MARKETTYPE_DINGZHI)
							cityname = null;
						break;
					case 2:
						if (MAKET_TYPE == MARKETTYPE_DINGZHI)
							cityname = null;
						break;
					case 3:
						getSCResult2(pz_id);
						break;
					case 4:
						getSCResult2(pz_id);
						break;
					case 5:
						getSCResult2(pz_id);
						break;
					case 6:
						if (MAKET_TYPE == MARKETTYPE_DINGZHI)
							cityname = null;
						break;
					case 7:
						getSCResult2(pz_id);
						break;
					case 8:
						getSCResult2(pz_id);
						break;
					case 9:
						getSCResult2(pz_id);
						break;
					case 10:
						if (MAKET_TYPE == MARKETTYPE_DINGZHI)
							cityname = null;
						break;
				}
			}
		});

		xzsc_gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (positionList != null)
					positionList.clear();
				positionList.add(position);
				mGVAdapter.setPostion(positionList);
				mGVAdapter.notifyDataSetChanged();

				// For channels 1, 2, 6 and 10 the grid was filled from sclist and scResult, while
				// other channels filled it from sclist2, so the position indexes different lists.
				if (channelId.equals("1") || channelId.equals("2") || channelId.equals("6") || channelId.equals("10")) {
					// A needSpread flag of "0" uses the market as it is, and "1" asks for its
					// sub-cities. Any other value makes the tap only move the highlight.
					if (scResult.get(position).getNeedSpread().equals("0")) {
						if (MAKET_TYPE == MARKETTYPE_NODINGZHI) {
							Intent intent = new Intent();
							intent.putExtra("ChannelId", channelId);
							intent.putExtra("Cityname", sclist.get(position));
							intent.putExtra("PinZhongId", pz_id);
							intent.putExtra("pinZhongName", pinZhongName);
							intent.putExtra("pinDaoName", pinDaoName);
							intent.setClass(mContext, MaketListActivity.class);
							mContext.startActivity(intent);
						} else if (MAKET_TYPE == MARKETTYPE_DINGZHI) {
						   cityname = scResult.get(position).getName();
						}
					} else if (scResult.get(position).getNeedSpread().equals("1")) {
						// The market's name is passed as the cityid argument. getSCResult3 opens
						// the dialog and starts the request, showDialog sets up its title, buttons
						// and grid, and addMaketSCS3 runs showDialog again once the cities arrive.
						getSCResult3(sclist.get(position));
						showDialog();
					}
				} else {
					if (MAKET_TYPE == MARKETTYPE_NODINGZHI) {
						Intent intent = new Intent();
						intent.putExtra("ChannelId", channelId);
						intent.putExtra("Cityname", sclist2.get(position));
						intent.putExtra("PinZhongId", pz_id);
						intent.putExtra("pinZhongName", pinZhongName);
						intent.putExtra("pinDaoName", pinDaoName);
						intent.setClass(mContext, MaketListActivity.class);
						mContext.startActivity(intent);
					} else if (MAKET_TYPE == MARKETTYPE_DINGZHI) {
						// Custom mode confirms before subscribing to the tapped market and the
						// current variety.
						cityname = sclist2.get(position);
						androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext);
						builder.setTitle(title);
						builder.setMessage("您是否定制" + cityname + "市场" + pinZhongName + "价格行情");
						builder.setPositiveButton(getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (cityname == null) {
											Toast.makeText(mContext, "请先选择市场后，再添加定制", Toast.LENGTH_SHORT).show();
										} else {
											if (cityname != null) {
												// The count goes up before the check. For example, a
												// count of 9 becomes 10 and the request is sent,
												// while a count of 10 becomes 11 and only the toast
												// shows. After a send, getQuDingZhi_Maket reloads
												// the real count.
												maker_list_size++;
												if (maker_list_size <= sum)
													try {
														sendDingZhi("1", cityname, pz_id);
													} catch (JSONException e) {
														e.printStackTrace();
													}
												else if (maker_list_size > 10)
													Toast.makeText(mContext, "您的行情定制已经超过十条，请删除部分行情再定制"
															, Toast.LENGTH_SHORT).show();
											}
										}
									}
								});

						builder.setNegativeButton(getResources().getString(R.string.cancel), null);
						builder.show();
					}
				}
			}
		});
	}

	/**
	 * 初始化控件数据
	 */
	private void inittext(View view) {
		// Uses mContext, which onAttach stored before onCreateView runs.
		dialogBuilder = NiftyDialogBuilder.getInstance(mContext);
		dingZhiMaket();
	}

	/**
	 * 定制模块时获取已定制的行情并显示
	 */
	private void dingZhiMaket() {
		// Only custom mode fetches the subscribed list and shows its label and list view.
		if (MAKET_TYPE == MARKETTYPE_DINGZHI) {
			getQuDingZhi_Maket();
			dinzhi_tv.setVisibility(View.VISIBLE);
			yidingzhi_listview.setVisibility(View.VISIBLE);
		}
	}

	private void getPZResult() {
		// A new loading dialog is shown for each call. It is closed by the market request's onNext
		// or by any onError along the chain.
		loadingDialogUtil = LoadingDialogUtil.newInstance();
		loadingDialogUtil.initShowDialog(mContext);

		netUnsubscribe();
		netSubscription = NetWork.getMaketListAPI(mContext).getMaketPZList(paramFactory.createGetPinZhongs(channelId, maket_pz_type))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber<PinZhongResults>() {
					@Override
					public void onCompleted() {
						// Markets are requested only after the varieties are stored, because
						// getSCResult2 reads the first variety's id from pinZhongResults. That
						// branch assumes at least one variety came back.
						if (channelId.equals("1") || channelId.equals("2") || channelId.equals("6") || channelId.equals("10"))
							getSCResult();
						else
							getSCResult2(pinZhongResults.pinZhongs.get(0).getId());
						Log.e("TAG", "成功");
					}

					@Override
					public void onError(Throwable e) {
						loadingDialogUtil.cancelDialog();
						Toast.makeText(mContext, "加载失败，请重试", Toast.LENGTH_SHORT).show();
						NetWorkTools.NetException(mContext, e, getView());
						Log.e("TAG", e.getMessage());
					}

					@Override
					public void onNext(PinZhongResults result) {
						pinZhongResults = result;
						addMaketPZS(result);
					}
				});
	}

	/**
	 * 得到定制精彩首页信息
	 */
	private void getQuDingZhi_Maket() {
		// onNext installs the list and sizes the ListView to fit all rows. onCompleted then
		// derives the subscription count from the same result.
		netUnsubscribe();
		addSubscription(NetWork.getisDinzhi(mContext).getQuDingZhiMaket(paramFactory.createDingZhiMaket())
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber<QuDingZhiHomePage>() {
					@Override
					public void onCompleted() {
						// A missing list counts as 0, otherwise its size is used, capped at 10.
						// For example, 12 entries give a count of 10.
						if (maket_dingzhi_list.getMaket == null)
							maker_list_size = 0;
						else
							maker_list_size = maket_dingzhi_list.getMaket.size();

						if (maker_list_size >= sum)
							maker_list_size = 10;
						Log.e("TAG", "成功");
					}

					@Override
					public void onError(Throwable e) {
						NetWorkTools.NetException(mContext, e, getView());
						Log.e("TAG", e.getMessage());
					}

					@Override
					public void onNext(QuDingZhiHomePage results) {
						maket_dingzhi_list = results;
						qdz_listview_adapter = new QuDingZhiListViewAdapter(mContext, results.getMaket);
						yidingzhi_listview.setAdapter(qdz_listview_adapter);
						setListViewHeightBasedOnChildren(yidingzhi_listview);
						qdz_listview_adapter.notifyDataSetChanged();
					}
				}));
	}

	/**
	 * A response without varieties returns early and leaves the previous grid and lists in place.
	 */
	private void addMaketPZS(PinZhongResults pz) {
		if (pz.pinZhongs == null)
			return;
		pzMap = new HashMap<String, String>();
		pzlist = new ArrayList<String>();
		for (int i = 0; i < pz.pinZhongs.size(); i++) {
			pzlist.add(pz.pinZhongs.get(i).getName());
			pzMap.put(pz.pinZhongs.get(i).getId(), pz.pinZhongs.get(i).getName());
		}
		if (pzlist != null) {
			xzpz_adapter = new XZPZ_GridViewAdapter(mContext, pzlist, 4);
			// The first variety becomes the current one and is highlighted, so markets can be
			// opened without tapping a variety.
			pinZhongName = pzlist.get(0);
			pz_id = pz.pinZhongs.get(0).getId();
			xzpz_gv.setAdapter(xzpz_adapter);

			if (positionList != null)
				positionList.clear();
			positionList.add(0);
			xzpz_adapter.setPostion(positionList);
			xzpz_adapter.clearMaxHeight();
			xzpz_adapter.notifyDataSetChanged();
		}
	}

	private void getSCResult() {
		netUnsubscribe();
		// Sends the channel, sc_type and an empty third parameter. onNext fills the market grid
		// and closes the loading dialog.
		netSubscription = NetWork.getMaketSCListAPI(mContext).getMaketSCList(paramFactory.createGetCitys1(channelId, sc_type, ""))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber<ShiChangResults>() {
					@Override
					public void onCompleted() {
						Log.e("TAG", "成功");
					}

					@Override
					public void onError(Throwable e) {
						loadingDialogUtil.cancelDialog();
						Toast.makeText(mContext, "加载失败请重试", Toast.LENGTH_SHORT).show();
						NetWorkTools.NetException(mContext, e, getView());
						Log.e("TAG", e.getMessage());
					}

					@Override
					public void onNext(ShiChangResults sc) {
						addMaketSCS(sc);
						loadingDialogUtil.cancelDialog();
					}
				});
	}

	/**
	 * Builds three lists indexed by grid position: names in sclist, needSpread flags in scMap, and
	 * the full entries in scResult, which the market click handler reads by the same index.
	 */
	private void addMaketSCS(ShiChangResults sc) {
		scMap = new ArrayList<String>();
		sclist = new ArrayList<String>();
		scResult = sc.shiChangSList;
		for (int i = 0; i < sc.shiChangSList.size(); i++) {
			sclist.add(sc.shiChangSList.get(i).getName());
			scMap.add(sc.shiChangSList.get(i).getNeedSpread());
		}
		Log.e("sc=", sclist.toString());
		mGVAdapter = new MarketGridViewAdapter(mContext, sclist, 5);
		xzsc_gv.setAdapter(mGVAdapter);

		mGVAdapter.clearMaxHeight();
		mGVAdapter.notifyDataSetChanged();
	}

	private void getSCResult2(String pinzhongID) {
		netUnsubscribe();
		// Requests the markets for one variety, with a fixed "2" as the third parameter. In custom
		// mode the first market name is taken as cityname so it can be confirmed at once.
		netSubscription = NetWork.getMaketSCListAPI2(mContext).getMaketSCList2(paramFactory.createGetCitys2(channelId, pinzhongID, "2"))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber<ShiChangResults2>() {
					@Override
					public void onCompleted() {
						Log.e("TAG", "成功");
					}

					@Override
					public void onError(Throwable e) {
						loadingDialogUtil.cancelDialog();
						NetWorkTools.NetException(mContext, e, getView());
						Toast.makeText(mContext, "加载失败，请重试", Toast.LENGTH_SHORT).show();
						Log.e("TAG", e.getMessage());
					}

					@Override
					public void onNext(ShiChangResults2 sc2) {
						if (MAKET_TYPE == MarketFragment.MARKETTYPE_DINGZHI)
							cityname = sc2.shiChangNameList2.getName().get(0);
						addMaketSCS2(sc2);
						loadingDialogUtil.cancelDialog();
					}
				});
	}

	/**
	 * Replaces mGVAdapter with one over sclist2. For channels other than 1, 2, 6 and 10, the
	 * market click handler reads this list.
	 */
	private void addMaketSCS2(ShiChangResults2 sc) {
		sclist2 = new ArrayList<>();
		sclist2.addAll(sc.shiChangNameList2.getName());

		mGVAdapter = new MarketGridViewAdapter(mContext, sclist2, 5);
		xzsc_gv.setAdapter(mGVAdapter);

		mGVAdapter.clearMaxHeight();
		mGVAdapter.notifyDataSetChanged();
	}

	private void getSCResult3(String cityid) {
		// The dialog is shown before the request and filled when the response arrives. onError
		// does not close it.
		dialogBuilder.show();
		netUnsubscribe();
		netSubscription = NetWork.getMaketSCListAPI3(mContext).getMaketSCList3(paramFactory.createGetCitys3(null, channelId, cityid))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber<ShiChangResults3>() {
					@Override
					public void onCompleted() {
						Log.e("TAG", "成功");
					}

					@Override
					public void onError(Throwable e) {
						NetWorkTools.NetException(mContext, e, getView());
						Log.e("TAG", e.getMessage());
					}

					@Override
					public void onNext(ShiChangResults3 sc3) {
						if (MAKET_TYPE == MarketFragment.MARKETTYPE_DINGZHI)
							cityname = sc3.shiChangNameList3.getName().get(0);
						addMaketSCS3(sc3);
					}
				});
	}

	/**
	 * showDialog runs first so that dialog_gv is bound before the adapter is set.
	 */
	private void addMaketSCS3(ShiChangResults3 sc) {
		showDialog();
		sclist3 = new ArrayList<>();
		sclist3.addAll(sc.shiChangNameList3.getName());
		// The first city is preselected in both modes, so confirming without a tap uses it.
		cityname = sclist3.get(0);
		shiChangDialogAdapter = new ShiChangDialogAdapter(mContext, 5);
		dialog_gv.setAdapter(shiChangDialogAdapter);
		shiChangDialogAdapter.setData(sclist3);

		if (positionList != null)
			positionList.clear();
		positionList.add(0);
		shiChangDialogAdapter.setPostion(positionList);
		shiChangDialogAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化菜单栏
	 */
	private void initMenu() {
		// Entries carry positions 1 to 11. Pads and phones pass different layout counts to
		// getViews.
		List<MenuBean> menuBeanList = new ArrayList<>();
		menuBeanList.add(new MenuBean(mContext.getString(R.string.gangcai), R.drawable.ic_menu_gangcai, 1));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.tegang), R.drawable.ic_menu_tegang, 2));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.buxiu), R.drawable.ic_menu_buxiu, 3));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.luliao), R.drawable.ic_menu_luliao, 4));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.tiekuang), R.drawable.ic_menu_tiekuang, 5));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.meijiao), R.drawable.ic_menu_meijiao, 6));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.tiehejin), R.drawable.ic_menu_tiehejin, 7));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.youse), R.drawable.ic_menu_youse, 8));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.huagong), R.drawable.ic_menu_huagong, 9));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.shuini), R.drawable.ic_menu_shuini, 10));
		menuBeanList.add(new MenuBean(mContext.getResources().getString(R.string.xinnengyuan), R.drawable.ic_menu_xinnengyuan, 11));

		List<View> viewList;
		if (App.isPad()) {
			viewList = new MenuView(mContext).isNeedChangeBg(true).getViews(menuBeanList, 11, 1, markerMenuviewpager);
		} else {
			viewList = new MenuView(mContext).isNeedChangeBg(true).getViews(menuBeanList, 6, 2, markerMenuviewpager);
		}
		markerMenuviewpager.setAdapter(new MenuPagerAdapter(mContext, viewList));
	}

	/**
	 * 设置刷新
	 */
	private void initRefresh() {
		// The spinner stops at once. The reload goes through getPZResult, which also reloads the
		// markets, and browsing mode refreshes the ads too.
		swipeRefreshWidget.setColorSchemeColors(Color.RED);
		swipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				swipeRefreshWidget.setRefreshing(false);
				getPZResult();
				if (MAKET_TYPE == MARKETTYPE_NODINGZHI)
					convenientBanner.getAdPic("3", "0");
			}
		});
	}

	/**
	 * 事件总线
	 */
	private rx.Subscription eventBusSubscription;

	@Override
	public void onStart() {
		super.onStart();
		initEventBus();
	}

	private void initEventBus() {
		addSubscription(eventBusSubscription = RxBus.getDefault()
				.toObservable(Object.class)
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object ob) {
						// Ignores every event type except MenuBean, whose position selects the
						// channel.
						if (ob instanceof MenuBean) {
							MenuBean menuBean = (MenuBean) ob;
							initTabMenu(menuBean.getPoistion());
						}
					}
				}));
	}

	/**
	 * Switches to channels 1 to 10 and reloads the varieties. A position with no case, such as 11,
	 * changes nothing. In custom mode, channels 1, 2, 6 and 10 clear cityname, and the other
	 * channels get it set again by getSCResult2.
	 */
	private void initTabMenu(int menuID) {
		switch (menuID) {
			case 1:
				channelId = "1";
				pinDaoName = "钢材频道";
				if (MAKET_TYPE == MARKETTYPE_DINGZHI)
					cityname = null;
				getPZResult();
				break;
			case 2:
				channelId = "2";
				pinDaoName = "特钢频道";
				if (MAKET_TYPE == MARKETTYPE_DINGZHI)
					cityname = null;
				getPZResult();
				break;
			case 3:
				channelId = "3";
				pinDaoName = "不锈频道";
				getPZResult();
				break;
			case 4:
				channelId = "4";
				pinDaoName = "炉料频道";
				getPZResult();
				break;
			case 5:
				channelId = "5";
				pinDaoName = "铁矿频道";
				getPZResult();
				break;
			case 6:
				channelId = "6";
				pinDaoName = "煤焦频道";
				if (MAKET_TYPE == MARKETTYPE_DINGZHI)
					cityname = null;
				getPZResult();
				break;
			case 7:
				channelId = "7";
				pinDaoName = "铁合金频道";
				getPZResult();
				break;
			case 8:
				channelId = "8";
				pinDaoName = "有色频道";
				getPZResult();
				break;
			case 9:
				channelId = "9";
				pinDaoName = "化工频道";
				getPZResult();
				break;
			case 10:
				channelId = "10";
				pinDaoName = "水泥频道";
				if (MAKET_TYPE == MARKETTYPE_DINGZHI)
					cityname = null;
				getPZResult();
				break;
		}
	}

	/**
	 * 配置ListView高度
	 *
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int listViewHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// Passing 0 for both specs measures each row unconstrained, so it reports its natural
			// height.
			listItem.measure(0, 0);
			listViewHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = listViewHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for the toasts, adapters, dialogs and intents, all of which run after attachment.
		mContext = activity;
	}

	@Override
	public void onStop() {
		super.onStop();
		// loadingDialogUtil is created by getPZResult, which onCreateView always calls, and
		// dialogBuilder is obtained in inittext.
		dialogBuilder.cancel();
		loadingDialogUtil.cancelDialog();

		if (!eventBusSubscription.isUnsubscribed())
			eventBusSubscription.unsubscribe();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e("MarketFragment", "onDestroyView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("MarketFragment", "onDestroy");
	}

	@Override
	public void onResume() {
		super.onResume();
		// In custom mode, puts the title into a TextView that must exist in the host activity's
		// layout as R.id.titleName.
		if (MAKET_TYPE == MarketFragment.MARKETTYPE_DINGZHI) {
			TextView titleName = (TextView) getActivity().findViewById(R.id.titleName);
			titleName.setText(getResources().getString(R.string.hangqing)
					+ getResources().getString(R.string.dingzhi));
		}
	}

	/**
	 * 显示城市市场的dialog
	 */
	private void showDialog() {
		// Reapplies every setting each time because dialogBuilder is obtained with getInstance and
		// reused.
		String title;
		if (MAKET_TYPE == MarketFragment.MARKETTYPE_DINGZHI)
			title = "选择定制城市";
		else
			title = "选择城市";
		dialogBuilder.withTitle(title);
		dialogBuilder.withTitleColor("#FFFFFF");
		dialogBuilder.withDividerColor("#FFFFFF");
		dialogBuilder.withMessage(null);
		dialogBuilder.withMessageColor("#FFFFFF");
		dialogBuilder.withDialogColor("#000000");
		dialogBuilder.withIcon(getResources().getDrawable(R.drawable.logo));
		dialogBuilder.withDuration(700);
		dialogBuilder.withButton1Text("取消");
		dialogBuilder.withButton2Text("确认");
		dialogBuilder.isCancelableOnTouchOutside(true);
		dialogBuilder.setCustomView(R.layout.maket_sc_gridview_dialog, mContext);

		// Cancelling clears the chosen city, so the custom-mode confirm step sees no selection.
		dialogBuilder.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
				cityname = null;
			}
		});
		dialogBuilder.setButton2Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Browsing mode opens the quote list for the chosen city. Custom mode applies the
				// same null check and limit as the confirmation dialog in the market click
				// handler, then closes the dialog.
				if (MAKET_TYPE == MarketFragment.MARKETTYPE_NODINGZHI) {
					Intent intent = new Intent();
					intent.putExtra("ChannelId", channelId);
					intent.putExtra("Cityname", cityname);
					intent.putExtra("PinZhongId", pz_id);
					intent.putExtra("pinZhongName", pinZhongName);
					intent.putExtra("pinDaoName", pinDaoName);
					intent.setClass(mContext, MaketListActivity.class);
					mContext.startActivity(intent);
				} else if (MAKET_TYPE == MarketFragment.MARKETTYPE_DINGZHI) {
					if (cityname == null) {
						Toast.makeText(mContext,
								"请先选择城市后，再添加定制", Toast.LENGTH_SHORT).show();
					} else {
						if (cityname != null) {
							maker_list_size++;
							if (maker_list_size <= sum)
								try {
									sendDingZhi("1", cityname, pz_id);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							else if (maker_list_size > 10)
								Toast.makeText(mContext, "您的行情定制已经超过十条，请删除部分行情再定制", Toast.LENGTH_SHORT).show();
						}
					}
					dialogBuilder.cancel();
				}
			}
		});

		dialog_gv = (GridView) dialogBuilder.findViewById(R.id.dialog_gv);
		dialog_gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Tapping a city in the dialog makes it the current cityname and moves the
				// highlight to it.
				cityname = sclist3.get(position);
				if (positionList != null)
					positionList.clear();
				positionList.add(position);
				shiChangDialogAdapter.setPostion(positionList);
				shiChangDialogAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 添加定制
	 *
	 * @param addType            类型
	 * @param addSellmarketCity1 城市名
	 * @param addVarietyId       品种id
	 * @throws JSONException
	 */
	public void sendDingZhi(String addType, final String addSellmarketCity1, String addVarietyId) throws JSONException {
		// Sends the type, city, variety, current channelId and an empty last parameter. onNext
		// shows the server's message. onCompleted clears cityname and reloads the subscribed list,
		// which also resets maker_list_size.
		netUnsubscribe();
		netSubscription = NetWork.getisDinzhi(mContext).getDingZhi(paramFactory.createDingZhi(addType, addSellmarketCity1, addVarietyId, channelId, ""))
				.subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Subscriber<BaseResults>() {
					@Override
					public void onCompleted() {
						if (qdz_listview_adapter != null)
							qdz_listview_adapter.notifyDataSetChanged();
						cityname = null;
						getQuDingZhi_Maket();
						Log.e("TAG", "成功");
					}

					@Override
					public void onError(Throwable e) {
						NetWorkTools.NetException(mContext, e, getView());
						Log.e("TAG2222", e.getMessage());
					}

					@Override
					public void onNext(BaseResults result) {
						Toast.makeText(mContext, result.getMessage(), Toast.LENGTH_SHORT).show();
					}
				});
	}
}
