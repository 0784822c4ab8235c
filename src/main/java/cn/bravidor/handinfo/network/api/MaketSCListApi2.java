/*
 * Same request shape as MaketSCListApi's GET to index.php with a query map; only the reply type,
 * ShiChangResults2, differs.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.ShiChangResults2;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MaketSCListApi2 {
    /**
     * 获取市场表2
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<ShiChangResults2> getMaketSCList2(@QueryMap Map<String, Object> param);
}
