/*
 * Declares one form-encoded POST to index.php whose map entries become body fields; the reply is
 * converted to BaseResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DuanXinDingYueApi {
    /**
     * 短信订阅
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseResults> getDuanXinDingYue(@FieldMap Map<String, Object> param);
}
