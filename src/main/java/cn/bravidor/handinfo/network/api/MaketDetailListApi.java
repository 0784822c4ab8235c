/*
 * Declares one form-encoded POST to index.php; map entries travel in the body, not the URL, and
 * the reply becomes MaketListResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.MaketListResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MaketDetailListApi {
    /**
     * 获取市场行情列表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<MaketListResults> getMaketDetailList(@FieldMap Map<String, Object> param);
}
