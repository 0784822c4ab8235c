/*
 * Declares one GET to index.php with the map as the query string, converting the reply into
 * IsFreeResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.IsFreeResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface IsFreeApi {
    /**
     * 是否属于免费
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<IsFreeResults> isFree(@QueryMap Map<String, Object> param);
}
