/*
 * Reads identity data for the host app from its PackageManager: the FQL_APPKEY manifest meta-data
 * entry, the package name and the version name. Lookups that fail print the exception and return
 * null instead of throwing.
 */
package com.mibenia.paysdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class AppInfoUtils {
	public static String getAppMetaData(Context context) {
		Context appContext = context.getApplicationContext();
		ApplicationInfo info;
		String appKey = null;
		try {
			PackageManager manager = appContext.getPackageManager();
			info = manager.getApplicationInfo(appContext.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// With no meta-data block, metaData is null and the caught NullPointerException makes
			// the method return null; a key holding a non-string value also yields null.
			appKey = metaData.getString("FQL_APPKEY");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appKey;
	}

	public static String getAppPackageName(Context context) {
		return context.getApplicationContext().getPackageName();
	}

	public static String getAppVersionName(Context context) {
		Context appContext = context.getApplicationContext();
		PackageInfo packageInfo;
		String versionName = null;
		try {
			PackageManager manager = appContext.getPackageManager();
			// Flags 0 requests basic package info only, which already includes versionName.
			packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}
}
