package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.PingJiaResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Reading and posting a review both parse into PingJiaResults and both go out as GET queries.
 */
public interface PingJiaApi {
    /**
     * 读取选中的资讯的评论记录
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<PingJiaResults> GetPingJiaNewsHangQingList(@QueryMap Map<String, Object> param);


    /**
     * 评价选中的资讯
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<PingJiaResults> PingJiaNewsHangQing(@QueryMap Map<String, Object> param);
}
