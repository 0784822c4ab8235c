/*
 * Drives a market screen: it builds a paged channel menu, loads the products of the chosen
 * channel, then its areas or cities, and reports each result to a listener the fragment registers.
 * When a product and market are picked, setMarket either asks the server for sub-cities and shows
 * them in a grid dialog, or passes the name straight to leaveOrShowCustom. In custom mode (type 1)
 * that call saves the market for the user and reloads the saved list; otherwise it opens
 * NewMarketActivity. Shared fields carry state between these steps: ChannelId, type, pinDaoName,
 * mj_pz_id, dialogBuilder, dialog_gv and customHangQingCount. The listener and type must be set
 * before any load starts, because every response callback uses them.
 */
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

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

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

import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;

import app.net.http.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * mContext and mFragment are not declared here, so they come from BasePresenter; each request is
 * loaded through mFragment.
 */
public class HangQingPresenter extends BasePresenter {

	/**
	 * Called without a check from the product, city, area and custom-market callbacks, so
	 * setOnDataLoadCompleteListenser must run before any of those requests completes.
	 */
	private OnDataLoadCompleteListenser listenser;

	/**
	 * Sent as text in the product, city and area requests, so the default -1 goes out as "-1". The
	 * value 1 switches to custom-market mode. The value 2 lets getPingZhong load ads after a
	 * refresh.
	 */
	private int type = -1;

	/**
	 * Reloads the current channel with isRefreshAds set, so ads follow only when type is 2.
	 */
	public void onFreshData() throws JSONException {
		getPingZhong(ChannelId, true);
	}

	/**
	 * For one channel the calls come in order: loadPinZhong first, then loadArea or loadCity, then
	 * loadCustomMarket in type 1 only. loadDataError comes only from the product, city and area
	 * requests, because the sub-city and custom requests do not override onError.
	 */
	public interface OnDataLoadCompleteListenser {

		void loadPinZhong(List<PinZhongS> pinZhongS);

		/**
		 * Both lists are read from the same response object, as its name list and its isimport
		 * list.
		 */
		void loadCity(List<String> cities, List<String> isimports);

		void loadArea(List<ShiChangS> shiChangS);

		void loadCustomMarket(List<QuDingZhiMakets.CityPinZhongIDsBean> autoRefreshShiChangList);

		void loadDataError();
	}

	public void setOnDataLoadCompleteListenser(OnDataLoadCompleteListenser listenser){
		this.listenser=listenser;
	}

	public HangQingPresenter(RxFragment rxFragment) {
		super(rxFragment);
	}

	/**
	 * The eleven entries carry positions 1 to 11, and onMenuClick passes that position on as the
	 * channel id. For example, the fifth entry loads channel 5.
	 */
	@Override
	public void setMenuValue(final MenuViewPager viewPager) {
		List<MenuBean> menuBeans = new ArrayList<>();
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
		// Registering this presenter routes menu taps to onMenuClick.
		menuView.setOnMenuItemClickListenser(this);
		// 此处需注意；是否需要改变背景的设置方法
		menuView.isNeedChangeBg(true);

		// A pad gets every item in one call with 1; other devices use 6 and 2, as getViews
		// expects.
		List<View> views = App.isPad() ?
				menuView.getViews(menuBeans, menuBeans.size(), 1, viewPager)
				: menuView.getViews(menuBeans, 6, 2, viewPager);//获得每一页的菜单项
		viewPager.setAdapter(new MenuPagerAdapter(mContext, views));//装入viewPager容器中

	}

