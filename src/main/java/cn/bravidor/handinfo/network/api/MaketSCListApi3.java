/*
 * Same request shape as MaketSCListApi's GET to index.php with a query map; only the reply type,
 * ShiChangResults3, differs.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.ShiChangResults3;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MaketSCListApi3 {
    /**
     * 获取市场表3
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<ShiChangResults3> getMaketSCList3(@QueryMap Map<String, Object> param);
}
