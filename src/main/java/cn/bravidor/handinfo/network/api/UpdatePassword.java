/*
 * Declares the Retrofit endpoint for changing a password: the query map passed in becomes the GET
 * query string for index.php, and the server's reply is parsed into a BaseResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation, and the returned Observable sends the request only once
 * it is subscribed to.
 */
public interface UpdatePassword {

    /**
     * Each map entry becomes one query parameter; Retrofit rejects null keys or values with an
     * IllegalArgumentException when the call is built.
     */
    @GET("index.php")
    Observable<BaseResults> upDatePassword(@QueryMap Map<String, Object> body);
}
