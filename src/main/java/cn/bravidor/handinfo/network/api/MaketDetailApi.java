package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.MaketListDetails;
import cn.bravidor.handinfo.bean.MarketAd;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Both calls use the same GET path; the query map decides whether details or an advertisement come
 * back.
 */
public interface MaketDetailApi {
    /**
     * 根据品种，产地获取详细市场行情列表
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<MaketListDetails> getMaketDetails(@QueryMap Map<String, Object> param);

    /**
     * 获取广告
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<MarketAd> getMarketAd(@QueryMap Map<String, Object> param);
}
