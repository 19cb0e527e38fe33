/*
 * Implementation of DBTAFManager in which every method only writes a debug line through
 * UserApp.LogD naming the call, with the event methods also echoing their arguments. It keeps no
 * state and sends nothing, so its methods may be called in any order.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.valdarix.common.UserApp;

@Keep
public class DBTAFManagerTest implements DBTAFManager {

    @Override
    public void init(Application app) {
        UserApp.LogD("DBTAFManagerTest init");
    }

    @Override
    public void onEventNextDayStartByAppsflyer(Activity activity) {
        UserApp.LogD("DBTAFManagerTest onEventNextDayStartByAppsflyer");
    }

    @Override
    public void onEventDurationByAppsflyer(Context activity, String event_id, String label, int duration) {
        // Arguments are joined with slashes; for example, event level, label boss and 1200 log as
        // level/boss/1200.
        UserApp.LogD("DBTAFManagerTest onEventDurationByAppsflyer event_id/label/ms:" + event_id + "/" + label + "/" + duration );
    }

    @Override
    public void onEventByAds(Context activity, String label) {
        UserApp.LogD("DBTAFManagerTest onEventByAds label：" + label );
    }

    @Override
    public void onEventRevenue(Context activity,Float revenue, String type,String contentId,String purchaseCurrency){
        // Revenue is a boxed Float joined by string concatenation, so a null amount prints as null
        // instead of throwing.
        UserApp.LogD("DBTAFManagerTest onEventRevenue amount/contentType/contentId/currency：" + revenue + "/" + type + "/" + contentId + "/" + purchaseCurrency);
    }

    @Override
    public void onPause(Activity mContext) {
        UserApp.LogD("DBTAFManagerTest onPause");
    }

    @Override
    public void onResume(Activity mContext) {
        UserApp.LogD("DBTAFManagerTest onResume");
    }

}
