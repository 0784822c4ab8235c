/*
 * Declares one GET to gnscmore.php, not index.php; the map's entries become URL query parameters.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.NewsResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit rejects a null map or a null value.
 */
public interface BuXiuApi {
    /**
     * 获取不锈资讯
     * @param param  请求参数
     * @return 返回结果
     */
    @GET("gnscmore.php")
    Observable<NewsResults> getBuXiuNews(@QueryMap Map<String, Object> param);
}
