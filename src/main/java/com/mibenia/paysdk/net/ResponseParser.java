/*
 * Turns the pay server's JSON answer into a PayResponse. parse copies code, message and sign and
 * stops at a refusal. Otherwise it parses the payInfo string again as its own JSON object and
 * hands its channelType object to parseParams, which picks the PayParams fields to read by the
 * payType the order was made for. Missing fields become empty strings, while a missing or
 * malformed payInfo or channelType throws JSONException to the caller.
 */
package com.mibenia.paysdk.net;

import com.mibenia.paysdk.MibeNia;
import com.mibenia.paysdk.common.Preconditions;
import com.mibenia.paysdk.model.PayParams;
import com.mibenia.paysdk.model.PayResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the pay server's answer. A refusal (non-empty code) has no payInfo. Otherwise payInfo is
 * JSON text {"message": ..., "channelType": {...}} whose inner object holds the chosen channel's
 * PayParams fields under their field names; only that channel's fields are read.
 */
public class ResponseParser {

    /**
     * payType must be the channel the order was created with and must not be null, since
     * parseParams switches on it; a mismatch reads another channel's key names, which come back as
     * empty strings.
     */
    public PayResponse parse(JSONObject json, String payType) throws JSONException {
        PayResponse response = new PayResponse();
        // optString turns a missing key into an empty string, so an answer without a code counts
        // as accepted, not refused.
        response.code = json.optString("code");
        response.message = json.optString("message");
        response.sign = json.optString("sign");
        // A refusal returns here with payInfo left null, so callers must check code before
        // touching payInfo.
        if (!Preconditions.isCharEmpty(response.code)) {
            return response;
        }
        // payInfo arrives as JSON text inside a string field, so it is parsed a second time;
        // getString throws JSONException when an accepted answer has no payInfo key.
        JSONObject info = new JSONObject(json.getString("payInfo"));
        response.payInfo = new PayResponse.PayInfo();
        response.payInfo.message = info.optString("message");
        response.payInfo.channelType = parseParams(info.getJSONObject("channelType"), payType);
        return response;
    }

    /**
     * Reads only the named channel's keys, each by optString, so an absent key gives an empty
     * string rather than null. BDWAP and FQ share the one cashRequest field, and a payType
     * matching no case, such as YEE, returns an empty PayParams.
     */
    private PayParams parseParams(JSONObject p, String payType) {
        PayParams params = new PayParams();
        switch (payType) {
            case MibeNia.ALI:
                params.partner = p.optString("partner");
                params.sellerId = p.optString("sellerId");
                params.outTradeNo = p.optString("outTradeNo");
                params.subject = p.optString("subject");
                params.body = p.optString("body");
                params.totalFee = p.optString("totalFee");
                params.notifyUrl = p.optString("notifyUrl");
                params.service = p.optString("service");
                params.paymentType = p.optString("paymentType");
                params.inputCharset = p.optString("inputCharset");
                params.sign = p.optString("sign");
                break;
            case MibeNia.WX:
                params.appId = p.optString("appId");
                params.partner = p.optString("partner");
                params.prepayId = p.optString("prepayId");
                params.nonceStr = p.optString("nonceStr");
                params.timeStamp = p.optString("timeStamp");
                params.sign = p.optString("sign");
                break;
            case MibeNia.BD:
                params.baiduOrderInfo = p.optString("baiduOrderInfo");
                break;
            case MibeNia.UP:
                params.tn = p.optString("tn");
                break;
            case MibeNia.BDWAP:
            case MibeNia.FQ:
                params.cashRequest = p.optString("cashRequest");
                break;
            case MibeNia.JD:
                params.version = p.optString("version");
                params.sign = p.optString("sign");
                params.merchant = p.optString("merchant");
                params.device = p.optString("device");
                params.tradeNum = p.optString("tradeNum");
                params.tradeName = p.optString("tradeName");
                params.tradeDesc = p.optString("tradeDesc");
                params.tradeTime = p.optString("tradeTime");
                params.amount = p.optString("amount");
                params.orderType = p.optString("orderType");
                params.industryCategoryCode = p.optString("industryCategoryCode");
                params.currency = p.optString("currency");
                params.callbackUrl = p.optString("callbackUrl");
                params.notifyUrl = p.optString("notifyUrl");
                params.ip = p.optString("ip");
                params.specCardNo = p.optString("specCardNo");
                params.specId = p.optString("specId");
                params.specName = p.optString("specName");
                params.userType = p.optString("userType");
                params.userId = p.optString("userId");
                params.expireTime = p.optString("expireTime");
                params.note = p.optString("note");
                break;
            default:
                // YEE (NoopChannel) takes nothing.
                break;
        }
        return params;
    }
}
