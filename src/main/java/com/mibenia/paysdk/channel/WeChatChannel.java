/*
 * Turns the server's prepay fields into a WeChat PayReq and sends it through the WeChat open API.
 * If WeChat is missing or too old, it reports code 5001 through the manager instead. The app id is
 * also stored in the static AppConfig.appId, where other code can read it.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.config.AppConfig;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatChannel extends BaseChannel implements PayChannel{

    private void payWithWeChat(PayParams payParams) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(manager.getActivity(), payParams.appId);
        boolean isPaySupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        //判断微信是否安装，且支持版本
        if (isPaySupported) {
            // Registration and the AppConfig copy happen only on the supported path, before the
            // request is sent.
            msgApi.registerApp(payParams.appId);
            AppConfig.appId = payParams.appId;
            PayReq req = new PayReq();
            req.appId = payParams.appId;
            req.partnerId = payParams.partner;
            req.prepayId = payParams.prepayId;
            req.nonceStr = payParams.nonceStr;
            req.timeStamp = payParams.timeStamp;
            // packageValue is a fixed literal, not taken from the params.
            req.packageValue = "Sign=WXPay";
            req.sign = payParams.sign;
            msgApi.sendReq(req);
        } else {
            manager.sendResult(new MibeNiaResult("5001","微信未安装或微信版本低"));
        }
    }


    /**
     * Six fields must be non-empty. True is returned even when WeChat turns out to be unavailable,
     * because that case is reported through sendResult rather than through the return value.
     */
    @Override
    public boolean pay(PayParams payParams) {
        if (payParams != null  && !Preconditions.isCharEmpty(payParams.appId) && !Preconditions.isCharEmpty(payParams.partner) && !Preconditions.isCharEmpty(payParams.prepayId) && !Preconditions.isCharEmpty(payParams.nonceStr)
                && !Preconditions.isCharEmpty(payParams.timeStamp)                && !Preconditions.isCharEmpty(payParams.sign)){
            payWithWeChat(payParams);
            return true;
        }
        return false;
    }

    @Override
    public MibeNiaResult parseResult(String resultStatus,String result) {
        return null;
    }
}
