// A stand-in for the Baidu wallet SDK, written for this project: the wallet service is not
// reachable here, so every payment answers "cancelled" (state 2).
package com.baidu.wallet.api;

import android.app.Activity;
import android.content.Context;

import com.baidu.android.pay.InitCallBack;
import com.baidu.android.pay.PayCallBack;

import java.util.Map;

public class BaiduWallet {

    private static final BaiduWallet instance = new BaiduWallet();

    private BaiduWallet() {
    }

    public static BaiduWallet getInstance() {
        return instance;
    }

    /**
     * Nothing to set up: there is no wallet service.
     */
    public void initWallet(Context context) {
    }

    /**
     * Nothing to set up: there is no wallet service; the callback hears it is done.
     */
    public void init(Activity activity, Map<String, String> params, InitCallBack callback) {
        if (callback != null) {
            callback.onComplete(true);
        }
    }

    public void doPay(Activity activity, String orderInfo, PayCallBack callback) {
        if (callback != null) {
            callback.onPayResult(2, "用户取消支付");
        }
    }
}
