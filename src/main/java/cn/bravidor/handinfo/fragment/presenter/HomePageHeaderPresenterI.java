/*
 * Drives the home page header: it loads a list of price indices into a title line and a row of
 * item views, fills a scrolling text banner, and turns taps on an eight-entry menu into activity
 * launches. The network calls run in a chain. refreshData requests the indices, a successful index
 * response triggers the search-scroll request, and that request triggers the ad request whether it
 * succeeds or fails. An index failure skips straight to the ad request. The views come from
 * outside: setZhiShuValue must bind the index views before index data arrives, and
 * setSearchScrollValue supplies the banner. One Intent field is reused for every navigation.
 */
package cn.bravidor.handinfo.fragment.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bravidor.handinfo.Activity.CloudActivity;
import cn.bravidor.handinfo.Activity.HtmlActivity;
import cn.bravidor.handinfo.Activity.HuiLvGuShiActivity;
import cn.bravidor.handinfo.Activity.JiaGeZhiShuActivity;
import cn.bravidor.handinfo.Activity.LoginActivity;
import cn.bravidor.handinfo.Activity.MessageTaoCanActivity;
import cn.bravidor.handinfo.Activity.PriceHuiZongActivity;
import cn.bravidor.handinfo.Activity.QiHuoShiChangActivity;
import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.App;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.PriceZhiShu;
import cn.bravidor.handinfo.bean.PriceZhiShuResults;
import cn.bravidor.handinfo.bean.SearchScroll;
import cn.bravidor.handinfo.bean.SearchScrollResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.HomePageApi;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.zhaofy.textbannerlibrary.TextBannerView;

import rx.Observable;

import app.net.http.request.ApiRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import retrofit2.Retrofit;

public class HomePageHeaderPresenterI extends BasePresenter {
    /**
     * Stays null until setSearchScrollValue is called; initSearchScroll checks for null and skips
     * filling the banner.
     */
    private TextBannerView textBannerView;

    /**
     * Container for the per-index item views; it is cleared and rebuilt on each index response.
     */
    private LinearLayout ll_zhishuView;
    /**
     * Shared by onMenuClick and jumpSMS; each launch sets its target class on this same object
     * before starting it.
     */
    Intent intent = new Intent();
    /**
     * Maps the pinZhong code of a PriceZhiShu to the name shown on its item; any code other than 1
     * to 5 yields null from get.
     */
    private static Map<String, String> pzMap = new HashMap<>();

    static {
        pzMap.put("1", "钢材");
        pzMap.put("2", "螺纹钢");
        pzMap.put("3", "热轧板卷");
        pzMap.put("4", "进口矿");
        pzMap.put("5", "焦炭");
    }

    private TextView tv_zhishuTitle, tv_zhishuTitle2;
    /**
     * Holds the most recent index request; each getZhiShuData call replaces it.
     */
    private ApiRequest zhishuApi;

    private void getSearchScrollData() throws JSONException {
        // On success this fills the banner and then starts the ad request. On failure the ad
        // request is still made.
        app.net.callback.SimpleSubscriber<SearchScrollResults> listener = new app.net.callback.SimpleSubscriber<SearchScrollResults>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                try {
                    getAdsData();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onNext(SearchScrollResults results) {
                initSearchScroll(results.searchScrolls);
                try {
                    getAdsData();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        };
        // loadFragment runs the request below, and its result or error reaches the listener above.
        app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(listener, mFragment);
        ApiRequest apiRequest = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                // Request parameters come from ParamFactory; the base URL is set on the request
                // before it is loaded.
                return retrofit.create(HomePageApi.class)
                        .getSearchScrollList(ParamFactory.createFratory().createGetSearchScrollList());
            }
        };
        apiRequest.setBaseUrl(ProjectConfig.BASEURL);
        apiLoader.loadFragment(apiRequest);
    }

