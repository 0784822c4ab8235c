/*
 * Pulls resultStatus and memo out of Alipay's raw answer text. A null answer or a missing key
 * leaves the field null.
 */
package com.mibenia.paysdk.channel.alipay;

/**
 * Alipay's answer text "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResult {
    private String resultStatus;
    private String memo;

    public AlipayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        memo = getValue(rawResult, "memo");
    }

    /**
     * The text between "key={" and the "};" that ends it (or the last "}").
     */
    private static String getValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // With "memo={}" at the end there is no "};", so the last "}" closes the value and gives
        // an empty string.
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf("}");
        }
        // When no "}" follows the value, end falls before start and the key counts as absent.
        if (end < start) {
            return null;
        }
        return content.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
