/*
 * Drives a four-tab fragment screen: market quotes, price summaries, information, and a combined
 * custom page. Menu taps, getData and refresh pick a loader method by type constant. Each loader
 * builds an ApiRequest against ProjectConfig.BASEURL and hands it, with a SimpleSubscriber, to an
 * ApiLoader bound to the fragment. Every result or failure goes to the
 * OnDataLoadCompeleteListenser tagged with its tab type, so the listener must be set before any
 * load. The custom tab chains four requests that fill allCustomData by position, and each cancel
 * method sends a cancel request and then reloads the custom tab.
 */
package cn.bravidor.handinfo.fragment.presenter;

import android.view.View;

import cn.bravidor.handinfo.Activity.help.ParamFactory;
import cn.bravidor.handinfo.R;
import cn.bravidor.handinfo.adapter.MenuPagerAdapter;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongResults;
import cn.bravidor.handinfo.bean.MaketListResults;
import cn.bravidor.handinfo.bean.MenuBean;
import cn.bravidor.handinfo.bean.News2Results;
import cn.bravidor.handinfo.bean.Price2Results;
import cn.bravidor.handinfo.bean.QuDinZhiMessageResult;
import cn.bravidor.handinfo.bean.QuDingZhiHomePage;
import cn.bravidor.handinfo.bean.QuDingZhiInfoListResults;
import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.CustomApi;
import cn.bravidor.handinfo.network.api.DingZhiApi;
import cn.bravidor.handinfo.network.api.PriceHuiZongApi;
import cn.bravidor.handinfo.network.api.QuDingZhiSmsApi;
import cn.bravidor.handinfo.view.menu.MenuView;
import cn.bravidor.handinfo.view.menu.MenuViewPager;

import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;

import app.net.http.ApiLoader;
import app.net.http.request.ApiRequest;
import app.net.callback.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import retrofit2.Retrofit;

/**
 * Uses mFragment, mContext and getAdsData inherited from BasePresenter; the fragment is passed to
 * every ApiLoader created here.
 */
public class CustomPresenter extends BasePresenter {
    private ApiRequest customHangQingApi;
    private ApiRequest customInformationApi;
    private ApiRequest customHuiZongApi;
    /**
     * Reassigned by every step of the custom-tab chain, so it only ever holds the request from the
     * most recent step.
     */
    private ApiRequest customApi;
    /**
     * Each cancel method stores its request here and rebuilds it on every call, so repeated
     * cancels replace the earlier request object.
     */
    private ApiRequest cancelInfoApi;
    private ApiRequest cancelPriceApi;
    private ApiRequest cancelHangQingApi;
    private ApiRequest cancelSmsApi;
    /**
     * Raw list of the custom tab's responses in a fixed order: home page at 0, price summary at 1,
     * info list at 2 and message list at 3. The size checks in the chain depend on this order.
     */
    private List allCustomData = new ArrayList();
    /**
     * These values double as the menu positions given to each MenuBean, and as the type reported
     * to the listener.
     */
    public static final int TYPE_HANGQING = 1;
    public static final int TYPE_PRICE = 2;
    public static final int TYPE_INFO = 3;
    public static final int TYPE_CUSTOM = 4;
    public CustomPresenter(RxFragment compat) {
        super(compat);
    }

    // Loads the custom home page first, then chains price summary, info list and SMS list.
    private void getCustomData() throws JSONException {
        // Clearing first is what lets a reload restart the chain; otherwise the size() == 0 guard
        // below would fail on a second load and nothing after step one would run.
        allCustomData.clear();
        SimpleSubscriber s1 = new SimpleSubscriber<BaseResults>() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors in the first three steps end the chain and report an error for the
                // custom tab.
                super.onError(throwable);
                listenser.onError(TYPE_CUSTOM,throwable.getMessage());
            }

            @Override
            public void onNext(BaseResults baseResults) {
                // A step only advances when the response has the expected type and the list holds
                // exactly the earlier results. For example, a second onNext after the home page is
                // stored sees size 1 and is ignored, so the next request is not fired twice.
                if(baseResults instanceof QuDingZhiHomePage && allCustomData.size() == 0){
                    allCustomData.add(0,baseResults);
                    try {
                        getCustomData2();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // getObservable is called later by the loader with its Retrofit instance, so the request
        // parameters are built at load time rather than here.
        customApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(DingZhiApi.class).getQuDingZhiMaket(ParamFactory.createFratory().createDingZhiMaket());
            }
        };
        ApiLoader loder1 = new ApiLoader(s1,mFragment);
        customApi.setBaseUrl(ProjectConfig.BASEURL);
        loder1.load(customApi);
    }


