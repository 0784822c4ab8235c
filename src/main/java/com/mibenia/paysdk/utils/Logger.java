/*
 * Static logging entry points that take either a plain message or a calling class plus a message;
 * PaymentActivity sends its lifecycle and callback traces through traceWithClass.
 */
package com.mibenia.paysdk.utils;

// Logging is disabled; all methods are no-ops
public class Logger {

	private static final boolean DEBUG = false;

	private final static String TAG = "PaySdk";

	public static void logWithClass(Class clz, String message) {
	}

	public static void log(String message) {
	}

	public static void traceWithClass(Class clz, String message) {
	}

	public static void trace(String message) {
	}
}
