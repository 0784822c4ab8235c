package cn.bravidor.handinfo.network.api;

import cn.bravidor.handinfo.bean.BaseResults;
import cn.bravidor.handinfo.bean.DanCiPaySmsOrderBaseBean;
import cn.bravidor.handinfo.bean.OrderDetailResult;
import cn.bravidor.handinfo.bean.OrderResult;
import cn.bravidor.handinfo.bean.SMSPackageResults;
import cn.bravidor.handinfo.bean.SmsContentBean;
import cn.bravidor.handinfo.bean.TagResults;
import cn.bravidor.handinfo.bean.yuEPaySmsOrderResults;

import rx.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Calls are split between index.php and sms.php. Tag, package, order, cancel and detail queries go
 * to index.php. SMS content, balance payment, single order lookup and single order creation go to
 * sms.php. Moving a call to the other path changes which server script receives it.
 * getSmsPackageList and getShopList share path and result type, so only their query maps differ.
 * CreateSmsOrder is parsed straight into OrderResult.OrderBean rather than OrderResult.
 */
public interface IndexApi {
    /**
     * 获取标签
     *
     * @param param 请求参数
     * @return 请求结果
     */
    @GET("index.php")
    Observable<TagResults> getSmsVarsFactsCities(@QueryMap Map<String, Object> param);

    /**
     * 获取短信套餐
     *
     * @param param 请求参数
     * @return 请求结果
     */
    @GET("index.php")
    Observable<SMSPackageResults> getSmsPackageList(@QueryMap Map<String, Object> param);

    /***
     * 查询套餐
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<SMSPackageResults> getShopList(@QueryMap Map<String, Object> param);

    /**
     * 查询当前套餐短信订单
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<OrderResult> getSmsOrder(@QueryMap Map<String, Object> param);

    /**
     * 创建钻石短信订单
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<OrderResult.OrderBean> CreateSmsOrder(@QueryMap Map<String, Object> param);


    /**
     * 获取短信模板内容
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("sms.php")
    Observable<SmsContentBean> getSmsContent(@QueryMap Map<String, Object> param);

    /**
     * 通过余额支付钻石短信套餐订单
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("sms.php")
    Observable<yuEPaySmsOrderResults> YuEPayDCSmsOrder(@QueryMap Map<String, Object> param);

    /**
     * 查询单次短信订单信息
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("sms.php")
    Observable<OrderResult> getDCSmsOrder(@QueryMap Map<String, Object> param);

    /**
     * 取消短信订单
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> cancelSmsOrder(@QueryMap Map<String, Object> param);

    /**
     * 查询短信订单详情
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<OrderDetailResult> getSmsOrderDetail(@QueryMap Map<String, Object> param);

    /**
     *
     * 取消短信订单详情
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> cancelSmsOrderDetail(@QueryMap Map<String, Object> param);


    /**
     * 创建单次充值短信订单接口
     *
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("sms.php")
    Observable<DanCiPaySmsOrderBaseBean> createSmsSingleOrder(@QueryMap Map<String, Object> param);

    /**
     * 锁定付钱拉订单ID
     * @param param 请求参数
     * @return 返回结果
     */
    @GET("index.php")
    Observable<BaseResults> LockMibeNiaOrderId(@QueryMap Map<String, Object> param);
}
