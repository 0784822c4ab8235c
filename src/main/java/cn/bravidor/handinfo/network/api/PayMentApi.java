/*
 * Declares seven GETs to index.php, each taking its parameters as a query map and differing only
 * in reply type, so on the wire only the map's contents distinguish one call from another. Each
 * returned Observable needs an RxJava call adapter registered on the Retrofit instance.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.CanWatch;
import cn.bravidor.handinfo.bean.OrderInfo;
import cn.bravidor.handinfo.bean.PrePayInfo;
import cn.bravidor.handinfo.bean.PrePayResults;
import cn.bravidor.handinfo.bean.Purchased;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * GetPreOrderNo and GetOrderInfoOfNewsId both return OrderInfo, so one handler can process either
 * result; a null map value makes Retrofit throw.
 */
public interface PayMentApi {
    /**
     * 根据资讯ID获取该用户是否已经购买本资讯
     *
     * @param param 请求参数
     * @return 是否已经购买
     */
    @GET("index.php")
    Observable<Purchased> IsNewsHasPurchased(@QueryMap Map<String, Object> param);


    /**
     * 获取预订单号
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<OrderInfo> GetPreOrderNo(@QueryMap Map<String, Object> param);


    /**
     * 根据资讯ID获取订单信息
     */
    @GET("index.php")
    Observable<OrderInfo> GetOrderInfoOfNewsId(@QueryMap Map<String, Object> param);

    /**
     * 编辑资讯是否可以查看状态
     */
    @GET("index.php")
    Observable<CanWatch> SetCanWatchNewsOrMrhq(@QueryMap Map<String, Object> param);


    /**
     * 根据资讯ID获取资讯的支付方式
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<PrePayResults> GetPrePayMode(@QueryMap Map<String, Object> param);


    /**
     * 获取余额的充值协议url
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> GetChongZhiAgreement(@QueryMap Map<String, Object> param);

    /**
     * 获取预付剩余信息
     */
    @GET("index.php")
    Observable<PrePayInfo> GetPrePayShenYu(@QueryMap Map<String, Object> param);
}
