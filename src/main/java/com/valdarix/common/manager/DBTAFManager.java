/*
 * Analytics hooks an attribution backend implements: setup with the Application, pause and resume
 * per activity, and event reports for next-day start, timed durations, ad labels and revenue.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

@Keep
public interface DBTAFManager {
    void init(Application app);
    void onPause(Activity mContext);
    void onResume(Activity mContext);
    void onEventNextDayStartByAppsflyer(Activity activity);
    void onEventDurationByAppsflyer(Context activity,String event_id,String label,int duration);
    void onEventByAds(Context activity,String label);
    void onEventRevenue(Context activity,Float revenue, String type,String contentId,String purchaseCurrency);
}
