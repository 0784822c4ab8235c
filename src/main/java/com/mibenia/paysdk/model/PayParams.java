package com.mibenia.paysdk.model;

/**
 * What the pay server hands over to open one channel. Each channel reads only its own fields.
 */
public class PayParams {
    // Alipay (partner and sign are shared with WeChat, sign and notifyUrl with JD)
    public String partner;
    public String sellerId;
    public String outTradeNo;
    public String subject;
    public String body;
    public String totalFee;
    public String notifyUrl;
    public String service;
    public String paymentType;
    public String inputCharset;
    public String sign;

    // WeChat
    public String appId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;

    // Baidu wallet
    public String baiduOrderInfo;

    // UnionPay
    public String tn;

    // pay pages (Baidu wap, FQ h5)
    public String cashRequest;

    // JD form
    public String version;
    public String merchant;
    public String device;
    public String tradeNum;
    public String tradeName;
    public String tradeDesc;
    public String tradeTime;
    public String amount;
    public String orderType;
    public String industryCategoryCode;
    public String currency;
    public String callbackUrl;
    public String ip;
    public String specCardNo;
    public String specId;
    public String specName;
    public String userType;
    public String userId;
    public String expireTime;
    public String note;
}
