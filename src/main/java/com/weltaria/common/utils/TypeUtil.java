package com.weltaria.common.utils;

public class TypeUtil {

	/**
	 * A Boolean as it is; otherwise true only for the text "true" in any case.
	 */
	public static boolean ObjectToBoolean(Object obj) {
		if (obj instanceof Boolean) {
			return (Boolean) obj;
		}
		return obj != null && "true".equalsIgnoreCase(obj.toString());
	}
}
