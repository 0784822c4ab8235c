/*
 * Builds and hands out Retrofit service proxies for the app's APIs, all aimed at
 * ProjectConfig.BASEURL. Each public getter first sets the shared static factory. If its static
 * field is still null, it then calls getRetrofit, which builds a fresh OkHttpClient through
 * getClient and a Retrofit instance whose first converter is whatever factory holds at that
 * moment. The resulting proxy is cached in the field and returned on later calls. getLoginApi
 * instead rebuilds its proxy on every call, so its Gson or scalar choice takes effect each time.
 * Because factory is one static shared by all getters, the converter a proxy gets is fixed by the
 * value set just before the proxy is first created.
 */
package cn.bravidor.handinfo.network;

import android.content.Context;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

import cn.bravidor.handinfo.config.ProjectConfig;
import cn.bravidor.handinfo.network.api.BuXiuApi;
import cn.bravidor.handinfo.network.api.DetectionUpdateApi;
import cn.bravidor.handinfo.network.api.DingZhiApi;
import cn.bravidor.handinfo.network.api.DingZhiJiaGeHuiZongApi;
import cn.bravidor.handinfo.network.api.DownFileApi;
import cn.bravidor.handinfo.network.api.DuanXinApi;
import cn.bravidor.handinfo.network.api.DuanXinDingYueApi;
import cn.bravidor.handinfo.network.api.GcMapDateApi;
import cn.bravidor.handinfo.network.api.HelpPunBundLingApi;
import cn.bravidor.handinfo.network.api.HomePageApi;
import cn.bravidor.handinfo.network.api.Information2Api;
import cn.bravidor.handinfo.network.api.IsFreeApi;
import cn.bravidor.handinfo.network.api.LoginApi;
import cn.bravidor.handinfo.network.api.MaketDetailApi;
import cn.bravidor.handinfo.network.api.MaketDetailListApi;
import cn.bravidor.handinfo.network.api.MaketListAPI;
import cn.bravidor.handinfo.network.api.MaketSCListApi;
import cn.bravidor.handinfo.network.api.MaketSCListApi2;
import cn.bravidor.handinfo.network.api.MaketSCListApi3;
import cn.bravidor.handinfo.network.api.NewsOrMrhqApi;
import cn.bravidor.handinfo.network.api.PayMentApi;
import cn.bravidor.handinfo.network.api.PingJiaApi;
import cn.bravidor.handinfo.network.api.PriceHuiZongApi;
import cn.bravidor.handinfo.network.api.QiHuoShiChangApi;
import cn.bravidor.handinfo.network.api.QuDingZhiSmsApi;
import cn.bravidor.handinfo.network.api.QuXiaoDinZhiJiaGeHuiZong;
import cn.bravidor.handinfo.network.api.QuXiaoZiXun;
import cn.bravidor.handinfo.network.api.UpdatePassword;
import cn.bravidor.handinfo.tools.NetWorkTools;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 描述：网络请求数据工具类
 * 用法：内部封装过OkHttp
 */
public class NetWork {
    private static final String TAG = "NetWork";
    public static final String BXURL = "http://www.portal.example/";

    /**
     * Shared converter choice, read by getRetrofit at build time; getters overwrite it before
     * building, so its value matters only at the moment a proxy is created.
     */
    private static Converter.Factory factory = GsonConverterFactory.create();
    /**
     * One RxJava call adapter is reused by every Retrofit instance, which lets service methods
     * return Observables.
     */
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();

    /**
     * Each service field below stays null until its getter first builds it and then holds that
     * proxy; only loginApi is replaced on later calls.
     */
    private static LoginApi loginApi;
    private static IsFreeApi isFreeApi;
    private static GcMapDateApi gcMapDateApi;

    private static HomePageApi homePageApi;
    private static MaketDetailApi maketDetailApi;//现货摘要
    private static QiHuoShiChangApi qiHuoShiChangApi;//期货市场
    private static MaketListAPI maketListAPI;// 现期货列表
    private static MaketDetailListApi maketDetailListApi;//现期货价格
    private static MaketSCListApi maketSCListAPI; //市场列表
    private static MaketSCListApi2 maketSCListAPI2; //市场列表

    private static MaketSCListApi3 maketSCListAPI3; //市场列表

