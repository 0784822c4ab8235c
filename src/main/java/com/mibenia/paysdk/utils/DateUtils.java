/*
 * Formats an epoch-millisecond time as text with a caller-supplied SimpleDateFormat pattern, using
 * Chinese locale symbols and the device's default time zone.
 */
package com.mibenia.paysdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	public static String formatDate(long millis, String pattern) {
		Date date = new Date(millis);

		String str = "";
		try {
			// For example, formatDate(0, "yyyy") gives "1970" only where the default zone is at or
			// east of UTC.
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);

			str = sdf.format(date);
		} catch (Exception e) {
			// An invalid or null pattern lands here, and the empty string is returned.
			e.printStackTrace();
		}
		return str;
	}
}
