/*
 * Declares one GET to index.php with the map as the query string, returning NewsResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.NewsResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 *  获取资讯和每日行情标题
 */

public interface NewsOrMrhqApi {
    @GET("index.php")
    Observable<NewsResults> GetNewsOrMrhqList(@QueryMap Map<String, Object> param);
}