    private static QuXiaoZiXun quXiaoZiXun;//取消定制资讯
    private static DuanXinDingYueApi duanXinDingYueApi;//短信定制

    private static QuXiaoDinZhiJiaGeHuiZong quXiaoDinZhiJiaGeHuiZong; //取消定制价格汇总
    private static UpdatePassword updatePassword; //修改密码
    private static DetectionUpdateApi detectionUpdateApi; //检测版本更新

    private static PingJiaApi pingJiaApi;

    private static DingZhiJiaGeHuiZongApi dingZhiJiaGeHuiZongApi;

    private static PayMentApi payMentApi; // 短信定制微信、支付宝签名

    private static NewsOrMrhqApi newsOrMrhqApi; //定制资讯

    private static PriceHuiZongApi priceHuiZongApi;//价格汇总


    private static DownFileApi downFileApi;//行情 日 月 下载通知
    private static Information2Api information2Api;

    private static QuDingZhiSmsApi quDingZhiSmsApi;//获取短信定制列表

    private static DingZhiApi dingZhiApi;

    private static NiftyDialogBuilder dialogBuilder;
    private static HelpPunBundLingApi helpPunBundLingApi;

    private static BuXiuApi buXiuApi;
    private static DuanXinApi duanXinApi;//短信列表

    /**
     * Both interceptors are recreated by initInterceptor each time getClient runs, so these fields
     * hold the ones from the latest client build.
     */
    private static Interceptor REWRITE_RESPONSE_INTERCEPTOR = null;
    private static Interceptor REWRITE_RESPONSE_INTERCEPTOR_OFFLINE = null;

    /**
     * Called once per getRetrofit, so every new proxy gets its own client, timeouts and logging
     * interceptor.
     */
    private static OkHttpClient getClient(Context context, boolean isGson) {
        TimeUnit timeUnit = TimeUnit.SECONDS;


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // NONE level keeps request and response contents out of the log.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Uses the application context, which the offline interceptor keeps for its network check.
        initInterceptor(context.getApplicationContext());

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //连接、读、写超时
        builder.connectTimeout(30, timeUnit);
        builder.readTimeout(30, timeUnit);
        builder.writeTimeout(30, timeUnit);


        //拦截器 用来打印日志
        builder.addInterceptor(logging);


        return builder.build();
    }


