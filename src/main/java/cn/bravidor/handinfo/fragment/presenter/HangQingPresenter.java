package cn.bravidor.handinfo.fragment.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import c.d.a.a.a.c_2;

import cn.bravidor.handinfo.Activity.V21.NewMarketActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.adapter.iterate.AdapterHangQing;
import cn.bravidor.handinfo.adapter.iterate.GridAdapter;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.PinZhongResults;
import cn.bravidor.handinfo.bean.PinZhongS;
import cn.bravidor.handinfo.bean.QuDingZhiHomePage;
import cn.bravidor.handinfo.bean.QuDingZhiMakets;
import cn.bravidor.handinfo.bean.ShiChangResults;
import cn.bravidor.handinfo.bean.ShiChangResults2;
import cn.bravidor.handinfo.bean.ShiChangResults3;
import cn.bravidor.handinfo.bean.ShiChangS;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.DingZhiApi;
import cn.bravidor.handinfo.network.api.MaketListAPI;
import cn.bravidor.handinfo.network.api.MaketSCListApi;
import cn.bravidor.handinfo.network.api.MaketSCListApi2;
import cn.bravidor.handinfo.network.api.MaketSCListApi3;
import cn.bravidor.handinfo.tools.ToastUtil;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.trello.rxlifecycle.components.support.a_2;

import g.d_2;

import h.a.c.b.b_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Retrofit;

public class HangQingPresenter extends BasePresenter {

	private OnDataLoadCompleteListenser listenser;

	/**
	 * Stays -1 until setType is called, and it is sent as a string with every list request. 1
	 * switches selections to custom mode and 2 enables the ad refresh.
	 */
	private int type = -1;

	/**
	 * Reloads the current channel and asks for the ad refresh as well.
	 */
	public void onFreshData() throws JSONException {
		getPingZhong(ChannelId, true);
	}

	public interface OnDataLoadCompleteListenser {

		void loadPinZhong(List<PinZhongS> pinZhongS);

		void loadCity(List<String> cities, List<String> isimports);

		void loadArea(List<ShiChangS> shiChangS);

		void loadCustomMarket(List<QuDingZhiMakets.CityPinZhongIDsBean> autoRefreshShiChangList);

		void loadDataError();
	}

	public void setOnDataLoadCompleteListenser(OnDataLoadCompleteListenser listenser){
		this.listenser=listenser;
	}

	public HangQingPresenter(a_2 rxFragment) {
		super(rxFragment);
	}

