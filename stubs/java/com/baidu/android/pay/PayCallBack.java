// A stand-in for the Baidu wallet SDK, written for this project: hears the outcome of
// BaiduWallet.doPay (0 paid, 1 paying, 2 cancelled).
package com.baidu.android.pay;

public interface PayCallBack {

    void onPayResult(int stateCode, String payDesc);

    boolean isHideLoadingDialog();
}
