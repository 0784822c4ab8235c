package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.ShouCangResult;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Listing, adding and removing favourites share one GET path; only the query map tells the three
 * requests apart.
 */
public interface ShouCangApi {
    /**
     * 获取收藏列表
     *
     * @param param 请求参数
     * @return ShouCangResult
     */
    @GET("index.php")
    Observable<ShouCangResult> getShouCang(@QueryMap Map<String, Object> param);

    /**
     * 添加收藏
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> setShouCang(@QueryMap Map<String, Object> param);

    /**
     * 删除收藏
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> cancelShouCang(@QueryMap Map<String, Object> param);
}
