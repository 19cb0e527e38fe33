package com.weltaria.common.onlineconfig;

import android.content.Context;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.DBTHttpUtil;
import com.weltaria.common.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Online config: a JSON object of string values fetched from the server and kept, so the last
 * fetched values stay in force until the next fetch.
 */
public class DBTOnlineConfigAgent {
	private static final String TAG = "DBT-OnlineConfig";
	private static final String KEY_ONLINE_CONFIG = "DBT_ONLINE_CONFIG";

	/**
	 * The value from the last fetched config, or "" when absent.
	 */
	public static String getConfigParams(String key) {
		String config = SharedPreferencesUtil.getInstance().getString(UserAppHelper.curApp(), KEY_ONLINE_CONFIG, "{}");
		try {
			return new JSONObject(config).optString(key, "");
		} catch (JSONException e) {
			return "";
		}
	}

	public static void updateOnlineConfig(final Context context) {
		String query = "/config?pkg=" + DBTHttpUtil.encode(UserAppHelper.getAppPkgName(context))
				+ "&appVer=" + DBTHttpUtil.encode(UserAppHelper.getVersionName(context));
		DBTHttpUtil.get(query, new DBTHttpUtil.OnResponse() {
			@Override
			public void onResponse(String body) {
				try {
					String config = new JSONObject(body).toString();
					SharedPreferencesUtil.getInstance().setString(context, KEY_ONLINE_CONFIG, config);
					UserAppHelper.LogD(TAG, "在线参数更新: " + config);
				} catch (JSONException e) {
					UserAppHelper.LogD(TAG, "在线参数格式错误: " + body);
				}
			}
		});
	}
}
