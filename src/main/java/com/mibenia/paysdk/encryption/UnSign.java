package com.mibenia.paysdk.encryption;

import com.mibenia.paysdk.bean.OrderBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The unsigned charge: the fields of the pay server's order request, in a fixed order. A merchant
 * signs its text on its own server (adding "sign") and starts the payment with the result.
 */
public class UnSign {

    public JSONObject getUnSignCharge(String channel, OrderBean order, PaySDKSettingBean setting) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("orderId", order.orderId);
        fields.put("subject", order.subject);
        fields.put("body", order.body);
        fields.put("amount", order.amount);
        fields.put("channel", channel);
        fields.put("timestamp", String.valueOf(order.timestamp));
        fields.put("notifyUrl", order.notifyUrl);
        return new JSONObject(fields);
    }
}
