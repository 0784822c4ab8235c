package com.mibenia.paysdk.config;

/**
 * One array per pay channel: [0] the channel id (the MibeNia constant), [1] the name shown in the
 * channel picker, [2] the icon's path in the app's assets. Some channels go under two names.
 */
public final class ChannelConfig {
    public static final String[] ALIPAY = {"ali_pay_app", "支付宝支付", "mibenia/ic_alipay.png"};
    public static final String[] WXPAY = {"wx_pay_app", "微信支付", "mibenia/ic_wxpay.png"};
    public static final String[] WECHAT = WXPAY;
    public static final String[] BAIDUPAY = {"bd_pay_api", "百度钱包", "mibenia/ic_baidupay.png"};
    public static final String[] BAIDU = BAIDUPAY;
    public static final String[] UNIONPAY = {"yl_pay_api", "银联支付", "mibenia/ic_unionpay.png"};
    public static final String[] JDPAY = {"jd_pay_api", "京东支付", "mibenia/ic_jdpay.png"};
    public static final String[] JD = JDPAY;
    public static final String[] YEEPAY = {"yb_pay_api", "易宝支付", "mibenia/ic_yeepay.png"};
    public static final String[] NOOP = YEEPAY;
    public static final String[] BAIDUWAPPAY = {"bd_pay_wap", "百度钱包网页支付", "mibenia/ic_baidupay.png"};
    public static final String[] ACTIVITY_WAP = BAIDUWAPPAY;
    public static final String[] FQPAY = {"fq_pay_wap", "分期支付", "mibenia/ic_fqpay.png"};
    public static final String[] H5 = FQPAY;

    /**
     * Badge icons of a channel row: [0] for channel flag 1 (recommended), [1] for flag 2 (offer).
     */
    public static final String[] ICON_NAMES = {"mibenia/badge_recommend.png", "mibenia/badge_offer.png"};

    private ChannelConfig() {
    }
}
