/*
 * Declares one GET to index.php that sends the map as query parameters; the reply is converted to
 * ShiChangResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.ShiChangResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MaketSCListApi {
    /**
     * 获取市场表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<ShiChangResults> getMaketSCList(@QueryMap Map<String, Object> param);
}
