package com.mibenia.paysdk.config;

/**
 * Colours of the SDK's own views (ARGB).
 */
public final class ThemeConfig {
    public static int buttonNormalColor = 0xFF3A8EE6;
    public static int buttonPressedColor = 0xFF2C6FB5;

    private ThemeConfig() {
    }
}
