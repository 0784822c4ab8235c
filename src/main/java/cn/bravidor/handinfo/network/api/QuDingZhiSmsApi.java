package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.QuDinZhiMessageResult;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * GetSmsList is also used by the V2 CustomApi; renaming or retyping it breaks that call as well.
 */
public interface QuDingZhiSmsApi {
    /**
     * 获取短信动态
     *
     * @param param 请求参数
     * @return 短信动态返回结果
     */
    @GET("index.php")
    Observable<QuDinZhiMessageResult> GetSmsList(@QueryMap Map<String, Object> param);

    /**
     * 取消短信动态
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> QuXiaoSms(@QueryMap Map<String, Object> param);
}
