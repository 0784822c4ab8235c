package com.mibenia.paysdk.request;

import com.mibenia.paysdk.app.BaseBean;
import com.mibenia.paysdk.bean.PaySDKSettingBean;
import com.mibenia.paysdk.config.PayConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Repay query of an FQ order at the pay server (PayConfig.repayUrl), by order and merchant number
 * or by token. The answer {retCode, retInfo, data} carries the repay page's URL in data when
 * retCode is "0000". Runs on a worker thread; null means no answer.
 */
public class OrderRequest {

    public BaseBean queryOrder(String orderNo, String merchantNo, PaySDKSettingBean settings) throws JSONException {
        JSONObject fields = new JSONObject();
        fields.put("orderNo", orderNo);
        fields.put("merchantNo", merchantNo);
        fields.put("appKey", settings.appKey);
        return toBean(com.mibenia.paysdk.net.OrderRequest.post(PayConfig.repayUrl(), fields));
    }

    public BaseBean queryOrderByToken(String token) throws JSONException {
        JSONObject fields = new JSONObject();
        fields.put("token", token);
        return toBean(com.mibenia.paysdk.net.OrderRequest.post(PayConfig.repayUrl(), fields));
    }

    private BaseBean toBean(String response) throws JSONException {
        if (response == null) {
            return null;
        }
        JSONObject json = new JSONObject(response);
        BaseBean bean = new BaseBean();
        bean.retCode = json.optString("retCode");
        bean.retInfo = json.optString("retInfo");
        bean.data = json.optString("data");
        return bean;
    }
}