    /**
     * Creates the online and offline interceptors and stores them in the static fields; only the
     * offline one keeps the given context.
     */
    private static void initInterceptor(final Context context) {

        //在线时候的拦截器
        REWRITE_RESPONSE_INTERCEPTOR =  new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // FORCE_NETWORK makes the request skip any cached copy and go to the server.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build();
                Response response = chain.proceed(request);
                // re-write response header to force use cache


                String cacheControl = response.header("Cache-Control");

                // A response is rewritten if it has no Cache-Control at all or if that header
                // forbids or limits caching. For example, "no-cache" or "max-age=0" gets replaced,
                // while "public, max-age=60" passes through unchanged.
                if(cacheControl == null || cacheControl.contains("no-store") || cacheControl.contains("no-cache")
                        || cacheControl.contains("must-revalidate") || cacheControl.contains("max-age=0")){
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.removeHeader("Pragma");     // 清除头信息
                    responseBuilder.removeHeader("Cache-Control");
                    // A max-age of 5000 seconds gives about 83 minutes of freshness to any cache
                    // that honours the header.
                    responseBuilder.header("Cache-Control", "public, max-age=5000");
                    return responseBuilder.build();
                }else{
                    return response;
                }

            }
        };

        //离线时候的拦截器
        REWRITE_RESPONSE_INTERCEPTOR_OFFLINE = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();
                // The request's cache policy changes only when NetWorkTools reports no connection;
                // requests made while online pass through unchanged.
                if (!NetWorkTools.checkNetWork(context)) {
                    int maxStale = 10;
                    CacheControl tempCacheControl = new CacheControl.Builder()
                            .maxStale(maxStale, TimeUnit.SECONDS)
                            .onlyIfCached()
                            .build();
                    request = request.newBuilder()
                            .cacheControl(tempCacheControl)
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build();
                }
                return chain.proceed(request);

            }
        };
    }

    /**
     * Same pattern as the other getters: factory is reset to Gson on every call, but the proxy is
     * built only while the field is null.
     */
    public static IsFreeApi isFree(Context context) {
        factory = GsonConverterFactory.create();
        if (null == isFreeApi)
            isFreeApi = getRetrofit(context).create(IsFreeApi.class);
        return isFreeApi;
    }

    public static PayMentApi getPayMentApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == payMentApi)
            payMentApi = getRetrofit(context).create(PayMentApi.class);
        return payMentApi;
    }

    /**
     * isScalrFactory is passed on to getRetrofit and getClient, while the converter is still the
     * Gson one set just above.
     */
    public static NewsOrMrhqApi getNewsOrMrhqApi(Context context, boolean isScalrFactory) {
        factory = GsonConverterFactory.create();
        if (null == newsOrMrhqApi)
            newsOrMrhqApi = getRetrofit(context,isScalrFactory).create(NewsOrMrhqApi.class);
        return newsOrMrhqApi;
    }
    /**
     * Switches the shared factory to scalar conversion. Each getter in this class assigns factory
     * again before it builds, so this value stands only until the next getter call.
     */
    public static void setConverterFactory() {
        factory = ScalarsConverterFactory.create();
    }

    public static HomePageApi getHomePageApi(Context context,boolean isScalrFactory) {
        factory = GsonConverterFactory.create();


        // A cached proxy is returned even when isScalrFactory differs from the value given on the
        // first call.
        if (null == homePageApi)
            homePageApi = getRetrofit(context,isScalrFactory).create(HomePageApi.class);
        return homePageApi;
    }

    public static HomePageApi getHomePageApi(Context context) {
        return getHomePageApi(context,false);
    }



    public static MaketDetailListApi getMaketDetailListAPI(Context context) {
        factory = GsonConverterFactory.create();
        if (null == maketDetailListApi)
            maketDetailListApi = getRetrofit(context).create(MaketDetailListApi.class);
        return maketDetailListApi;
    }

    public static MaketDetailApi getMaketDetails(Context context) {
        factory = GsonConverterFactory.create();
        if (null == maketDetailApi)
            maketDetailApi = getRetrofit(context).create(MaketDetailApi.class);
        return maketDetailApi;
    }

    public static QiHuoShiChangApi getQiHuoShiChangApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == qiHuoShiChangApi)
            qiHuoShiChangApi = getRetrofit(context).create(QiHuoShiChangApi.class);
        return qiHuoShiChangApi;
    }

    public static MaketListAPI getMaketListAPI(Context context) {
        factory = GsonConverterFactory.create();
        if (null == maketListAPI)
            maketListAPI = getRetrofit(context).create(MaketListAPI.class);
        return maketListAPI;
    }

    public static DuanXinDingYueApi getSMSApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == duanXinDingYueApi)
            duanXinDingYueApi = getRetrofit(context).create(DuanXinDingYueApi.class);
        return duanXinDingYueApi;
    }

    public static QuXiaoZiXun quxiaoZiXun(Context context) {
        factory = GsonConverterFactory.create();
        if (null == quXiaoZiXun)
            quXiaoZiXun = getRetrofit(context).create(QuXiaoZiXun.class);
        return quXiaoZiXun;
    }

    /**
     * Unlike the other getters, this one picks the converter from its argument: true puts the
     * scalar factory first, and false puts the Gson one first.
     */
    public static LoginApi getLoginApi(Context context,boolean isScalrFactory) {

        if(isScalrFactory){
            // With the scalar factory leading, String and primitive bodies convert as raw text.
            factory = ScalarsConverterFactory.create();
        }else{
            factory = GsonConverterFactory.create();
        }

        // 每次重新创建，使当前的转换器生效
        return loginApi = getRetrofit(context).create(LoginApi.class);
    }
    /**
     * Defaults to the Gson converter.
     */
    public static LoginApi getLoginApi(Context context) {
        return getLoginApi(context,false);
    }


    public static QuXiaoDinZhiJiaGeHuiZong quxiaoJGHZ(Context context) {
        factory = GsonConverterFactory.create();
        if (null == quXiaoDinZhiJiaGeHuiZong)
            quXiaoDinZhiJiaGeHuiZong = getRetrofit(context).create(QuXiaoDinZhiJiaGeHuiZong.class);
        return quXiaoDinZhiJiaGeHuiZong;
    }


    public static MaketSCListApi getMaketSCListAPI(Context context) {
        factory = GsonConverterFactory.create();
        if (null == maketSCListAPI)
            maketSCListAPI = getRetrofit(context).create(MaketSCListApi.class);
        return maketSCListAPI;
    }

    public static MaketSCListApi2 getMaketSCListAPI2(Context context) {
        factory = GsonConverterFactory.create();
        if (null == maketSCListAPI2)
            maketSCListAPI2 = getRetrofit(context).create(MaketSCListApi2.class);
        return maketSCListAPI2;
    }
    public static MaketSCListApi3 getMaketSCListAPI3(Context context) {
        factory = GsonConverterFactory.create();
        if (null == maketSCListAPI3)
            maketSCListAPI3 = getRetrofit(context).create(MaketSCListApi3.class);
        return maketSCListAPI3;
    }



    public static UpdatePassword creatUpDataPasswordApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == updatePassword)
            updatePassword = getRetrofit(context).create(UpdatePassword.class);
        return updatePassword;
    }


    public static DetectionUpdateApi getDetectionUpdateApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == detectionUpdateApi)
            detectionUpdateApi = getRetrofit(context).create(DetectionUpdateApi.class);
        return detectionUpdateApi;
    }

    public static PingJiaApi getPingJiaApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == pingJiaApi)
            pingJiaApi = getRetrofit(context).create(PingJiaApi.class);
        return pingJiaApi;
    }

    public static DingZhiJiaGeHuiZongApi getDingzhiPriceHuiZongList(Context context) {
        factory = GsonConverterFactory.create();
        if (null == dingZhiJiaGeHuiZongApi)
            dingZhiJiaGeHuiZongApi = getRetrofit(context).create(DingZhiJiaGeHuiZongApi.class);
        return dingZhiJiaGeHuiZongApi;
    }

    /**
     * Built fresh on every call, with the client from getClient. Retrofit asks converter factories
     * in the order they were added, so the one held in factory gets first choice for each body
     * type, ahead of the scalar factory added after it.
     */
    private static Retrofit getRetrofit(Context context,boolean isSacar) {
        return new Retrofit.Builder()
                .client(getClient(context,isSacar))
                .baseUrl(ProjectConfig.BASEURL)
                .addConverterFactory(factory)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();

    }
    private static Retrofit getRetrofit(Context context) {
        return getRetrofit(context,false);
    }

    public static PriceHuiZongApi getPriceHuiZongApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == priceHuiZongApi)
            priceHuiZongApi = getRetrofit(context).create(PriceHuiZongApi.class);
        return priceHuiZongApi;
    }

    public static Information2Api getInfoList2(Context context) {
        factory = GsonConverterFactory.create();
        if (null == information2Api)
            information2Api = getRetrofit(context).create(Information2Api.class);
        return information2Api;
    }

    public static QuDingZhiSmsApi getSmsList(Context context) {
        factory = GsonConverterFactory.create();
        if (null == quDingZhiSmsApi)
            quDingZhiSmsApi = getRetrofit(context).create(QuDingZhiSmsApi.class);
        return quDingZhiSmsApi;
    }


    public static DingZhiApi getisDinzhi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == dingZhiApi)
            dingZhiApi = getRetrofit(context).create(DingZhiApi.class);
        return dingZhiApi;
    }

    public static HelpPunBundLingApi getYangZhngMaApi(Context context) {
        factory = GsonConverterFactory.create();
        if(null == helpPunBundLingApi){
            helpPunBundLingApi = getRetrofit(context).create(HelpPunBundLingApi.class);

        }
        return helpPunBundLingApi;

    }

    public static GcMapDateApi getGcMapDateApi(Context context) {
        factory = GsonConverterFactory.create();
        if (null == gcMapDateApi)
            gcMapDateApi = getRetrofit(context).create(GcMapDateApi.class);
        return gcMapDateApi;
    }

    public static DuanXinApi getDuanXinList(Context context) {
        factory = GsonConverterFactory.create();
        if(null == duanXinApi){
            duanXinApi = getRetrofit(context).create(DuanXinApi.class);

        }
        return duanXinApi;
    }
}
