/*
 * Declares one GET to index.php with the map as query parameters; the reply is converted to
 * ShareContents.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.ShareContents;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ShareContentsApi {
    /**
     * 获取分享内容
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<ShareContents> getShareContents(@QueryMap Map<String, Object> param);


}
