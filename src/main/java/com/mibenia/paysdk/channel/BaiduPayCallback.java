/*
 * Forwards the Baidu Wallet payment outcome: the int code is turned into a string,
 * BaiduChannel.parseResult normalizes it, and the manager's sendResult delivers it.
 */
package com.mibenia.paysdk.channel;

import com.baidu.android.pay.PayCallBack;

class BaiduPayCallback implements PayCallBack {
    final BaiduChannel channel;

    BaiduPayCallback(BaiduChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onPayResult(int i, String s) {
        //处理支付结果
        channel.manager.sendResult(channel.parseResult(String.valueOf(i), s));
    }

    @Override
    public boolean isHideLoadingDialog() {
        return true;
    }
}
