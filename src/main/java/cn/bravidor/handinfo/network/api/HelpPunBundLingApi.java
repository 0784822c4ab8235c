/*
 * Declares one GET to index.php that sends the map as query parameters and reads the reply as
 * BaseResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface HelpPunBundLingApi {
    /**
     * 解除绑定
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> jieBang(@QueryMap Map<String, Object> param);
}
