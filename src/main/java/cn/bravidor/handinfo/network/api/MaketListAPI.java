/*
 * Declares one form-encoded POST to index.php; map entries travel in the body, not the URL, and
 * the reply becomes PinZhongResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.PinZhongResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MaketListAPI {
    /**
     * 获取品种列表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<PinZhongResults> getMaketPZList(@FieldMap Map<String, Object> param);
}
