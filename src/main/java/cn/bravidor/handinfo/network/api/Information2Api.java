/*
 * Declares one form-encoded POST to index.php; the map's entries are sent as body fields and the
 * reply is converted to News2Results.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.News2Results;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Information2Api {
    /**
     * 获取资讯列表2
     *
     * @param param 请求参数
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<News2Results> getInfoList2(@FieldMap Map<String, Object> param);
}
