package com.mibenia.paysdk.config;

/**
 * Settings of the pay SDK. The SDK does not depend on the app, so the pay server's order URL is a
 * setting of its own: the system property "handinfo.payurl", read at every request. The default
 * mirrors the app's default server (ProjectConfig.BASEURL + "mibenia/order"); a run against another
 * server sets the property. The repay query sits beside the order URL. The pay server's public key
 * is a setting too, "handinfo.paykey", and is never taken from the server's answers.
 */
public final class PayConfig {
    public static final String PAY_URL_PROPERTY = "handinfo.payurl";
    public static final String PAY_KEY_PROPERTY = "handinfo.paykey";
    private static final String DEFAULT_PAY_URL = "https://mobile.portal.example/v1.4/mibenia/order";

    private PayConfig() {
    }

    public static String orderUrl() {
        return System.getProperty(PAY_URL_PROPERTY, DEFAULT_PAY_URL);
    }

    /**
     * The pay server's RSA public key as Base64 X.509 text; null when it is not set, and then no
     * answer verifies.
     */
    public static String publicKey() {
        return System.getProperty(PAY_KEY_PROPERTY);
    }

    public static String repayUrl() {
        return besideOrderUrl("repay");
    }

    private static String besideOrderUrl(String name) {
        String url = orderUrl();
        return url.substring(0, url.lastIndexOf('/') + 1) + name;
    }
}
