package com.mibenia.paysdk.config;

public final class AppConfig {
    /**
     * WeChat app id of the last WeChat payment; WeChatChannel writes it after registering the app.
     */
    public static String appId;

    private AppConfig() {
    }
}
