/*
 * Declares the Retrofit GET endpoint for the zhifubao app payment page, whose query map becomes
 * the query string and whose reply is parsed into ZhiFuBaoPayBean.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.ZhiFuBaoPayBean;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ZhiFuBaoPayApi {

    /**
     * Entries of the map are sent as query parameters of a GET, so every value ends up in the URL
     * rather than in a request body.
     */
    @GET("pay/zhifubao/zhifubaoapp.php")
    Observable<ZhiFuBaoPayBean> getZhiFuBaoPay(@QueryMap Map<String, Object> zhiFuBaoPayBodyFactory);

}
