/*
 * Receives the Baidu Wallet init outcome and ignores it; BaiduChannel starts payment without
 * waiting for this flag.
 */
package com.mibenia.paysdk.channel;

import com.baidu.android.pay.InitCallBack;

class BaiduInitCallback implements InitCallBack {
    final BaiduChannel channel;

    BaiduInitCallback(BaiduChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onComplete(boolean b) {
    }
}
