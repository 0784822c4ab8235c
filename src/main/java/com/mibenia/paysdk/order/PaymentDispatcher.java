package com.mibenia.paysdk.order;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;

public interface PaymentDispatcher {
    /**
     * signedOrder is empty for a new order and holds the merchant-signed order otherwise.
     */
    void dispatch(OrderBean order, String channel, PaySDKSettingBean setting, String signedOrder);
}