    /**
     * Start of the refresh chain: indices first, then search scroll, then ads.
     */
    private void getZhiShuData() throws JSONException {
        zhishuApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(HomePageApi.class)
                        .getShpiInfo(ParamFactory.createFratory().createGetShpiInfo());
            }
        };
        zhishuApi.setBaseUrl(ProjectConfig.BASEURL);

        app.net.http.ApiLoader apiLoader = new app.net.http.ApiLoader(new app.net.callback.SimpleSubscriber<PriceZhiShuResults>() {
            @Override
            public void onError(Throwable e) {
                // If the index request fails, the search-scroll step is skipped and the ad request
                // is made directly.
                super.onError(e);
                e.printStackTrace();
                try {
                    getAdsData();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onNext(PriceZhiShuResults results) {
                // 初始化价格指数列表
                initZhiShu(results.zhiShus);
                try {
                    // Search scroll is requested only after the indices have been shown, which
                    // keeps the requests in sequence.
                    getSearchScrollData();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }, mFragment);
        apiLoader.loadFragment(zhishuApi);
    }

    /**
     * 初始化子价格
     *
     * @param parentPrice        父级item价格
     * @param parent             父级容器
     * @param point              点数后的单位文字
     * @param price              价格后的单位文字
     * @param needComma          价格是否保留两位小数
     * @param index              序号，为4时不添加分隔线
     */
    private void initChildZhiShu(PriceZhiShu parentPrice, ViewGroup parent, String point, String price,
            boolean needComma, int index) {
        View inflate = View.inflate(mContext, R.layout.item_hompage_item_zhishu, null);

        // Width 0 with weight 1 gives every item an equal share of the row; lp2 makes the
        // separator 1 pixel wide and as tall as the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);

        parent.addView(inflate, lp);
        // No separator follows the item at index 4, so with entries 1 to 4 in the row the lines
        // sit only between items: item1 | item2 | item3 | item4.
        if (index != 4) {
            View view = new View(mContext);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.colorLine));
            parent.addView(view, lp2);
        }
        // Values are filled after the view is attached; the point text always has two decimals,
        // and the price text follows needComma.
        setItemZhiShuValue(inflate, parentPrice, point, price, needComma);
    }

    private void initSearchScroll(List<SearchScroll> searchScrolls) {
        List<String> searchList = new ArrayList<>();
        // Each entry becomes label|title, where ntype "m" maps to 行情 and anything else to 资讯;
        // ntype "m" with title X gives 行情|X. A null ntype throws here.
        for (int i = 0; i < searchScrolls.size(); i++) {
            SearchScroll searchScroll = searchScrolls.get(i);
            String ntype = searchScroll.getNtype();
            String title = searchScroll.getTitle();
            boolean equals = ntype.equals("m");
            String zx = equals ? "行情" : "资讯";
            searchList.add(zx + "|" + title);
        }
        // The banner is handed over (setSearchScrollValue) only when ads arrived; without ads there is none.
        if (textBannerView != null)
            textBannerView.setDatas(searchList);

    }

    private void initZhiShu(List<PriceZhiShu> zhiShus) {
        // Clears the previous rows so a refresh does not add a second set of items.
        ll_zhishuView.removeAllViewsInLayout();
        if (ll_zhishuView.getChildCount() == 0) {
            for (int i = 0; i < zhiShus.size(); i++) {
                PriceZhiShu priceZhiShu = zhiShus.get(i);
                // The first entry is not drawn as an item; it fills the title line with the date,
                // point and price instead.
                if (i == 0) {
                    // The change against the previous value decides colour and arrow in setSymbol:
                    // point 3500.5 with oldIndex 3490.25 gives 10.25, shown red as 3500.50 点
                    // ▲10.25.
                    double temp = priceZhiShu.getPoint() - priceZhiShu.getOldIndex();
                    double tempPrice = priceZhiShu.getPrice() - priceZhiShu.getOldPrice().doubleValue();
                    String point = setSymbol(temp, true, priceZhiShu.getPoint(), "&nbsp;" + "点" + "&nbsp;");
                    // The title-line price is rounded to whole yuan: price 4123.6 with oldPrice
                    // 4100 gives a difference of 23.6, shown as 4124 元 ▲24.
                    String price = setSymbol(tempPrice, false, priceZhiShu.getPrice(), "&nbsp;" + "元" + "&nbsp;");
                    tv_zhishuTitle2.setText(Html.fromHtml(priceZhiShu.getDate() +  "&nbsp;&nbsp;" + point + "&nbsp;&nbsp;" + price));
                } else if (i == 3) { // 价格单位为美元
                    // The index-3 entry keeps two decimals on its price, while the other items
                    // show a rounded price.
                    initChildZhiShu(priceZhiShu, ll_zhishuView, "&nbsp;" + "点", "&nbsp;"+"美元", true, i);
                } else {
                    initChildZhiShu(priceZhiShu, ll_zhishuView, "&nbsp;" + "点", "&nbsp;"+"元", false, i);
                }
            }
        }
    }

    private void setItemZhiShuValue(View inflate, PriceZhiShu parentPrice, String point, String price, boolean needComma) {
        TextView pingming = (TextView) inflate.findViewById(R.id.pingming);
        // An unmapped pinZhong passes null here, and TextView shows null as empty text.
        pingming.setText(pzMap.get(parentPrice.getPinZhong()));

        //  点的值
        double temp = parentPrice.getPoint() - parentPrice.getOldIndex();

        // The point text is always formatted with two decimals, whatever needComma is.
        TextView point1 = (TextView) inflate.findViewById(R.id.point);
        String tempPoint = setSymbol(temp, true, parentPrice.getPoint(), point);
        point1.setText(Html.fromHtml(tempPoint));

        // 价格的值
        double tempPrice = parentPrice.getPrice() - parentPrice.getOldPrice().doubleValue();
        // needComma is passed as isPoint, so true keeps two decimals and false rounds to a whole
        // number.
        String tempPri = setSymbol(tempPrice, needComma, parentPrice.getPrice(), price);
        TextView price1 = (TextView) inflate.findViewById(R.id.price);
        price1.setText(Html.fromHtml(tempPri));
    }


    /**
     * @param temp    差值
     * @param isPoint 是否保留两位小数（否则取整）
     * @param point   显示的值
     * @param lastStr 值后面的单位文字
     * @return 带颜色的HTML文本，差值无法比较时为null
     */
    private String setSymbol(double temp, boolean isPoint, double point, String lastStr) {
        // The sign of temp picks the branch. A negative value gives a green value and ▼ with the
        // absolute change. A positive value gives a red value and ▲. Zero gives an uncoloured
        // value followed by a dash.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (isPoint) { // 保留两位小数
            if (temp < 0) { // 差值<0
                return "<font color=\"#497D11\">" + df.format(point) + "</font>" + lastStr + "<font color=\"#497D11\">" + "▼" + df.format(0 - temp) + "</font>";
            } else if (temp > 0) {
                return "<font color=\"#ff0000\">" + df.format(point) + "</font>" + lastStr + "<font color=\"#ff0000\">" + "▲" + df.format(temp) + "</font>";
            } else if (temp == 0) {
                return df.format(point) + lastStr + "&nbsp;&nbsp;" + "-";
            }
        } else {
            if (temp < 0) { // 差值<0
                // Math.round rounds half up on the positive 0 - temp, so a change of -23.5 shows
                // as ▼24.
                return "<font color=\"#497D11\">" + Math.round(point) + "</font>" + lastStr + "<font color=\"#497D11\">" + "▼" + Math.round(0 - temp) + "</font>";
            } else if (temp > 0) {
                return "<font color=\"#ff0000\">" + Math.round(point) + "</font>" + lastStr + "<font color=\"#ff0000\">" + "▲" + Math.round(temp) + "</font>";
            } else if (temp == 0) {
                return Math.round(point) + lastStr + "&nbsp;&nbsp;" + "-";
            }
        }

        // Reached only when temp is NaN, because every comparison with NaN is false.
        return null;
    }

    public void jumpSMS() {
        // A null GUID means the user is not logged in. Login is started from the fragment for a
        // result with request code 1013. That uses the fragment field when the fragment
        // constructor set it, otherwise the activity.
        if(App.GUID == null) {
            intent.setClass(mContext, LoginActivity.class);
            if (fragment != null) {
                fragment.startActivityForResult(intent, 1013);
            } else {
                mContext.startActivityForResult(intent, 1013);
            }
        } else {
            // A logged-in user goes straight to the message package screen with a plain
            // startActivity and no result code.
            intent.setClass(mContext, MessageTaoCanActivity.class);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onMenuClick(MenuBean menuBean) {
        Log.e("HeaderPresenterI", menuBean.toString());
        Bundle bundle;
        // Cases 1 to 8 match the MenuBean positions built in setMenuValue.
        int poistion = menuBean.getPoistion();
        switch (poistion) {
            case 1: // 价格指数
                intent.setClass(mContext, JiaGeZhiShuActivity.class);
                break;
            case 2: // 行情地图
                bundle = new Bundle();
                // HtmlActivity receives the URL from getUrl(2, null), htmlType 5 and the map title
                // in one bundle.
                bundle.putString("url", getUrl(2,null));
                bundle.putInt("htmlType", 5);
                bundle.putString("title", mContext.getResources().getString(R.string.hangqingmap));
                intent.putExtras(bundle);
                intent.setClass(mContext, HtmlActivity.class);
                break;
            case 3: // 价格汇总
                // 跳到价格汇总
                intent.setClass(mContext, PriceHuiZongActivity.class);
                intent.putExtra("PageType", 1);
                break;
            case 4: // 钢厂地图
                intent.setClass(mContext, CloudActivity.class);
                break;
            case 5: // 数据中心
                bundle = new Bundle();
                bundle.putString("url", getUrl(5,null));
                // The data centre page uses the same HtmlActivity route as position 2, but with
                // getUrl(5, null) and htmlType 4.
                bundle.putInt("htmlType", 4);
                bundle.putString("title", mContext.getResources().getString(R.string.shujucenter));
                intent.putExtras(bundle);
                intent.setClass(mContext, HtmlActivity.class);
                break;
            case 6: // 短信套餐
                jumpSMS();
                break;
            case 7: // 期货市场
                intent.setClass(mContext, QiHuoShiChangActivity.class);
                break;
            case 8: //汇率股市
                intent.setClass(mContext, HuiLvGuShiActivity.class);
                break;
        }
        // jumpSMS has already launched its own activity, possibly for a result, so the shared
        // launch is skipped for position 6.
        if (poistion != 6) {
            mContext.startActivity(intent);
        }
    }

    public HomePageHeaderPresenterI(RxAppCompatActivity activity) {
        // The fragment field stays null with this constructor, so jumpSMS starts login from the
        // activity.
        super(activity);
    }

    /**
     * Set only by the fragment constructor; jumpSMS checks it to choose which component receives
     * the login result.
     */
    private RxFragment fragment;

    public HomePageHeaderPresenterI(RxFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    /**
     * 刷新价格指数
     */
    public void refreshData() throws JSONException {
        // Only the index request starts here; search scroll and ads follow from its callbacks.
        getZhiShuData();
    }

    /**
     * 设置menu数据
     * @param pager 菜单容器
     */
    @Override
    public void setMenuValue(MenuViewPager pager) {
        // The positions 1 to 8 given here are the values onMenuClick switches on, so changing one
        // means changing the matching case there.
        List<MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.jiagezhishu), R.drawable.ic_homepage_menu, 1));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.hangqingmap), R.drawable.ic_homepage_menu2, 2));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.jiagehuizong), R.drawable.ic_homepage_menu3, 3));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.gangchangmap), R.drawable.ic_homepage_menu4, 4));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.shujucenter), R.drawable.ic_homepage_menu5, 5));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.message_taocan), R.drawable.ic_homepage_menu6, 6));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.qihuomarket), R.drawable.ic_homepage_menu7, 7));
        menuBeans.add(new MenuBean(mContext.getResources().getString(R.string.huilvgushi), R.drawable.ic_homepage_menu8, 8));

        MenuView menuView = new MenuView(mContext);
        // The presenter itself receives item taps through onMenuClick.
        menuView.setOnMenuItemClickListenser(this);
        List<View> views;
        // Tablets use the getViews overload that takes 8 and 1; phones use the two-argument form.
        if(App.isPad()) { // 平板使用另一种排列
            views = menuView.getViews(menuBeans, 8, 1, pager);
        } else {
            views = menuView.getViews(menuBeans, pager);
        }
        // The built page views back the pager through MenuPagerAdapter.
        MenuPagerAdapter adapter = new MenuPagerAdapter(mContext, views);
        pager.setAdapter(adapter);
    }

    public void setSearchScrollValue(TextBannerView searchScrolls) {
        // Until this is called, initSearchScroll drops search-scroll results instead of showing
        // them.
        this.textBannerView = searchScrolls;
    }

    /**
     * Must run before index data arrives, since initZhiShu writes to the title and container views
     * found here.
     */
    public void setZhiShuValue(View topnewsView) throws JSONException {
        tv_zhishuTitle = (TextView) topnewsView.findViewById(R.id.zhishuTitle);
        tv_zhishuTitle2 = (TextView) topnewsView.findViewById(R.id.zhishuTitle2);
        ll_zhishuView = (LinearLayout) topnewsView.findViewById(R.id.zhishuView);
    }
}
