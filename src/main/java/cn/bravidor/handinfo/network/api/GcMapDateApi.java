/*
 * Declares two GETs to the same index.php path, each taking its parameters as a query map; they
 * differ only in reply type.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.GcDataDetailResult;
import cn.bravidor.handinfo.bean.GcMapResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Because path and method match, only the map's contents tell the two requests apart.
 */
public interface GcMapDateApi {
    /**
     *  南北钢厂批价对照表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<GcMapResults> GcMapData(@QueryMap Map<String, Object> param);

    /**
     *   南北钢厂对照细数据
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<GcDataDetailResult> GcMapDataByCode(@QueryMap Map<String, Object> param);
}
