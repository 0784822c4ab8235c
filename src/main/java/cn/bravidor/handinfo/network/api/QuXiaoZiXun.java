/*
 * Declares one GET to index.php with the map as query parameters; the reply is read back as
 * BaseResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface QuXiaoZiXun {
    /**
     * 取消定制资讯
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> quxiaoZiXun(@QueryMap Map<String, Object> param);
}
