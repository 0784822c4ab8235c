/*
 * Caches screen width, height and density from the first non-null context passed to init, and
 * converts between pixels and density-independent pixels with them. init must run before the
 * converters, because density stays 0 until then.
 */
package com.mibenia.paysdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
	public static int screenWidth;
	public static int screenHeight;
	public static float density;
	private static boolean initialized = false;

	public static void init(Context context) {
		// Later calls are ignored, so the values are not refreshed after rotation or a
		// configuration change.
		if (!initialized && context != null) {
			initialized = true;
			DisplayMetrics displayMetrics = context.getApplicationContext()
					.getResources().getDisplayMetrics();
			screenWidth = displayMetrics.widthPixels;
			screenHeight = displayMetrics.heightPixels;
			density = displayMetrics.density;
		}
	}

	public static int pxToDp(float px) {
		// Adding 0.5 before truncating rounds positive values to nearest: 15 px at density 2.0
		// gives 7.5 + 0.5, so 8 dp.
		return (int) (px / density + 0.5F);
	}

	public static int dpToPx(float dp) {
		// For example, 10.3 dp at density 1.5 gives 15.45 + 0.5, truncated to 15 px.
		return (int) (dp * density + 0.5F);
	}
}