    private void getCustomData2() throws JSONException {
        SimpleSubscriber s2 = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listenser.onError(TYPE_CUSTOM,throwable.getMessage());
            }

            @Override
            public void onNext(BaseResults baseResults) {
                // After step one the list has size 1, so the price result lands at index 1 and the
                // chain moves on to the info list.
                if(baseResults instanceof Price2Results && allCustomData.size() == 1){
                    allCustomData.add(1,baseResults);
                    try {
                        getCustomData3();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        customApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(PriceHuiZongApi.class).getPriceList2(ParamFactory.createFratory().createDingZhiJieGeHuiZong());
            }
        };
        ApiLoader loder3 = new ApiLoader(s2,mFragment);
        customApi.setBaseUrl(ProjectConfig.BASEURL);
        loder3.load(customApi);
    }

    private void getCustomData3() throws JSONException {
        SimpleSubscriber s3 = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listenser.onError(TYPE_CUSTOM,throwable.getMessage());
            }

            @Override
            public void onNext(BaseResults baseResults) {
                if(baseResults instanceof QuDingZhiInfoListResults && allCustomData.size() == 2){
                    allCustomData.add(2,baseResults);
                    try {
                        getCustomData4();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        customApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return  retrofit.create(DingZhiApi.class).getQuDingZhiInfoList(ParamFactory.createFratory().createDingZhiInfo());
            }
        };
        ApiLoader loder4 = new ApiLoader(s3,mFragment);
        // This is the only step in the custom chain that calls setShwoPd; the other three steps
        // leave that setting untouched.
        customApi.setShwoPd(true);
        customApi.setBaseUrl(ProjectConfig.BASEURL);
        loder4.load(customApi);
    }

