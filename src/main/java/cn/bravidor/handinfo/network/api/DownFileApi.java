/*
 * Fetches whatever absolute URL is given at call time and returns the raw, unconverted body.
 */
package cn.bravidor.handinfo.network.api;

import rx.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownFileApi {
    /**
     * 下载文件
     */
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String url);
}
