/*
 * Declares one GET to index.php with the map as query parameters; the reply is read back as
 * BaseResults.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface QuXiaoDinZhiJiaGeHuiZong {
    /**
     * 取消定制价格汇总表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> quxiaoJGHZ(@QueryMap Map<String, Object> param);
}
