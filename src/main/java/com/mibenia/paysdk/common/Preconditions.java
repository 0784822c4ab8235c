/*
 * Static argument checks that either throw or return the value unchanged, so a call can wrap an
 * expression inline. Amounts must lie between 0.01 and 9.999999999E07, both ends included. A
 * string counts as empty when it is null, has zero length or is the literal text "null", and the
 * length checks reject such empty strings before measuring them.
 */
package com.mibenia.paysdk.common;

public final class Preconditions {

    public static double checkAmount(double amount,String amountString) {
        // Both bounds are inclusive: 0.01 passes and 0.009 throws. The exception message is the
        // caller's amountString, not the number.
        if (amount < 0.01 || amount > 9.999999999E07) {
            throw new IllegalArgumentException(amountString);
        }
        return amount;
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static boolean isCharEmpty(CharSequence str) {
        // A String holding the four letters null equals "null", so that text is treated exactly
        // like a missing value.
        return (null == str || 0 == str.length() || str.equals("null"));
    }

    public static String checkParamLength(String param, int maxLen) {
        // Emptiness is tested first, so a null param throws IllegalArgumentException rather than
        // NullPointerException. With maxLen 4, "abcd" passes and "abcde" throws.
        if (isCharEmpty(param) || param.length() > maxLen) {
            throw new IllegalArgumentException("please check on " + param);
        }

        return param;
    }

    public static Object checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static String checkParamLength(String param, int maxLen, int minLen) {
        // Both limits are inclusive: minLen 2 and maxLen 4 accept lengths 2, 3 and 4.
        if (isCharEmpty(param) || param.length() > maxLen || param.length() < minLen) {
            throw new IllegalArgumentException("please check on " + param);
        }

        return param;
    }

    public static boolean isUsableAmount(double amount) {
        // Uses the same inclusive range as checkAmount but reports the outcome instead of
        // throwing.
        return amount >= 0.01 && amount <= 9.999999999E07;
    }
}
