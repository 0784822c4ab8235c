package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * BindTags matches LoginApi.BindTags in path, method and result type; only the caller's query map
 * can differ.
 */
public interface InitApi {
    /**
     * 设置IOS设备别名，绑定标签
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> BindTags(@QueryMap Map<String, Object> param);


    /**
     * 删除IOS设备别名，解绑标签
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> UnbindTags(@QueryMap Map<String, Object> param);
}
