/*
 * Reads values from the application's manifest meta-data on every call, with no caching.
 */
package com.weltaria.common;

import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * App constants from the application's manifest meta-data, read each time.
 */
public class ContantReader {

	public static int getAdsContantValueInt(String key, int defValue) {
		String value = getAdsContantValueString(key, null);
		if (value == null) {
			return defValue;
		}
		try {
			// Surrounding spaces are trimmed, so " 5 " gives 5, while "abc" gives defValue.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	public static String getAdsContantValueString(String key, String defValue) {
		try {
			Bundle metaData = UserAppHelper.curApp().getPackageManager().getApplicationInfo(
					UserAppHelper.curApp().getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Any meta-data type is turned into text: an integer 3 gives "3" and a boolean true
			// gives "true".
			if (metaData != null && metaData.get(key) != null) {
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			// When the package is not found, the failure is logged and the default is returned.
			UserAppHelper.LogD("DBT-ContantReader", "no meta-data: " + e.getMessage());
		}
		return defValue;
	}
}
