/*
 * Forwards ad-count events to AppsFlyer, with the level joined to the event name.
 */
package com.wedobest.common.statistic;

import android.content.Context;

import com.weltaria.third.manager.AppsFlyerCommon;

public class AppsflyerHelper {

    /**
     * Sends the AppsFlyer event "<eventId>_<lv>", e.g. inters_show_level_2.
     */
    public static void onEventByAdsClickNum(Context ctx, String eventId, int lv) {
        // The name is built by plain concatenation, so a null eventId becomes "null_2".
        AppsFlyerCommon.getInstance().onEvent(ctx, eventId + "_" + lv);
    }
}
