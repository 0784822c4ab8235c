package com.mibenia.paysdk.model;

/**
 * The pay server's answer {code, message, sign, payInfo}. A non-empty code is a refusal. sign is
 * the server's signature over the payInfo text.
 */
public class PayResponse {
    public String code;
    public String message;
    public String sign;
    public PayInfo payInfo;

    public static class PayInfo {
        /**
         * The parameters of the chosen channel.
         */
        public PayParams channelType;
        public String message;
    }
}
