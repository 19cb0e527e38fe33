package com.weltaria.common.utils;

import android.text.TextUtils;

import com.weltaria.common.ContantReader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * GET requests to the SDK's server, whose base URL is the meta-data DBT_SERVER_URL. Each request
 * runs on its own background thread; without the setting nothing is sent.
 */
public class DBTHttpUtil {
	private static final String TAG = "DBT-Http";

	public interface OnResponse {
		void onResponse(String body);
	}

	public static void get(final String pathAndQuery, final OnResponse listener) {
		String server = ContantReader.getAdsContantValueString("DBT_SERVER_URL", null);
		if (TextUtils.isEmpty(server)) {
			DBTLogger.PublicLogD(TAG, "DBT_SERVER_URL is not set, not sent: " + pathAndQuery);
			return;
		}
		final String url = server + pathAndQuery;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					int code = conn.getResponseCode();
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					for (int n; (n = in.read(buffer)) > 0; ) {
						body.write(buffer, 0, n);
					}
					in.close();
					conn.disconnect();
					DBTLogger.LogD(TAG, "GET " + url + " : " + code);
					if (listener != null) {
						listener.onResponse(body.toString("UTF-8"));
					}
				} catch (Exception e) {
					DBTLogger.PublicLogE(TAG, "GET " + url + " failed: " + e);
				}
			}
		}).start();
	}

	/**
	 * URL-encodes a query value; null is sent as an empty value.
	 */
	public static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
