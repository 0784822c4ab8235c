// A stand-in for the Alipay SDK's PayTask, written for this project: the Alipay service is not
// reachable here, so every payment answers "cancelled by the user" (resultStatus 6001) at once.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers "resultStatus={..};memo={..};result={}".
     */
    public String pay(String orderInfo) {
        Map<String, String> result = payV2(orderInfo, true);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo")
                + "};result={" + result.get("result") + "}";
    }

    /**
     * Answers a map with the keys resultStatus (6001), memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
