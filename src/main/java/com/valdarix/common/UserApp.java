/*
 * Sets up the SDK when the process starts and holds the static instance that the helpers here and
 * elsewhere read. onCreate stores the instance first, then starts the logger, the launch count,
 * the ad manager and the online config fetch, and last the AppsFlyer manager. The AppsFlyer
 * manager is then tied to activity resume and pause. The static getters wrap the package manager,
 * the channel reader, system settings and the preferences store. Those that read instance work
 * only after onCreate has run.
 */
package com.valdarix.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.jh.manager.DAUAdsManagerAdmob;
import com.valdarix.common.manager.DBTAFManager;
import com.weltaria.common.managers.DBTClient;
import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;
import com.weltaria.common.utils.AppLuncherDayUtil;
import com.weltaria.common.utils.ChannelUtil;
import com.weltaria.common.utils.DBTLogger;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.weltaria.third.manager.AppsFlyerManager;

import java.util.UUID;

/**
 * The SDK's Application: it starts the logger, the launch count, the ad manager, the online
 * config and the AppsFlyer manager, and forwards activity resume and pause to that manager.
 */
public class UserApp extends Application {
    private static final String KEY_DEVICE_ID = "DBT_DEVICE_ID";
    private static UserApp instance;
    private static boolean allowShowInter = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before anything else because curApp, getAndroidId, getDeviceId and
        // getIMEI all read it; before this line curApp returns null.
        instance = this;
        DBTLogger.init(this);
        AppLuncherDayUtil.getInstance().addeUserLauncher(this);
        DAUAdsManagerAdmob.getInstance().initApplication(this);
        DBTOnlineConfigAgent.updateOnlineConfig(this);
        // DBTClient returns the single AppsFlyerManager it keeps, so the callbacks below act on
        // the same object that init was given.
        final DBTAFManager afManager = DBTClient.getManager(AppsFlyerManager.class);
        afManager.init(this);
        // Only resume and pause are forwarded; every other lifecycle callback is empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                afManager.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                afManager.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static UserApp curApp() {
        return instance;
    }

    public static void LogD(String msg) {
        DBTLogger.LogD(msg);
    }

    public static void LogD(String tag, String msg) {
        DBTLogger.LogD(tag, msg);
    }

    public static boolean isShowLog() {
        return DBTLogger.isShowLog();
    }

    /**
     * Returns an empty string when the package manager cannot find this package.
     */
    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * This getter and the two below all return the meta-data UMENG_CHANNEL, or null when the
     * manifest does not set it.
     */
    public static String getAppChannel() {
        return ChannelUtil.instance().getAppChannel();
    }

    public static String getAppChannelStatic() {
        return ChannelUtil.instance().getAppChannel();
    }

    public static String getUmengChannel() {
        return ChannelUtil.instance().getAppChannel();
    }

    public static String getAndroidId() {
        // Goes through instance, so it fails if called before onCreate.
        return Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random id made on first use and kept; refresh makes and keeps a new one.
     */
    public static String getDeviceId(boolean refresh) {
        // The empty default marks "never stored". The first call gets "", makes a UUID and stores
        // it. Later calls return that same id until one is made with refresh true, which replaces
        // it.
        String deviceId = SharedPreferencesUtil.getInstance().getString(instance, KEY_DEVICE_ID, "");
        if (refresh || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            SharedPreferencesUtil.getInstance().setString(instance, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * The IMEI, or "" when the permission is denied or the device has none.
     */
    public static String getIMEI() {
        // A denied phone-state permission raises a SecurityException, and a null instance a
        // NullPointerException; both are caught and give "".
        try {
            String imei = ((TelephonyManager) instance.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMode() {
        return Build.MODEL;
    }

    public static String getOsLanguage(Context ctx) {
        // Gives only the language code of the current locale, e.g. "en" for English (US).
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getSharePrefParamValue(Context ctx, String key, String defValue) {
        return SharedPreferencesUtil.getInstance().getString(ctx, key, defValue);
    }

    public static void setSharePrefParamValue(Context ctx, String key, String value) {
        SharedPreferencesUtil.getInstance().setString(ctx, key, value);
    }

    public static void setAllowShowInter(boolean allow) {
        allowShowInter = allow;
    }
}
