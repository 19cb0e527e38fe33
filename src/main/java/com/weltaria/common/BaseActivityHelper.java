/*
 * Static entry points that pass calls on to the install, launch-day, online-config and statistics
 * helpers, adding no logic of their own. The exception is the delayed upload, which runs on its
 * own thread.
 */
package com.weltaria.common;

import android.content.Context;

import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;
import com.weltaria.common.utils.AppLuncherDayUtil;
import com.weltaria.common.utils.DBTHttpUtil;
import com.weltaria.common.utils.InstallUtils;
import com.wedobest.common.statistic.StatisticHelper;

import java.util.HashMap;
import java.util.Map;

public class BaseActivityHelper {

	public static String getInstallVersion(Context ctx) {
		return InstallUtils.getInstance().getInstallVersion(ctx);
	}

	public static boolean isInstallVersion(Context ctx) {
		return InstallUtils.getInstance().isInstallVersion(ctx);
	}

	public static int getLauncherDays(Context ctx) {
		return AppLuncherDayUtil.getInstance().getLauncherDays(ctx);
	}

	/**
	 * ctx is not used; the value comes from the last stored online config, or "" if the key is
	 * absent.
	 */
	public static String getOnlineConfigParams(Context ctx, String key) {
		return DBTOnlineConfigAgent.getConfigParams(key);
	}

	public static void onNewEvent(String eventId, HashMap<String, Object> map) {
		// With null channels the event query carries no channels parameter.
		StatisticHelper.onNewEvent(eventId, map, null);
	}

	public static void onNewEvent(String eventId, HashMap<String, Object> map, int[] channels) {
		StatisticHelper.onNewEvent(eventId, map, channels);
	}

	/**
	 * 3 s later, on a background thread, uploads msg and params to the server.
	 */
	public static void uploadDownAndOpenInThreadDelay(final String msg, final HashMap<String, String> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The upload is sent 3000 ms after the call. If the thread is interrupted
					// while it waits, the upload is dropped.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					return;
				}
				StringBuilder query = new StringBuilder("/upload?msg=").append(DBTHttpUtil.encode(msg));
				// Each key and value is URL-encoded, and a null value goes out as empty, e.g.
				// {"a":"x y"} adds "&a=x+y". Entries follow the map's iteration order.
				for (Map.Entry<String, String> param : params.entrySet()) {
					query.append('&').append(DBTHttpUtil.encode(param.getKey()))
							.append('=').append(DBTHttpUtil.encode(param.getValue()));
				}
				DBTHttpUtil.get(query.toString(), null);
			}
		}).start();
	}
}
