package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongResults;
import cn.bravidor.handinfo.bean.MaketListResults;
import cn.bravidor.handinfo.bean.News2Results;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * All four calls hit index.php with GET, so the query map alone decides which one the server
 * handles.
 */
public interface CustomApi {
    /**
     * 我的定制：钢材价格
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<DingZhiPriceHuiZongResults> getCustomPrice(@QueryMap Map<String, Object> param);

    /**
     * 我的定制：市场行情
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<MaketListResults> getCustomMarket(@QueryMap Map<String, Object> param);

    /**
     * 我的定制：资讯
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<News2Results> getCustomInfomation(@QueryMap Map<String, Object> param);

    /**
     * 取消定制
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> cancelCustom(@QueryMap Map<String, Object> param);
}
