/*
 * Drives AppsFlyerCommon through its reporting paths and counts log lines captured by ShadowLog.
 * AF events are counted under the DBT-AppsFlyerManager tag, and analytics user properties and
 * events under FA. Conversion data is URL-decoded into preferences, and each af_channel value is
 * sent once. Day-start events, tt_register and revenue are gated by stored state and by online
 * config fetched from the test server. The pad filter check shows that a tablet's keep-or-drop
 * draw is stored once and then reused.
 */
package com.weltaria.third.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;
import com.weltaria.common.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerCommonTest extends SdkTestCase {
    private static final String AF = "DBT-AppsFlyerManager";
    private final UserApp app = UserApp.curApp();
    private final SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();

    /**
     * ShadowLog keeps lines until cleared, so a count covers every matching call made so far.
     */
    private static long count(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start)).count();
    }

    /**
     * The fetch is asynchronous, so this polls up to about 5 s until key has a value.
     */
    private void config(String json, String key) throws Exception {
        startServer(json);
        DBTOnlineConfigAgent.updateOnlineConfig(app);
        for (int i = 0; i < 50 && DBTOnlineConfigAgent.getConfigParams(key).isEmpty(); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void conversionDataIsDecodedStoredAndSentOncePerChannel() {
        Map<String, Object> data = new HashMap<>();
        data.put("media_source", "googleadwords_int");
        data.put("campaign", "summer%20sale");
        data.put("af_siteid", "site%2B1");
        data.put("af_status", "Non-organic");
        data.put("af_channel", "Search%20Ads");
        AppsFlyerCommon af = AppsFlyerCommon.getInstance();
        af.onConversionDataSuccess(data);
        // Sending the same data twice sets the preferences and FA user properties each time (count
        // 2), but sends the AF channel event only once.
        af.onConversionDataSuccess(data);
        assertEquals("googleadwords_int", prefs.getString(app, "AF_MEDIA_SOURCE", null));
        assertEquals("summer sale", prefs.getString(app, "AF_CAMPAIGN", null));
        assertEquals("site+1", prefs.getString(app, "AF_SITE_ID", null));
        assertEquals(1, count(AF, "AF事件上报：Search Ads,"));
        assertEquals(2, count("FA", "setUserProperty user=Purchasers"));
        assertEquals(2, count("FA", "setUserProperty tuiguang=googleadwords_int_summer sale_site+1"));

        // A new channel value is a new event, sent once, and Organic status sets user=Originals
        // instead of Purchasers.
        data.put("af_channel", "Video");
        data.put("af_status", "Organic");
        af.onConversionDataSuccess(data);
        assertEquals(1, count(AF, "AF事件上报：Video,"));
        assertEquals(1, count("FA", "setUserProperty user=Originals"));
    }

    @Test
    public void nextDayStartReportsDays1To7OnceEach() {
        int now = (int) (System.currentTimeMillis() / 1000);
        AppsFlyerCommon af = AppsFlyerCommon.getInstance();
        // First play 6 × 86400 s ago makes today day 7, since the first day counts as day 1, so
        // day_7_start is sent once and the repeated call adds nothing.
        UserAppHelper.setSharePrefParamIntValue("user_firstPlayTime", now - 6 * 86400);
        af.onEventNextDayStart(app);
        af.onEventNextDayStart(app);
        // Day 8 is outside 1–7, so no further day event appears.
        UserAppHelper.setSharePrefParamIntValue("user_firstPlayTime", now - 7 * 86400);
        af.onEventNextDayStart(app);
        assertEquals(1, count(AF, "AF事件上报：day_"));
        assertEquals(1, count(AF, "AF事件上报：day_7_start"));
        assertEquals(1, count("FA", "logEvent user_day {day=7}"));
    }

    @Test
    public void onlineTimeSendsTtRegisterOnlyOnTheCallCrossing600s() throws Exception {
        config("{\"tt_register_type\":\"time10\"}", "tt_register_type");
        // The launch found no config yet and sent tt_register by init; start as a fresh install.
        prefs.setBoolean(app, "dbt_appsflyer_tt_register_sent", false);
        // Clearing the log makes the counts cover only the calls below.
        ShadowLog.clear();
        AppsFlyerCommon af = AppsFlyerCommon.getInstance();
        // At 590 s, below 600, nothing is sent; 650 crosses 600 and sends once, and 710, already
        // past, sends nothing more.
        af.onEventOnLineTime(590L, 60);
        assertEquals(0, count(AF, "AF事件上报：tt_register"));
        af.onEventOnLineTime(650L, 60);
        af.onEventOnLineTime(710L, 60);
        assertEquals(1, count(AF, "AF事件上报：tt_register"));
        assertEquals(1, count(AF, "游戏时长到10分钟"));
    }

    @Test
    public void revenueIsDroppedUntilLiveTimeReachesTheStartDelay() throws Exception {
        config("{\"g_startAFDelayTime\":\"1\"}", "g_startAFDelayTime");
        // Next launch: the kept config now asks for the delay.
        Field instance = AppsFlyerCommon.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        new AppsFlyerManager().init(app);
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
        // 59 s in the foreground followed by pause stores liveTime "59", so this revenue is
        // dropped.
        idle(59_000);
        game.pause();
        AppsFlyerCommon.getInstance().onEventRevenue(app, 0.5f, "ad", "banner", "USD");
        assertEquals("59", prefs.getString(app, "liveTime", null));
        game.resume();
        // One more second brings liveTime to 60, and with a delay of 1 this revenue is reported.
        idle(1_000);
        game.pause();
        AppsFlyerCommon.getInstance().onEventRevenue(app, 0.5f, "ad", "banner", "USD");
        assertEquals(1, count(AF, "AF事件上报：af_pay_purchase"));
    }

    @Test
    public void tabletKeepsItsFilterDraw() {
        AppsFlyerCommon af = AppsFlyerCommon.getInstance();
        String key = AppsFlyerCommon.sp_dbt_appsflyer_pad_filtered;
        // On a non-tablet the filter passes and nothing is drawn, so 0 is stored.
        assertTrue(af.checkPadFilter());
        assertEquals(0, prefs.getInt(app, key, 0));
        // The xlarge qualifier makes the device a tablet, and the first check stores its draw: 1
        // for keep, 2 for drop.
        RuntimeEnvironment.setQualifiers("xlarge");
        boolean kept = af.checkPadFilter();
        int drawn = prefs.getInt(app, key, 0);
        assertEquals(kept ? 1 : 2, drawn);
        for (int i = 0; i < 20; i++) {
            assertEquals(kept, af.checkPadFilter());
        }
        assertEquals(drawn, prefs.getInt(app, key, 0));
        // 3 - drawn swaps 1 and 2, and the next check follows the flipped stored value.
        prefs.setInt(app, key, 3 - drawn);
        assertEquals(!kept, af.checkPadFilter());
    }
}
