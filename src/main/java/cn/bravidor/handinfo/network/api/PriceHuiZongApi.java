package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.PingZhong;
import cn.bravidor.handinfo.bean.Price2Results;
import cn.bravidor.handinfo.bean.PriceHuiZongBean;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * getPriceList2 is also called by the V2 CustomApi, so its signature is shared. sendDingZhiPrice
 * submits through a GET query rather than a form POST.
 */
public interface PriceHuiZongApi {
    /**
     * 获取价格汇总数据
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<PriceHuiZongBean> getPriceList(@QueryMap Map<String, Object> param);

    /**
     * 获取普通状态下底部汇总表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<Price2Results> getPriceList2(@QueryMap Map<String, Object> param);

    /**
     * 获取完整的品种列表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<PingZhong> getPricePinZhongs(@QueryMap Map<String, Object> param);

    /**
     * 发送定制请求
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> sendDingZhiPrice(@QueryMap Map<String, Object> param);
}
