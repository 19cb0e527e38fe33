/*
 * Passes calls on to the shared application instance and the preferences store.
 */
package com.weltaria.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.valdarix.common.UserApp;
import com.weltaria.common.utils.SharedPreferencesUtil;

/**
 * The app facts under the names the weltaria code calls; each one delegates to UserApp or
 * SharedPreferencesUtil.
 */
public class UserAppHelper {

	public static UserApp curApp() {
		return UserApp.curApp();
	}

	public static String getVersionName(Context ctx) {
		return UserApp.getVersionName(ctx);
	}

	public static String getAppPkgName(Context ctx) {
		return ctx.getPackageName();
	}

	public static String getDeviceId(boolean refresh) {
		return UserApp.getDeviceId(refresh);
	}

	public static int getSharePrefParamIntValue(String key, int defValue) {
		// Goes through curApp, so it needs UserApp.onCreate to have run.
		return SharedPreferencesUtil.getInstance().getInt(curApp(), key, defValue);
	}

	public static void setSharePrefParamIntValue(String key, int value) {
		SharedPreferencesUtil.getInstance().setInt(curApp(), key, value);
	}

	public static void LogD(String tag, String msg) {
		UserApp.LogD(tag, msg);
	}

	public static AppType getAppType() {
		// Returns the static Constant.sAppType, which is ANDROID_APP unless a Cocos game changes
		// it.
		return Constant.sAppType;
	}

	public static boolean isDebugVersion() {
		// Reads the debuggable flag of the installed app: true for a build marked debuggable in
		// its manifest, whatever the flavour name.
		return (curApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
