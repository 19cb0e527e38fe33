/*
 * Reads a boolean from the manifest meta-data.
 */
package com.weltaria.ad;

import com.weltaria.common.ContantReader;
import com.weltaria.common.utils.TypeUtil;

public class AdsContantReader {

	public static boolean getAdsContantValueBool(String key, boolean defValue) {
		// The default goes in as text, so a missing key yields defValue. "TRUE" gives true, and
		// "yes" gives false.
		return TypeUtil.ObjectToBoolean(ContantReader.getAdsContantValueString(key, String.valueOf(defValue)));
	}
}
