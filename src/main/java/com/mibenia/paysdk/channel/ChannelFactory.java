/*
 * Maps a channel id to a new PayChannel by comparing it with the first element of each
 * ChannelConfig array in turn. The first match wins, and a new instance is made on every call.
 */
package com.mibenia.paysdk.channel;

import com.mibenia.paysdk.config.ChannelConfig;

public class ChannelFactory {
    public static PayChannel createChannel(String channelId) {
        if (ChannelConfig.ALIPAY[0].equals(channelId)) {
            return new AlipayChannel();
        } else if (ChannelConfig.WECHAT[0].equals(channelId)) {
            return new WeChatChannel();
        } else if (ChannelConfig.BAIDU[0].equals(channelId)) {
            return new BaiduChannel();
        } else if (ChannelConfig.UNIONPAY[0].equals(channelId)) {
            return new UnionPayChannel();
        } else if (ChannelConfig.JD[0].equals(channelId)) {
            return new JdChannel();
        } else if (ChannelConfig.NOOP[0].equals(channelId)) {
            return new NoopChannel();
        } else if (ChannelConfig.ACTIVITY_WAP[0].equals(channelId)) {
            return new ActivityWapChannel();
        } else if (ChannelConfig.H5[0].equals(channelId)) {
            return new H5Channel();
        } else {
            // An id matching none of the eight entries ends in a RuntimeException, and PayManager
            // does not catch it.
            throw new RuntimeException("未适配此支付通道");
        }
    }
}
