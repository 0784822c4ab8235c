package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.AdResults;
import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.bean.PriceZhiShuResults;
import cn.bravidor.handinfo.bean.SearchScrollResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every call here is a GET to index.php, so which list comes back is decided only by the query map
 * the caller builds. Map values are sent in their string form.
 */
public interface HomePageApi {
    /**
     * 获取首页的广告列表
     *
     * @param fxm 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<AdResults> getAdvList(@QueryMap Map<String, Object> fxm);

    /**
     * 获取热门阅读
     *
     * @param fxm 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<NewsResults> getHotViewList(@QueryMap Map<String, Object> fxm);

    /**
     * 获取咨讯滚动信息列表
     *
     * @param fxm 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<SearchScrollResults> getSearchScrollList(@QueryMap Map<String, Object> fxm);

    /**
     * 解除绑定
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> unBind(@QueryMap Map<String, Object> param);


    /**
     * 获取首页的折线图信息
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<PriceZhiShuResults> getShpiInfo(@QueryMap Map<String, Object> param);

}