	/**
	 * Clears the static product selection to -1 before switching channel. The channel name is
	 * stored with the 频道 suffix, for use in the Intent built by leave2MarketActivity.
	 */
	@Override
	public void onMenuClick(MenuBean menuBean) {
		try {
			AdapterHangQing.select_pz_position = -1;
			pinDaoName = menuBean.getTitleName() + "频道";
			// Menu taps use the private overload, so no ads are requested.
			getPingZhong(menuBean.getPoistion());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Current channel, starting at 1. Every getPingZhong call overwrites it, even one that fails.
	 * setMarket, the save request and the Intent all read it.
	 */
	private int ChannelId = 1;

	public int getChannelId() {
		return ChannelId;
	}

	public void getPingZhong(int channelId, final boolean isRefreshAds) throws JSONException {
		// Stored before the request, so later steps use the new channel even if loading fails.
		ChannelId = channelId;
		app.net.callback.SimpleSubscriber<PinZhongResults> subscriber = new app.net.callback.SimpleSubscriber<PinZhongResults>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				listenser.loadDataError();
			}

			@Override
			public void onNext(PinZhongResults results) {
				// Products go to the listener first, so its product list is filled before the area
				// or city callback arrives.
				listenser.loadPinZhong(results.pinZhongs);

				try {
					if (channelId == 1//钢材
							|| channelId == 2//特钢
							|| channelId == 6//煤焦
							|| channelId == 10//水泥
							|| channelId == 5//铁矿
							|| channelId == 4) {//炉料
						// The area request gets a null product, so it reuses mj_pz_id from the
						// last getArea call that had one.
						getArea(channelId,null);
					} else {
						// Other channels load cities for the first product, so this response needs
						// at least one product.
						getCity(channelId,results.pinZhongs.get(0).getId());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete() {
				super.onComplete();
				// Ads are loaded only after the product request finishes, and only for a refresh
				// in type 2.
				if (isRefreshAds&&type== 2){
					try {
						getAdsData();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(subscriber, mFragment);
		ApiRequest apiRequest = new ApiRequest() {
			@Override
			public Observable<PinZhongResults> getObservable(Retrofit retrofit)  throws JSONException{
				// Both values are sent as strings; channel 3 with type -1 becomes "3" and "-1".
				return retrofit.create(MaketListAPI.class).getMaketPZList(ParamFactory.createFratory().createGetPinZhongs(channelId + "",type + ""));
			}
		};
		apiRequest.setBaseUrl(ProjectConfig.BASEURL);
		apiRequest.setShwoPd(true);
		apiLoader.loadFragment(apiRequest);
	}

	private void getPingZhong(int channelId) throws JSONException {
		getPingZhong(channelId, false);
	}

	/**
	 * Serves the channels outside the area group. In type 1 a successful response also reloads the
	 * saved custom markets, so the listener can mark what is already saved.
	 */
	public void getCity(final int channelId, final String pinzhongId) throws JSONException {
		app.net.callback.SimpleSubscriber<ShiChangResults2> subscriber = new app.net.callback.SimpleSubscriber<ShiChangResults2>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				listenser.loadDataError();
			}

			@Override
			public void onNext(ShiChangResults2 results) {
				Log.e("数据:", results.shiChangNameList2.toString());
				listenser.loadCity(results.shiChangNameList2.getName(),results.shiChangNameList2.getIsimport());

				if (type == 1){
					try {
						getCustomHangQing();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(subscriber, mFragment);
		cityApi = new ApiRequest() {
			@Override
			public Observable<ShiChangResults2> getObservable(Retrofit retrofit)  throws JSONException{
				return retrofit.create(MaketSCListApi2.class).getMaketSCList2(ParamFactory.createFratory().createGetCitys2(channelId + "", pinzhongId, type + ""));
			}
		};
		cityApi.setBaseUrl(ProjectConfig.BASEURL);
		apiLoader.loadFragment(cityApi);
	}

	/**
	 * Product id for the area request. It starts empty and changes only when getArea receives a
	 * non-null product.
	 */
	private String mj_pz_id = "";

	/**
	 * Like getCity, but returns area objects rather than name lists; in type 1 it also reloads the
	 * saved markets after success.
	 */
	public void getArea(final int channelId,PinZhongS pingzhong) throws JSONException {
		if (pingzhong!=null) {
			mj_pz_id = pingzhong.getId();
		}
		app.net.callback.SimpleSubscriber<ShiChangResults> subscriber = new app.net.callback.SimpleSubscriber<ShiChangResults>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				listenser.loadDataError();
			}

			@Override
			public void onNext(ShiChangResults results) {
				Log.e("数据:", results.shiChangSList.toString());
				listenser.loadArea(results.shiChangSList);

				if (type == 1){
					try {
						getCustomHangQing();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

		};
		areaApi = new ApiRequest() {
			@Override
			public Observable<ShiChangResults> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(MaketSCListApi.class).getMaketSCList(ParamFactory.createFratory().createGetCitys1(channelId + "",type+"",mj_pz_id));
			}
		};
		areaApi.setBaseUrl(ProjectConfig.BASEURL);
		new app.net.http.ApiLoader(subscriber, mFragment).loadFragment(areaApi);
	}

	private ApiRequest areaApi;
	private ApiRequest cityApi;
	private ApiRequest subCityApi;

	private View tmpView;
	private GridView dialog_gv;
	private int customHangQingCount=0;
	private NiftyDialogBuilder dialogBuilder;

	private void showCityDialog() {
		dialogBuilder.show();
	}

	private String pinDaoName = "钢材频道";

	/**
	 * In the area channels, area must not be null, because its needSpread flag is read first. A
	 * flag of "0" proceeds at once with the area name and flag "0". Any other value builds the
	 * dialog, then requests the sub-cities that will fill it. Other channels use spreadResult when
	 * area is null.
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
				// Must run before getSubCity, whose callbacks fill dialog_gv and show
				// dialogBuilder.
				_initCityDialog(pinZhong,area);
				getSubCity(pinZhong.getId(),ChannelId,area.getName());
			}
		} else {
			leaveOrShowCustom(pinZhong,area==null?spreadResult:area.getName(),"0");
		}
	}

	/**
	 * Builds a fresh dialog on each call and replaces dialogBuilder and dialog_gv, so the sub-city
	 * callbacks always fill the latest dialog.
	 */
	private void _initCityDialog(final PinZhongS pinZhong, final ShiChangS area) {
		final String cityName[] = new String[1];
		final String isimport[] = new String[1];
		String _type = "请选择城市";
		// The title depends on the mode: custom mode asks for a city to save, other modes for a
		// city to open.
		if (type == 1){
			_type="请选择定制城市";
		}
		dialogBuilder = new NiftyDialogBuilder(mContext);
		dialogBuilder.withTitle(_type);
		dialogBuilder.withTitleColor("#FFFFFF");// 前景颜色
		dialogBuilder.withDividerColor("#FFFFFF");// 标题背景
		dialogBuilder.withMessage(null);// 不显示正文
		dialogBuilder.withMessageColor("#FFFFFF");// 按钮背景颜色
		dialogBuilder.withDialogColor("#000000");// 按钮字体颜色
		dialogBuilder.withDuration(700);
		dialogBuilder.withButton1Text("取消");
		dialogBuilder.isCancelableOnTouchOutside(true);
		// The custom view must be set before the grid_view_5 lookup below, or the grid would not
		// be found.
		dialogBuilder.setCustomView(R.layout.item_gridview_layout_5, mFragment.getActivity());
		dialogBuilder.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		});
		dialogBuilder.setButton2Click(new View.OnClickListener() {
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
		// Wrap-content size and a transparent window background let the custom layout decide how
		// the dialog looks.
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
					// The city name is read from the tapped cell's text, and the flag from its
					// tag_import tag. String concatenation turns a missing tag into "null".
					leaveOrShowCustom(pinZhong, ((TextView)view.findViewById(R.id.auto_text_view)).getText().toString(),
							view.findViewById(R.id.auto_text_view).getTag(R.id.tag_import)+"");
					dialogBuilder.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Every shown caller uses this overload, which never asks for confirmation.
	 */
	private void leaveOrShowCustom(PinZhongS pinZhong,String cityName,String flag) throws JSONException {
		leaveOrShowCustom(pinZhong,cityName,false,flag);
	}

	/**
	 * In type 1 the market is saved, directly or after confirmation when isAsk is true. In any
	 * other type the market screen opens.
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

	/**
	 * Confirming runs the same save path as a direct save, with its limit check. Cancel has no
	 * listener, so it only closes the dialog.
	 */
	private void showCustomDialog(final PinZhongS pinzhong,final String cityName,final String flag) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("行情定制");
		builder.setMessage("您是否定制" + cityName + "市场" + pinzhong.getName() + "价格行情");
		builder.setPositiveButton(mContext.getResources().getString(R.string.queren), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					setCustomHangQing(pinzhong, cityName,flag);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton(mContext.getResources().getString(R.string.cancel), null);
		builder.show();
	}

	// 获取二级城市
	private void getSubCity(final String pinzhongId, final int channelId,final String cityName) throws JSONException {
		app.net.callback.SimpleSubscriber<ShiChangResults3> subscriber = new app.net.callback.SimpleSubscriber<ShiChangResults3>() {
			@Override
			public void onNext(ShiChangResults3 results) {
				GridAdapter adapter = new GridAdapter(mContext);
				adapter.setData(results.shiChangNameList3.getName(),results.shiChangNameList3.getIsimport());
				dialog_gv.setAdapter(adapter);
				Log.e("获取的字城市:",results.toString());
			}

			@Override
			public void onComplete() {
				super.onComplete();
				showCityDialog();
			}
		};
		app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(subscriber, mFragment);
		subCityApi = new ApiRequest() {
			@Override
			public Observable<ShiChangResults3> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(MaketSCListApi3.class)
						.getMaketSCList3(ParamFactory.createFratory().createGetCitys3(pinzhongId, channelId + "", cityName));
			}
		};
		subCityApi.setBaseUrl(ProjectConfig.BASEURL);
		apiLoader.loadFragment(subCityApi);
	}

	/**
	 * The saved count feeds the ten-market limit in setCustomHangQing, and the list goes to the
	 * listener.
	 */
	private void getCustomHangQing() throws JSONException {
		app.net.callback.SimpleSubscriber<QuDingZhiHomePage> subscriber = new app.net.callback.SimpleSubscriber<QuDingZhiHomePage>() {
			@Override
			public void onNext(QuDingZhiHomePage result) {
				customHangQingCount = result.getMaket.size();
				listenser.loadCustomMarket(result.getMaket);
			}
		};
		app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(subscriber,mFragment);
		customHqApi = new ApiRequest() {
			@Override
			public Observable<QuDingZhiHomePage> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(DingZhiApi.class)
						.getQuDingZhiMaket(ParamFactory.createFratory().createDingZhiMaket());
			}
		};
		customHqApi.setBaseUrl(ProjectConfig.BASEURL);
		apiLoader.loadFragment(customHqApi);
	}

	private ApiRequest customHqApi;

	private void setCustomHangQing(PinZhongS pinzhong,String cityName,String flag) throws JSONException {
		// At 10 or more saved custom markets a toast is shown and no request is made. The count comes from
		// the last getCustomHangQing response.
		if (customHangQingCount>=10){
			ToastUtil.showMsg_By_ID(mContext,R.string.info_over_hangqing_count, Toast.LENGTH_SHORT, 0);
		}else{
			// The literal "1" is sent as the request's type, whatever the type field holds.
			setCustomHangQing("1", cityName, pinzhong.getId(),flag);
		}
	}

	private ApiRequest setCustomHqApi;

	/**
	 * The parameter type hides the field, so only the value passed in reaches the request.
	 * ChannelId is read when the observable is created.
	 */
	private void setCustomHangQing(String type, final String cityName, String pinzhongId,String flag) throws JSONException {
		app.net.callback.SimpleSubscriber<BaseResults> subscriber = new app.net.callback.SimpleSubscriber<BaseResults>() {
			@Override
			public void onNext(BaseResults result) {
				ToastUtil.showMsg_By_String(mContext,result.getMessage(), Toast.LENGTH_SHORT);
			}

			// Closes the city dialog if one was built, then reloads the saved list, so both the
			// count and the listener's list include the new market.
			@Override
			public void onComplete() {
				if (dialogBuilder!=null)
					dialogBuilder.dismiss();
				super.onComplete();
				try {
					getCustomHangQing();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		setCustomHqApi = new ApiRequest() {
			@Override
			public Observable<BaseResults> getObservable(Retrofit retrofit) throws JSONException {
				return retrofit.create(DingZhiApi.class)
						.getDingZhi(ParamFactory.createFratory().createDingZhi(type,cityName,pinzhongId,ChannelId+"",flag));
			}
		};
		setCustomHqApi.setBaseUrl(ProjectConfig.BASEURL);
		setCustomHqApi.setShwoPd(true);
		new app.net.http.ApiLoader(subscriber,mFragment).loadFragment(setCustomHqApi);
	}

	/**
	 * The channel id is passed as a string, and the flag is stored as a Serializable String under
	 * "isimport". NewMarketActivity is started from mContext.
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
