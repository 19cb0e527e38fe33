/*
 * Keeps the version name seen on the first call in preferences and compares later versions with
 * it.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weltaria.common.UserAppHelper;

/**
 * The install version: the version name kept the first time it is asked for.
 */
public class InstallUtils {
	private static final String KEY_INSTALL_VERSION = "DBT_INSTALL_VERSION";
	private static final InstallUtils instance = new InstallUtils();

	public static InstallUtils getInstance() {
		return instance;
	}

	public String getInstallVersion(Context ctx) {
		String installVersion = SharedPreferencesUtil.getInstance().getString(ctx, KEY_INSTALL_VERSION, null);
		// The null default tells "never stored" apart from a stored empty name, which would stay
		// as it is.
		if (installVersion == null) {
			installVersion = UserAppHelper.getVersionName(ctx);
			SharedPreferencesUtil.getInstance().setString(ctx, KEY_INSTALL_VERSION, installVersion);
		}
		return installVersion;
	}

	public boolean isInstallVersion(Context ctx) {
		// E.g. if version 1.0 was stored at install, this is true on 1.0 and false after an update
		// to 1.1.
		return TextUtils.equals(getInstallVersion(ctx), UserAppHelper.getVersionName(ctx));
	}

	public boolean isFirstLaunch(Context ctx) {
		// ctx is not used; the launch count alone decides, so 0 or 1 gives true.
		return AppLuncherDayUtil.getInstance().getUserLauncherCount() <= 1;
	}
}
