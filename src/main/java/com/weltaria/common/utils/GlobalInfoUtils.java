/*
 * A single shared map of strings that lives only as long as the process.
 */
package com.weltaria.common.utils;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide string values, kept in memory only.
 */
public class GlobalInfoUtils {
	private static final GlobalInfoUtils instance = new GlobalInfoUtils();
	private final ConcurrentHashMap<String, String> params = new ConcurrentHashMap<>();

	public static GlobalInfoUtils getInstance() {
		return instance;
	}

	public String getGParamValue(String key) {
		String value = params.get(key);
		// An absent key reads as "", so an unset key looks the same as one set to "".
		return value == null ? "" : value;
	}

	public void setGParamValue(String key, String value) {
		// ConcurrentHashMap rejects null keys and values with a NullPointerException.
		params.put(key, value);
	}
}
