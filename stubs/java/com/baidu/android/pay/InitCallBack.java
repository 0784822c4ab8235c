// A stand-in for the Baidu wallet SDK, written for this project: hears the end of
// BaiduWallet.init.
package com.baidu.android.pay;

public interface InitCallBack {

    void onComplete(boolean success);
}
