/*
 * Reads and writes strings, ints and booleans in one private preferences file, looked up again
 * through the given context on each call.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values, kept in one preferences file.
 */
public class SharedPreferencesUtil {
	private static final String PREFS_NAME = "DBT_SDK_PREFS";
	private static SharedPreferencesUtil instance;

	/**
	 * Lazy creation under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized SharedPreferencesUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesUtil();
		}
		return instance;
	}

	private SharedPreferences prefs(Context ctx) {
		// MODE_PRIVATE makes the file readable only by this app.
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getString(Context ctx, String key, String defValue) {
		return prefs(ctx).getString(key, defValue);
	}

	public void setString(Context ctx, String key, String value) {
		// apply changes the in-memory value at once and writes to disk in the background, so a
		// read right afterwards already sees the new value.
		prefs(ctx).edit().putString(key, value).apply();
	}

	public int getInt(Context ctx, String key, int defValue) {
		// Reading a key that was stored as another type throws ClassCastException.
		return prefs(ctx).getInt(key, defValue);
	}

	public void setInt(Context ctx, String key, int value) {
		prefs(ctx).edit().putInt(key, value).apply();
	}

	public boolean getBoolean(Context ctx, String key, boolean defValue) {
		return prefs(ctx).getBoolean(key, defValue);
	}

	public void setBoolean(Context ctx, String key, boolean value) {
		prefs(ctx).edit().putBoolean(key, value).apply();
	}
}
