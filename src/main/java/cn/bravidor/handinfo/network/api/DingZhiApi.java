/*
 * Declares three calls to index.php: two send the map as a form-encoded POST body, and one sends
 * it as GET query parameters.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.QuDingZhiHomePage;
import cn.bravidor.handinfo.bean.QuDingZhiInfoListResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DingZhiApi {
    /**
     * 定制
     *
     * @param param 请求参数
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseResults> getDingZhi(@FieldMap Map<String, Object> param);

    /**
     * Unlike its neighbours, this call sends the map in the URL query string rather than in the
     * request body.
     */
    @GET("index.php")
    Observable<QuDingZhiInfoListResults> getQuDingZhiInfoList(@QueryMap Map<String, Object> param);


    @FormUrlEncoded
    @POST("index.php")
    Observable<QuDingZhiHomePage> getQuDingZhiMaket(@FieldMap Map<String, Object> param);
}
