package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.UserResult;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Relative paths resolve against the Retrofit base URL. doGetQQUnionId is given its absolute URL
 * (ProjectConfig.QQUNIONIDURL), whatever the base is. Its body is returned as a String, so a converter
 * that yields String must be registered, or creating the call fails.
 */
public interface LoginApi {
    /**
     * 用户登陆
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<UserResult> doLogin(@QueryMap Map<String, Object> param);

    /**
     * 用户注册
     *
     * @param param 请求参数
     * @return 请求结果
     */
    @GET("index.php")
    Observable<UserResult> doRegister(@QueryMap Map<String, Object> param);

    /**
     * 绑定标签
     *
     * @param param 请求参数
     * @return 请求结果
     */
    @GET("index.php")
    Observable<BaseResults> BindTags(@QueryMap Map<String, Object> param);

    /**
     * 检测手机号码是否存在
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> existMobile(@QueryMap Map<String, Object> param);


    /**
     * 获取QQUnionId
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET
    Observable<String> doGetQQUnionId(@Url String url, @QueryMap Map<String, Object> param);

    /**
     * 用户统一登出
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> logout(@QueryMap Map<String, Object> param);

    /**
     * 检查是否绑定，微信，手机号码，QQ号码
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> doGetIsBind(@QueryMap Map<String, Object> param);

    /**
     * 绑定微信，手机号码，QQ号码
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> doGetBind(@QueryMap Map<String, Object> param);

    /**
     * 检验后台系统版本信息
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> doSystemVersionUpdate(@QueryMap Map<String, Object> param);
}
