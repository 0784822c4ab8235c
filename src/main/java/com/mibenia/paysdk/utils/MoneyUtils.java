/*
 * Converts an amount to hundredths as a whole-number string. Math.round matters: 0.29 * 100 is
 * 28.999999999999996 in double and still yields "29".
 */
package com.mibenia.paysdk.utils;

public class MoneyUtils {
	public static String formatCents(double money) {
		double cent = money * 100.0D;
		return String.valueOf(Math.round(cent));
	}
}
