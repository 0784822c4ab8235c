/*
 * Copies the three known entries of a payment result map into fields. Other keys are ignored, and
 * a null map leaves all three fields null. toString prints the fields in a fixed order.
 */
package cn.bravidor.handinfo.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay payV2 call: resultStatus, result and memo.
 */
public class ZfbPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public ZfbPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys are compared by value. A Map cannot hold a key twice, so each field is set at most
        // once.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
