/*
 * Starts Baidu Wallet payment for the server's order string and maps the wallet's numeric outcome
 * onto the SDK's status codes before it reaches the manager.
 */
package com.mibenia.paysdk.channel;

import com.baidu.wallet.api.BaiduWallet;
import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.bean.MibeNiaResult;
import com.mibenia.paysdk.common.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class BaiduChannel extends BaseChannel implements PayChannel {
    @Override
    public boolean pay(PayParams payParams) {
        if (payParams != null  && !Preconditions.isCharEmpty(payParams.baiduOrderInfo)){
            payWithBaidu(payParams.baiduOrderInfo);
            return true;
        }
        return false;
    }

    /**
     * Mapping example: 0 becomes 9000, 1 becomes 8000, and any other code such as 2 or -1 becomes
     * 6001; the message text is kept unchanged.
     */
    @Override
    public MibeNiaResult parseResult(String resultStatus, String result) {
        // 对返回码进行规范化处理,方便上层使用
        if (resultStatus.equals("0")) {
            resultStatus = "9000";
        } else if (resultStatus.equals("1")) {
            resultStatus = "8000";
        } else {
            resultStatus = "6001";
        }

        MibeNiaResult payResult = new MibeNiaResult(resultStatus, result);
        return payResult;
    }

    private void payWithBaidu(String orderInfo) {

        Map<String, String> p = new HashMap<>();
        /**
         * 安全支付初始化方法
         */
        BaiduWallet.getInstance().init(manager.getActivity(), p, new BaiduInitCallback(this));

        // doPay is issued right after init, without waiting for BaiduInitCallback; the outcome
        // arrives in BaiduPayCallback.
        BaiduWallet.getInstance().doPay(manager.getActivity(), orderInfo, new BaiduPayCallback(this));
    }

}
