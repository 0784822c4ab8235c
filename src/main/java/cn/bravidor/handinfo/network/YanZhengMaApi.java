/*
 * Retrofit GET endpoints that each send their arguments as a query map and return BaseResults as
 * an Observable.
 */
package cn.bravidor.handinfo.network;

import cn.bravidor.handinfo.bean.BaseResults;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 验证码
 */

public interface YanZhengMaApi {

    /**
     * Three methods share index.php, so only the map contents tell their requests apart.
     */
    @GET("index.php")
    Observable<BaseResults> getYanZhengMa(@QueryMap Map<String, Object> map);

    @GET("index.php")
    Observable<BaseResults> GetConstToken(@QueryMap Map<String, Object> map);

    @GET("system.php")
    Observable<BaseResults> GetTelYZM(@QueryMap Map<String, Object> map);

    @GET("index.php")
    Observable<BaseResults> GetToken(@QueryMap Map<String, Object> map);
}
