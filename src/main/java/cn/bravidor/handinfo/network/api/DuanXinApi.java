/*
 * Declares one form-encoded POST to index.php; map entries go in the body, and @FieldMap is
 * rejected without @FormUrlEncoded.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.DaunXinResult;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DuanXinApi {
    /**
     * 获取短信列表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<DaunXinResult> getDuanxinList(@FieldMap Map<String, Object> param);
}
