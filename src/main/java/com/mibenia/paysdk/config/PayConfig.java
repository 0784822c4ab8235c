package com.mibenia.paysdk.config;

/**
 * Settings of the pay SDK. The SDK does not depend on the app, so the pay server's order URL is a
 * setting of its own: the system property "handinfo.payurl", read at every request. The default
 * mirrors the app's default server (ProjectConfig.BASEURL + "mibenia/order"); a run against another
 * server sets the property. The server's public key and the repay query sit beside the order URL.
 */
public final class PayConfig {
    public static final String PAY_URL_PROPERTY = "handinfo.payurl";
    private static final String DEFAULT_PAY_URL = "https://mobile.portal.example/v1.4/mibenia/order";

    private PayConfig() {
    }

    public static String orderUrl() {
        return System.getProperty(PAY_URL_PROPERTY, DEFAULT_PAY_URL);
    }

    /**
     * Answers the server's RSA public key as Base64 X.509 text.
     */
    public static String publicKeyUrl() {
        return besideOrderUrl("publickey");
    }

    public static String repayUrl() {
        return besideOrderUrl("repay");
    }

    private static String besideOrderUrl(String name) {
        String url = orderUrl();
        return url.substring(0, url.lastIndexOf('/') + 1) + name;
    }
}
