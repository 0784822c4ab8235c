package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.NewsResults;
import cn.bravidor.handinfo.bean.QiHuoResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * GetNewsList parses into NewsResults, the same type used by the home page and BuXiuApi news
 * calls.
 */
public interface QiHuoShiChangApi {
    /**
     * 获取期货拉标题数据
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<QiHuoResults> GetGcqhhlSearchList(@QueryMap Map<String, Object> param);

    /**
     * 获取期货拉的资讯
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<NewsResults> GetNewsList(@QueryMap Map<String, Object> param);
}
