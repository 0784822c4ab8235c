/*
 * A lazily created single dispatcher that hands the order, the chosen channel string, the SDK
 * settings and the protocol straight to PayManager's startPay, with no checks or changes of its
 * own.
 */
package com.mibenia.paysdk.order;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.channel.PayManager;

/**
 * 支付订单分派器
 */
public class PayOrderDispatcher implements PaymentDispatcher {
    private static PayOrderDispatcher mPayDispatcher;

    private PayOrderDispatcher() {
    }

    public static PayOrderDispatcher getInstance(){
        // Created on the first call; every later call returns that same instance.
        if (mPayDispatcher == null) {
            mPayDispatcher = new PayOrderDispatcher();
        }
        return mPayDispatcher;
    }

    @Override
    public void dispatch(OrderBean mOrderBean, String mChoice, PaySDKSettingBean setBean, String protocol) {
        PayManager.getInstance().startPay(mOrderBean, mChoice, setBean, protocol);
    }
}
