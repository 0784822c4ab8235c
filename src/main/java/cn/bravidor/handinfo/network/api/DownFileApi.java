package cn.bravidor.handinfo.network.api;

import g.d_2;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownFileApi {
    /**
     * 下载文件
     */
    @GET
    d_2<ResponseBody> downloadPicFromNet(@Url String url);
}
