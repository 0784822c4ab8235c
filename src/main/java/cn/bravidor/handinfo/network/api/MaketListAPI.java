package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.PinZhongResults;

import g.d_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Posts the map as form fields; each value is sent in its string form.
 */
public interface MaketListAPI {
    /**
     * 获取品种列表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @FormUrlEncoded
    @POST("index.php")
    d_2<PinZhongResults> getMaketPZList(@FieldMap Map<String, Object> param);
}
