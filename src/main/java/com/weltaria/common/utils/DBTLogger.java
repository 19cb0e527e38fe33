/*
 * Writes Android log lines through two paths. LogD, LogE and LogI go through log, which prints
 * only when showLog is on or the app is a debug version, while the PublicLog methods always print.
 * init sets showLog by checking, in order, the debug constant, a saved "apptool_log" preference,
 * the adb setting for channels containing "google", and finally whether the app key appears as a
 * line in ProductionApp.txt in the public Downloads folder. The first check that decides ends the
 * search.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;

import com.weltaria.common.Constant;
import com.weltaria.common.UserAppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class DBTLogger {

	private static final String TAG = "DBT-SDK_DEV";
	private static final String TAG_PUBLIC = "DBT-SDK";

    /**
     * Public and mutable, so it can be changed directly as well as through setShowLog and init.
     */
    public static boolean showLog = false;

    public static void setShowLog(boolean isShowLog) {
        showLog = isShowLog;
    }

    public static void LogD(String content) {
        LogD(TAG, content);
    }

    public static void LogD(String tag, String content) {
        log(tag, content, 0);
    }

    public static void LogE(String content) {
        LogE(TAG, content);
    }

    public static void LogE(String tag, String content) {
        log(tag, content, 1);
    }

    public static void LogI(String content) {
        LogI(TAG, content);
    }

    public static void LogI(String tag, String content) {
        log(tag, content, 2);
    }

    // type: 0 debug, 1 error, 2 info
    private static void log(String tag, String content, int type) {
    	// A null tag or content drops the call instead of passing null to Log.
    	if(tag == null|| content == null)
    		return;
        // The flag is read on every call, so changing it takes effect at once.
        if (showLog || UserAppHelper.isDebugVersion()) {
            switch (type) {
                case 0:
                    Log.d(tag, content);
                    break;
                case 1:
                    Log.e(tag, content);
                    break;
                case 2:
                    Log.i(tag, content);
                    break;
                default:
                    break;
            }
        }
    }



	// 对外局域日志（发行,测试）
	public static void PublicLogI(String mg){
		PublicLogI(TAG_PUBLIC, mg);
	}

	public static void PublicLogI(String tag, String mg){
		publicLog(tag, mg, 2);
	}

	public static void PublicLogD(String mg){
		PublicLogD(TAG_PUBLIC, mg);
	}

	public static void PublicLogD(String tag, String msg){
		publicLog(tag, msg, 0);
	}

	public static void PublicLogE(String mg){
		PublicLogE(TAG_PUBLIC, mg);
	}

	public static void PublicLogE(String tag, String msg){
		publicLog(tag, msg, 1);
	}

	/**
	 * Same dispatch as log but with no showLog or debug gate; unknown type codes print nothing.
	 */
	private static void publicLog(String tag, String content, int type) {

		if(tag == null|| content == null)
			return;
		switch (type) {
		case 0:
			Log.d(tag, content);
			break;
		case 1:
			Log.e(tag, content);
			break;
		case 2:
			Log.i(tag, content);
			break;
		default:
			break;
		}

	}

    public static boolean isShowLog()
    {
        return showLog;
    }

	/**
	 * Until this runs, showLog keeps its default false unless setShowLog was called.
	 */
	public static void init(Context context){
		showLog = getLogSwitch(context);
	}

	private static boolean getLogSwitch(Context context){
		if (Constant.DEBUGMODE)
		{
			return true;
		}

		String logSwitch = SharedPreferencesUtil.getInstance().getString(context, "apptool_log", "");
		// Only the exact string "true" turns logging on; any other value falls through to the
		// later checks.
		if ("true".equals(logSwitch)){
			return true;
		}

		String channel = ChannelUtil.instance().getAppChannel();
		// For these channels the result depends only on the adb setting, and the Downloads file is
		// never read.
		if(channel!=null&&channel.contains("google")) {
			int state = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
			if(state<=0){
				return false;
			}
			return true;
		}

		//读取配置文件
		File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ProductionApp.txt");
		if(!f.exists()){
			return false;
		}

		// Any failure while opening or reading the file, including a null app key, gives false.
		try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"))) {

			String line;
			String appKey = CommonUtil.getAppKey(Constant.sAppType.name, context);

			while ((line = br.readLine()) != null) {
				// Lines are trimmed before comparing, so spaces around the key in the file are
				// ignored; the first matching line returns true.
				if(appKey.equals((line.trim()))){
					return true;
				}
			}
			return false;
		}catch (Exception e){
			return false;
		}
	}

}
