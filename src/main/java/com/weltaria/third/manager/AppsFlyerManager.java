/*
 * Implements DBTAFManager by passing each event call straight to the AppsFlyerCommon singleton,
 * and adds up foreground time from resume to pause. onResume stamps the monotonic clock into
 * resumeTime. onPause turns the gap into whole seconds, adds them to the liveTime total stored as
 * a string through SharedPreferencesUtil, and reports both the new total and the session seconds.
 * Each onPause depends on an earlier onResume on the same instance: while resumeTime is still 0,
 * the gap is the whole time since boot.
 */
package com.weltaria.third.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.valdarix.common.manager.DBTAFManager;
import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;
import com.weltaria.common.utils.SharedPreferencesUtil;

/**
 * The AppsFlyer-backed DBTAFManager. It starts AppsFlyerCommon and keeps the user's time in the
 * app (liveTime, whole seconds) from activity resume and pause.
 */
public class AppsFlyerManager implements DBTAFManager {
    /**
     * Milliseconds from elapsedRealtime at the last onResume; 0 until the first resume.
     */
    private long resumeTime = 0;

    @Override
    public void init(Application app) {
        // The start is delayed only when the online config sets g_startAFDelayTime.
        boolean isDelay = !TextUtils.isEmpty(DBTOnlineConfigAgent.getConfigParams("g_startAFDelayTime"));
        AppsFlyerCommon.getInstance().initSDK(app, isDelay);
    }

    @Override
    public void onResume(Activity mContext) {
        resumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPause(Activity mContext) {
        // Integer division drops the remainder, so 2,999 ms count as 2 seconds and a visit under
        // one second adds 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - resumeTime) / 1000);
        // The stored total is a decimal string that defaults to "0"; a stored value that is not a
        // number makes parseLong throw.
        long liveTime = Long.parseLong(SharedPreferencesUtil.getInstance().getString(mContext, "liveTime", "0")) + seconds;
        SharedPreferencesUtil.getInstance().setString(mContext, "liveTime", String.valueOf(liveTime));
        // Example: a stored total of 100 and a 30 s visit report 130 and 30.
        AppsFlyerCommon.getInstance().onEventOnLineTime(liveTime, seconds);
    }

    @Override
    public void onEventNextDayStartByAppsflyer(Activity activity) {
        AppsFlyerCommon.getInstance().onEventNextDayStart(activity);
    }

    @Override
    public void onEventDurationByAppsflyer(Context activity, String event_id, String label, int duration) {
        AppsFlyerCommon.getInstance().onEventDuration(activity, event_id, label, duration);
    }

    @Override
    public void onEventByAds(Context activity, String label) {
        AppsFlyerCommon.getInstance().onEvent(activity, label);
    }

    @Override
    public void onEventRevenue(Context activity, Float revenue, String type, String contentId, String purchaseCurrency) {
        AppsFlyerCommon.getInstance().onEventRevenue(activity, revenue, type, contentId, purchaseCurrency);
    }
}
