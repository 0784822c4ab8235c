/*
 * Declares one form-encoded POST to index.php; each map entry becomes a body field, and the
 * response is converted to DingZhiPriceHuiZongResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.DingZhiPriceHuiZongResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DingZhiJiaGeHuiZongApi {
    /**
     * 获取定制价格汇总列表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("index.php")
    Observable<DingZhiPriceHuiZongResults> getJiaGeHuiZongList(@FieldMap Map<String, Object> param);
}