	@Override
	public void setMenuValue(final MenuViewPager viewPager) {
		List<MenuBean> menuBeans = new ArrayList<>();
		// The third argument comes back from getPoistion in onMenuClick and is used as the channel
		// id, so 1 to 11 must stay in step with the ids tested in getPingZhong and setMarket.
		MenuBean classBean = new MenuBean(mContext.getString(R.string.gangcai),R.drawable.ic_menu_gangcai, 1);
		menuBeans.add(classBean);
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.tegang),R.drawable.ic_menu_tegang, 2));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.buxiu),R.drawable.ic_menu_buxiu, 3));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.luliao),R.drawable.ic_menu_luliao, 4));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.tiekuang),R.drawable.ic_menu_tiekuang, 5));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.meijiao),R.drawable.ic_menu_meijiao, 6));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.tiehejin),R.drawable.ic_menu_tiehejin, 7));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.youse),R.drawable.ic_menu_youse, 8));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.huagong),R.drawable.ic_menu_huagong, 9));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.shuini),R.drawable.ic_menu_shuini, 10));
		menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.xinnengyuan),R.drawable.ic_menu_xinnengyuan, 11));

		MenuView menuView = new MenuView(mContext);
		menuView.setOnMenuItemClickListenser(this);
		// 此处需注意；是否需要改变背景的设置方法
		menuView.isNeedChangeBg(true);

		// Pads get the whole list in one row set, and phones get 6 items with 2, giving two pages
		// for the 11 items.
		List<View> views = App.isPad() ?
				menuView.getViews(menuBeans, menuBeans.size(), 1, viewPager)
				: menuView.getViews(menuBeans, 6, 2, viewPager);//获得每一页的菜单项
		viewPager.setAdapter(new MenuPagerAdapter(mContext, views));//装入viewPager容器中

	}

	@Override
	public void onMenuClick(MenuBean menuBean) {
		try {
			// The static selection is cleared so that the new channel's pinzhong list starts with
			// nothing selected.
			AdapterHangQing.select_pz_position = -1;
			pinDaoName = menuBean.getTitleName() + "频道";
			getPingZhong(menuBean.getPoistion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Default 1 matches the default pinDaoName and the first menu item.
	 */
	private int ChannelId = 1;

	public int getChannelId() {
		return ChannelId;
	}

	public void getPingZhong(int channelId, final boolean isRefreshAds) throws JSONException {
		// Stored before the request is sent, so setMarket and leave2MarketActivity see the new
		// channel even if the response never arrives.
		ChannelId = channelId;
		h.a.c.d.a_2<PinZhongResults> subscriber = new h.a.c.d.a_2<PinZhongResults>() {
			@Override
			public void c(Throwable e) {
				super.c(e);
				listenser.loadDataError();
			}

			@Override
			public void d(PinZhongResults results) {
				listenser.loadPinZhong(results.pinZhongs);

				try {
					// Channels 1, 2, 4, 5, 6 and 10 load an area list. Every other channel loads a
					// city list keyed by the first returned pinzhong, so the two branches in
					// setMarket must list the same ids.
					if (channelId == 1//钢材
							|| channelId == 2//特钢
							|| channelId == 6//煤焦
							|| channelId == 10//水泥
							|| channelId == 5//铁矿
							|| channelId == 4) {//炉料
						getArea(channelId,null);
					} else {
						getCity(channelId,results.pinZhongs.get(0).getId());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void b() {
				super.b();
				// Ads reload only when type is 2 and the call came from onFreshData. Menu clicks
				// pass false.
				if (isRefreshAds&&type== 2){
					try {
						getAdsData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		h.a.c.a_2 apiLoader = new h.a.c.a_2(subscriber, mFragment);
		b_2 apiRequest = new b_2() {
			@Override
			public d_2<PinZhongResults> getObservable(Retrofit retrofit)  throws JSONException{
				return retrofit.create(MaketListAPI.class).getMaketPZList(ParamFactory.createFratory().createGetPinZhongs(channelId + "",type + ""));
			}
		};
		apiRequest.setBaseUrl(ProjectConfig.BASEURL);
		apiRequest.setShwoPd(true);
		apiLoader.d(apiRequest);
	}

	private void getPingZhong(int channelId) throws JSONException {
		getPingZhong(channelId, false);
	}

	/**
	 * City names and their isimport flags are passed to the listener as two parallel lists.
	 */
	public void getCity(final int channelId, final String pinzhongId) throws JSONException {
		h.a.c.d.a_2<ShiChangResults2> subscriber = new h.a.c.d.a_2<ShiChangResults2>() {
			@Override
			public void c(Throwable e) {
				super.c(e);
				listenser.loadDataError();
			}

			@Override
			public void d(ShiChangResults2 results) {
				Log.e("数据:", results.shiChangNameList2.toString());
				listenser.loadCity(results.shiChangNameList2.getName(),results.shiChangNameList2.getIsimport());
			}
		};
		h.a.c.a_2 apiLoader = new h.a.c.a_2(subscriber, mFragment);
		cityApi = new b_2() {
			@Override
			public d_2<ShiChangResults2> getObservable(Retrofit retrofit)  throws JSONException{
				return retrofit.create(MaketSCListApi2.class).getMaketSCList2(ParamFactory.createFratory().createGetCitys2(channelId + "", pinzhongId, type + ""));
			}
		};
		cityApi.setBaseUrl(ProjectConfig.BASEURL);
		apiLoader.d(cityApi);
	}

	/**
	 * Kept between calls. getArea with a null pinzhong reuses the last id, and the id stays empty
	 * until one is passed.
	 */
	private String mj_pz_id = "";

	/**
	 * The area request sends channel, type and the remembered pinzhong id.
	 */
	public void getArea(final int channelId,PinZhongS pingzhong) throws JSONException {
		if (pingzhong!=null) {
			mj_pz_id = pingzhong.getId();
		}
		h.a.c.d.a_2<ShiChangResults> subscriber = new h.a.c.d.a_2<ShiChangResults>() {
			@Override
			public void c(Throwable e) {
				super.c(e);
				listenser.loadDataError();
			}

			@Override
			public void d(ShiChangResults results) {
				Log.e("数据:", results.shiChangSList.toString());
				listenser.loadArea(results.shiChangSList);

				// In custom mode the saved custom markets are reloaded after the areas, which
				// keeps customHangQingCount current for the limit check.
				if (type == 1){
					try {
						getCustomHangQing();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		};
		areaApi = new b_2() {
			@Override
			public d_2<ShiChangResults> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(MaketSCListApi.class).getMaketSCList(ParamFactory.createFratory().createGetCitys1(channelId + "",type+"",mj_pz_id));
			}
		};
		areaApi.setBaseUrl(ProjectConfig.BASEURL);
		new h.a.c.a_2(subscriber, mFragment).d(areaApi);
	}

	private b_2 areaApi;
	private b_2 cityApi;
	private b_2 subCityApi;

	private View tmpView;
	private GridView dialog_gv;
	private int customHangQingCount=0;
	private c_2 dialogBuilder;

	private void showCityDialog() {
		dialogBuilder.show();
	}

	private String pinDaoName = "钢材频道";

	/**
	 * Must use the same channel set as getPingZhong: those channels work with areas, and an area
	 * that needs spreading opens a sub-city dialog, while other channels go straight on with the
	 * chosen city name.
	 */
	public void setMarket(final PinZhongS pinZhong, ShiChangS area, String spreadResult) throws JSONException {//建议具有相同的命名
		if (ChannelId==1//钢材
				|| ChannelId==2//特钢
				|| ChannelId==6//煤焦
				|| ChannelId==10//水泥
				|| ChannelId==5//铁矿
				|| ChannelId==4) {//炉料
			if (area.getNeedSpread().equals("0")){
				leaveOrShowCustom(pinZhong, area==null?spreadResult:area.getName(),"0");
			}else {
				// The dialog has to be built before getSubCity runs, because its callback fills
				// dialog_gv and then shows dialogBuilder.
				_initCityDialog(pinZhong,area);
				getSubCity(pinZhong.getId(),ChannelId,area.getName());
			}
		} else {
			leaveOrShowCustom(pinZhong,area==null?spreadResult:area.getName(),"0");
		}
	}

	/**
	 * The title changes to the custom wording when type is 1. Cancel only dismisses, and a grid
	 * tap uses the tapped cell's text and import tag.
	 */
	private void _initCityDialog(final PinZhongS pinZhong, final ShiChangS area) {
		final String cityName[] = new String[1];
		final String isimport[] = new String[1];
		String _type = "请选择城市";
		if (type == 1){
			_type="请选择定制城市";
		}
		dialogBuilder = new c_2(mContext);
		dialogBuilder.x(_type);
		dialogBuilder.y("#FFFFFF");// 前景颜色
		dialogBuilder.r("#FFFFFF");// 标题背景
		dialogBuilder.v(null);// 不显示正文
		dialogBuilder.w("#FFFFFF");// 按钮背景颜色
		dialogBuilder.q("#000000");// 按钮字体颜色
		dialogBuilder.s(700);
		dialogBuilder.o("取消");
		dialogBuilder.i(true);
		dialogBuilder.l(R.layout.item_gridview_layout_5, mFragment.getActivity());
		dialogBuilder.j(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		});
		dialogBuilder.k(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (cityName[0] == null) {
						ToastUtil.showMsg_By_String(mContext, "请选择城市", Toast.LENGTH_SHORT);
					} else {
						leaveOrShowCustom(pinZhong, cityName[0],isimport[0]);
						dialogBuilder.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		//设置弹出框的宽高背景什么的
		Window window = dialogBuilder.getWindow();
		WindowManager.LayoutParams params = window.getAttributes(); //获取对话框当前的参数值
		params.width = FrameLayout.LayoutParams.WRAP_CONTENT; //宽度自适应内容
		params.height = FrameLayout.LayoutParams.WRAP_CONTENT; //高度自适应内容
		window.setAttributes(params);
		//透明背景
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_gv = (GridView) dialogBuilder.findViewById(R.id.grid_view_5);
		dialog_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					leaveOrShowCustom(pinZhong, ((TextView)view.findViewById(R.id.auto_text_view)).getText().toString(),
							view.getTag(R.id.tag_import)+"");
					dialogBuilder.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void leaveOrShowCustom(PinZhongS pinZhong,String cityName,String flag) throws JSONException {
		leaveOrShowCustom(pinZhong,cityName,false,flag);
	}

	/**
	 * With type 1 the choice is saved as a custom market, asking first when isAsk is set.
	 * Otherwise it opens the market screen.
	 */
	private void leaveOrShowCustom(PinZhongS pinZhong,String cityName,boolean isAsk,String flag) throws JSONException {
		// type 是1的话，定制行情，否则行情跳转
		if (type == 1){
			if (isAsk){
				showCustomDialog(pinZhong,cityName,flag);
			}else {
				setCustomHangQing(pinZhong,cityName,flag);
			}
		}else {
			leave2MarketActivity(pinZhong,cityName,flag);
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	private void setItemBackGroud(View tmpView, boolean selected) {
		if (selected)
			tmpView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
		else
			tmpView.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
	}

	private void showCustomDialog(final PinZhongS pinzhong,final String cityName,final String flag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.p("行情定制");
		builder.h("您是否定制" + cityName + "市场" + pinzhong.getName() + "价格行情");
		builder.n(mContext.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					setCustomHangQing(pinzhong, cityName,flag);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		builder.i(mContext.getResources().getString(R.string.cancel), null);
		builder.r();
	}

	// 获取二级城市
	private void getSubCity(final String pinzhongId, final int channelId,final String cityName) throws JSONException {
		h.a.c.d.a_2<ShiChangResults3> subscriber = new h.a.c.d.a_2<ShiChangResults3>() {
			@Override
			public void d(ShiChangResults3 results) {
				GridAdapter adapter = new GridAdapter(mContext);
				adapter.setData(results.shiChangNameList3.getName(),results.shiChangNameList3.getIsimport());
				dialog_gv.setAdapter(adapter);
				Log.e("获取的字城市:",results.toString());
			}

			@Override
			public void b() {
				super.b();
				showCityDialog();
			}
		};
		h.a.c.a_2 apiLoader = new h.a.c.a_2(subscriber, mFragment);
		subCityApi = new b_2() {
			@Override
			public d_2<ShiChangResults3> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(MaketSCListApi3.class)
						.getMaketSCList3(ParamFactory.createFratory().createGetCitys3(pinzhongId, channelId + "", cityName));
			}
		};
		subCityApi.setBaseUrl(ProjectConfig.BASEURL);
		apiLoader.d(subCityApi);
	}

	private void getCustomHangQing() throws JSONException {
		h.a.c.d.a_2<QuDingZhiHomePage> subscriber = new h.a.c.d.a_2<QuDingZhiHomePage>() {
			@Override
			public void d(QuDingZhiHomePage result) {
				// The count comes from the size of the returned list and drives the limit in
				// setCustomHangQing.
				customHangQingCount = result.getMaket.size();
				listenser.loadCustomMarket(result.getMaket);
			}
		};
		h.a.c.a_2 apiLoader = new h.a.c.a_2(subscriber,mFragment);
		customHqApi = new b_2() {
			@Override
			public d_2<QuDingZhiHomePage> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(DingZhiApi.class)
						.getQuDingZhiMaket(ParamFactory.createFratory().createDingZhiMaket());
			}
		};
		customHqApi.setBaseUrl(ProjectConfig.BASEURL);
		apiLoader.d(customHqApi);
	}

	private b_2 customHqApi;

	private void setCustomHangQing(PinZhongS pinzhong,String cityName,String flag) throws JSONException {
		// At 10 saved custom markets a toast is shown and no request is made. The count comes from
		// the last getCustomHangQing response.
		if (customHangQingCount==10){
			ToastUtil.showMsg_By_ID(mContext,R.string.info_over_hangqing_count, Toast.LENGTH_SHORT, 0);
		}else{
			setCustomHangQing("1", cityName, pinzhong.getId(),flag);
		}
	}

	private b_2 setCustomHqApi;

	/**
	 * The parameter type shadows the field of the same name, so the request sends the value passed
	 * in ("1" from the caller above), not the presenter's mode.
	 */
	private void setCustomHangQing(String type, final String cityName, String pinzhongId,String flag) throws JSONException {
		h.a.c.d.a_2<BaseResults> subscriber = new h.a.c.d.a_2<BaseResults>() {
			@Override
			public void d(BaseResults result) {
				ToastUtil.showMsg_By_String(mContext,result.getMessage(), Toast.LENGTH_SHORT);
			}

			@Override
			public void b() {
				// After saving, the city dialog is closed and the custom list is fetched again, so
				// the listener and the count include the new entry.
				if (dialogBuilder!=null)
					dialogBuilder.dismiss();
				super.b();
				try {
					getCustomHangQing();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		setCustomHqApi = new b_2() {
			@Override
			public d_2<BaseResults> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(DingZhiApi.class)
						.getDingZhi(ParamFactory.createFratory().createDingZhi(type,cityName,pinzhongId,ChannelId+"",flag));
			}
		};
		setCustomHqApi.setBaseUrl(ProjectConfig.BASEURL);
		setCustomHqApi.setShwoPd(true);
		new h.a.c.a_2(subscriber,mFragment).d(setCustomHqApi);
	}

	/**
	 * ChannelId goes into the bundle as a string. The flag is stored with putSerializable though
	 * it is a String.
	 */
	private void leave2MarketActivity(PinZhongS pinZhong,String cityName,String flag) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("ChannelId", ChannelId + "");
		bundle.putString("cityname",cityName);
		bundle.putString("pinDaoName", pinDaoName);
		bundle.putSerializable("PinZhong", pinZhong);
		bundle.putSerializable("isimport",flag);
		intent.putExtras(bundle);
		intent.setClass(mContext, NewMarketActivity.class);

		mContext.startActivity(intent);
	}
}
