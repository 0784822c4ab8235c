/*
 * Declares two Retrofit GET endpoints for the H5 pay pages, one under the weixin path and one
 * under the zhifubao path. The caller's map becomes the query string, and both replies are parsed
 * into WeiXinPayBean, so one response type serves both paths.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.WeiXinPayBean;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Each method returns a cold Observable, so the HTTP request runs on subscription and again on
 * every later subscription.
 */
public interface WeiXinPayApi {

    @GET("pay/weixin/weixinh5.php")
    Observable<WeiXinPayBean> getWeiXinPay(@QueryMap Map<String, Object> map);

    /**
     * The zhifubao H5 reply is still mapped onto WeiXinPayBean, so that bean's fields must match
     * what this endpoint returns.
     */
    @GET("pay/zhifubao/zhifubaoh5.php")
    Observable<WeiXinPayBean> getZhiFuBaoPay(@QueryMap Map<String, Object> map);

}