    private void getCustomData4() throws JSONException {
        SimpleSubscriber s4 = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // The list reaches the listener only here, on normal completion, always with
                // isReSet true, so the custom tab is replaced as a whole. Ads are then requested.
                listenser.onLoadCompleter(TYPE_CUSTOM,allCustomData,true);
                try {
                    getAdsData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Unlike the first three steps, an error here still requests ads. The three
                // results already gathered are not passed to onLoadCompleter on this path.
                listenser.onError(TYPE_CUSTOM,throwable.getMessage());
                try {
                    getAdsData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResults baseResults) {
                // If the message result has another type, or the list does not hold exactly three
                // entries, it is not stored and the list is delivered with fewer items. onNext
                // requests ads in either case.
                if(baseResults instanceof QuDinZhiMessageResult && allCustomData.size() == 3){
                    allCustomData.add(3,baseResults);
                }
                try {
                    getAdsData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        customApi = new ApiRequest() {
            @Override
            public Observable getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(QuDingZhiSmsApi.class).GetSmsList(ParamFactory.createFratory().creaGetSmsList());
            }
        };
        ApiLoader loder5 = new ApiLoader(s4,mFragment);
        customApi.setBaseUrl(ProjectConfig.BASEURL);
        loder5.load(customApi);
    }


    /**
     * Loads one page of custom market quotes; ads are requested after completion only when
     * isLoadAds is true.
     */
    private void getCustomHangQing(final boolean isLoadAds,  final int page) throws JSONException {
        SimpleSubscriber s3 = new SimpleSubscriber<MaketListResults>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Transport errors are reported with a null message; a server-side failure instead
                // passes the server's message (see below).
                listenser.onError(TYPE_HANGQING,null);
            }

            @Override
            public void onNext(MaketListResults results) {
                // A getSuccess() of 0 is treated as a failed response even though the request
                // itself succeeded.
                if(results.getSuccess() == 0){
                    listenser.onError(TYPE_HANGQING,results.getMessage());
                }else{
                    // isReSet is true only for page 1; for page 2 it is false, so the listener can
                    // tell a fresh load from a later page.
                    listenser.onLoadCompleter(TYPE_HANGQING, results.maketLists,page==1);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                if(isLoadAds)
                    try {
                        getAdsData();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        };
        customHangQingApi = new ApiRequest() {
            @Override
            public Observable<MaketListResults> getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(CustomApi.class).getCustomMarket(ParamFactory.createFratory().createGetCustomHangQingList(page));
            }
        };
        ApiLoader loader3 = new ApiLoader(s3,mFragment);
       customHangQingApi.setBaseUrl(ProjectConfig.BASEURL);
       // The progress setting is on only for the first page, so later pages load without it.
       if(page == 1){
           customHangQingApi.setShwoPd(true);
       }else{
           customHangQingApi.setShwoPd(false);
       }
        loader3.load(customHangQingApi);
    }

    /**
     * Loads the price summaries in one request with no paging, so results are always delivered
     * with isReSet true and the progress setting on.
     */
    private void getCustomHuiZong() throws JSONException {
        SimpleSubscriber s2 = new SimpleSubscriber<DingZhiPriceHuiZongResults>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listenser.onError(TYPE_PRICE,null);
            }

            @Override
            public void onNext(DingZhiPriceHuiZongResults results) {
                // Same success check as the market tab: 0 means failure and the server message is
                // passed on.
                if(results.getSuccess() == 0){
                    listenser.onError(TYPE_PRICE,results.getMessage());
                }else{
                    listenser.onLoadCompleter(TYPE_PRICE, results.dingZhiPriceHuiZongs,true);
                }
            }
        };
        customHuiZongApi = new ApiRequest() {
            @Override
            public Observable<DingZhiPriceHuiZongResults> getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(CustomApi.class).getCustomPrice(ParamFactory.createFratory().createDingZhiJieGeHuiZong());
            }
        };
        ApiLoader loader2 = new ApiLoader(s2,mFragment);
       customHuiZongApi.setBaseUrl(ProjectConfig.BASEURL);
        customHuiZongApi.setShwoPd(true);
        loader2.load(customHuiZongApi);
    }

    /**
     * Loads one page of custom information and follows the same paging rules as the market tab:
     * progress and isReSet only when page is 1.
     */
    private void getCustomInformation(final int page) throws JSONException {
        SimpleSubscriber s1 = new SimpleSubscriber<News2Results>() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listenser.onError(TYPE_INFO,null);
            }

            @Override
            public void onNext(News2Results results) {
                // A zero success flag reports the server message instead of the news list.
                if(results.getSuccess() == 0){
                    listenser.onError(TYPE_INFO,results.getMessage());
                }else{
                    listenser.onLoadCompleter(TYPE_INFO, results.getNewsList2,page == 1);
                }
            }
        };
        customInformationApi = new ApiRequest() {
            @Override
            public Observable<News2Results> getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(CustomApi.class).getCustomInfomation(ParamFactory.createFratory().createCustomInformation(page));
            }
        };
        ApiLoader loader1 = new ApiLoader(s1,mFragment);
       customInformationApi.setBaseUrl(ProjectConfig.BASEURL);
       if(page == 1){
           customInformationApi.setShwoPd(true);
       }else{
           customInformationApi.setShwoPd(false);
       }

        loader1.load(customInformationApi);
    }
    /**
     * Dispatches by tab type; page is ignored for the price and custom tabs, and an unknown
     * position loads nothing. The market tab is always loaded here without ads.
     */
    public void getData(int poistion,int page) throws JSONException {
        switch (poistion){
            case TYPE_HANGQING:
                getCustomHangQing(false,page);
                break;
            case TYPE_PRICE:
                getCustomHuiZong();
                break;
            case TYPE_INFO:
                getCustomInformation(page);
                break;
            case TYPE_CUSTOM:
                getCustomData();
                break;
            default:
                break;
        }

    }
    /**
     * Cancels a subscribed information item, then reloads the whole custom tab from the start.
     * Only onNext is overridden, so failures are left to SimpleSubscriber and trigger no reload.
     */
    public void cancelInfo(final String id, final String type) throws JSONException {
        SimpleSubscriber s1 = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults result) {
                // The reload runs on any response, whatever its content, since the result is not
                // checked.
                try {
                    getCustomData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        cancelInfoApi = new ApiRequest() {
            @Override
            public Observable<BaseResults> getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(CustomApi.class).cancelCustom(ParamFactory.createFratory().creaQXZiXun(id,type));
            }
        };
        ApiLoader loader4 = new ApiLoader(s1,mFragment);
        cancelInfoApi.setShwoPd(true);
       cancelInfoApi.setBaseUrl(ProjectConfig.BASEURL);
        loader4.load(cancelInfoApi);
    }
    /**
     * Cancels a price-summary subscription by id and reloads the custom tab when a response
     * arrives.
     */
    public void cancelPrice(final String id) throws JSONException {
        SimpleSubscriber s2 = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults result) {
                try {
                    getCustomData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        cancelPriceApi = new ApiRequest() {
            @Override
            public Observable<BaseResults> getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(CustomApi.class).cancelCustom(ParamFactory.createFratory().creaQXJiaGeHuizong(id));
            }
        };
        ApiLoader loader2 = new ApiLoader(s2,mFragment);
        cancelPriceApi.setShwoPd(true);
       cancelPriceApi.setBaseUrl(ProjectConfig.BASEURL);
        loader2.load(cancelPriceApi);
    }
    /**
     * Cancels a market subscription using column name, id, type and value, then reloads the custom
     * tab on response.
     */
    public void cancelHangQing(final String id, final String type, final String colName, final String value) throws JSONException {
        SimpleSubscriber s3 = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults result) {
                try {
                    getCustomData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        cancelHangQingApi = new ApiRequest() {
            @Override
            public Observable<BaseResults> getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(CustomApi.class).cancelCustom(ParamFactory.createFratory().createCancelCunstomHangQingList(colName, id, type, value));
            }
        };
        // Here the request is configured before the loader is created; the order does not matter,
        // since only load uses it.
        cancelHangQingApi.setShwoPd(true);
       cancelHangQingApi.setBaseUrl(ProjectConfig.BASEURL);
        ApiLoader loader3 = new ApiLoader(s3,mFragment);
        loader3.load(cancelHangQingApi);
    }

    /**
     * Cancels an SMS subscription by its send id and reloads the custom tab on response.
     */
    public void cancelSms(String sendId) throws JSONException {
        SimpleSubscriber s1 = new SimpleSubscriber<BaseResults>() {
            @Override
            public void onNext(BaseResults result) {
                try {
                    getCustomData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        cancelSmsApi = new ApiRequest() {
            @Override
            public Observable<BaseResults> getObservable(Retrofit retrofit) throws JSONException {
                return retrofit.create(CustomApi.class).cancelCustom(ParamFactory.createFratory().creaQuXiaoSms(sendId));
            }
        };
        cancelSmsApi.setShwoPd(true);
       cancelSmsApi.setBaseUrl(ProjectConfig.BASEURL);
        ApiLoader loader = new ApiLoader(s1,mFragment);
        loader.load(cancelSmsApi);
    }
    /**
     * Menu taps always start from page 1, and the market tab never loads ads from here. JSON
     * errors from building parameters are only printed.
     */
    @Override
    public void onMenuClick(MenuBean tag) {
        try {
            switch (tag.getPoistion()){
                case TYPE_CUSTOM:
                    getCustomData();
                    break;
                case TYPE_HANGQING:
                    getCustomHangQing(false,1);
                    break;
                case TYPE_INFO:
                    getCustomInformation(1);
                    break;
                case TYPE_PRICE:
                    getCustomHuiZong();
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the four menu entries in the order market, price, information and custom, each
     * carrying its type constant as position. Registering this presenter as the click listener
     * routes taps back to onMenuClick.
     */
    @Override
    public void setMenuValue(MenuViewPager menuViewPager) {
        List<View> menuPages = new ArrayList<>();
        List<MenuBean> menuBeens = new ArrayList<MenuBean>();
        MenuView menuView = new MenuView(mContext);
        menuBeens.add(new MenuBean(mContext.getString(R.string.hangqing),R.drawable.ic_menu_hangqing,TYPE_HANGQING));
        menuBeens.add(new MenuBean(mContext.getResources().getString(R.string.huizong),R.drawable.ic_menu_huizong,TYPE_PRICE));
        menuBeens.add(new MenuBean(mContext.getResources().getString(R.string.zixun),R.drawable.ic_menu_zixun,TYPE_INFO));
        menuBeens.add(new MenuBean(mContext.getResources().getString(R.string.qudingzhi),R.drawable.ic_menu_dingzhi,TYPE_CUSTOM));
        menuView.setOnMenuItemClickListenser(this);
        menuView.isNeedChangeBg(true);
        menuPages = menuView.getViews(menuBeens,4,1,menuViewPager);
        MenuPagerAdapter adapter = new MenuPagerAdapter(mContext,menuPages);
        menuViewPager.setAdapter(adapter);
    }

    /**
     * Stays null until setOnDataLoadCompeleteListenser is called; every callback in this class
     * calls it without a null check.
     */
    OnDataLoadCompeleteListenser listenser;
    public void setOnDataLoadCompeleteListenser(OnDataLoadCompeleteListenser l){
        listenser = l;
    }
    /**
     * Receiver for all load results; type is one of the TYPE_ constants, and a failure message may
     * be null after a transport error.
     */
    public interface OnDataLoadCompeleteListenser{
        /**
         * isReSet tells the receiver whether objs replaces the current data (first page or full
         * reload) or follows it.
         */
        void onLoadCompleter(int type, List objs, boolean isReSet);
        void onError(int type,String msg);
    }

    /**
     * Same dispatch as getData, with the same position and page rules.
     */
    public void refresh(int poistion,int page) throws JSONException {
        getData(poistion,page);
    }

}
