/*
 * Declares one GET to apple.php; the caller's map becomes the query string and the reply is
 * converted to DetectionUpdates.
 */
package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.DetectionUpdates;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DetectionUpdateApi {
    /**
     * 检测更新
     *
     * @param param 传的参数
     * @return 实体类
     */
    @GET("apple.php")
    Observable<DetectionUpdates> getdetectionUpdates(@QueryMap Map<String, Object> param);
}
