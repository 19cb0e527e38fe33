/*
 * Exercises DAUAdsManagerAdmob through its DAUAdsManagerBase interface for banners, interstitials,
 * home interstitials, rewarded video and splash. Each test builds slot configs, calls the init and
 * show methods, runs the main looper with idle, and then checks two things: the game-side listener
 * calls recorded in Rec, and the /report and /event requests the local server received. setUp
 * starts the server before it takes the singleton. setField writes the manager's private time
 * fields by reflection, which puts its time-based guards into a chosen state.
 */
package com.jh.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUSplashConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUBannerListener;
import com.jh.listenser.DAUInterstitialListener;
import com.jh.listenser.DAUSplashListener;
import com.jh.listenser.DAUVideoListener;
import com.jh.view.BannerCantiner;
import com.valdarix.common.SdkTestCase;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DAUAdsManagerAdmobTest extends SdkTestCase {
    /**
     * A unit id in AdMob's form; tests use "bad" instead when a load must fail.
     */
    private static final String PID = "ca-app-pub-123/456";
    private Activity activity;
    private ViewGroup root;
    private DAUAdsManagerBase ads;
    /**
     * One recorder serves all four listener interfaces, so calls from different ad types land in
     * one list.
     */
    private final Rec rec = new Rec();

    /** Records the listener calls the game gets. */
    static class Rec implements DAUBannerListener, DAUInterstitialListener, DAUVideoListener, DAUSplashListener {
        final List<String> calls = new ArrayList<>();

        public void onReceiveAdSuccess() { calls.add("success"); }
        /**
         * Both failure callbacks record only "failed" and drop the message, so count("failed")
         * covers interstitial and video alike.
         */
        public void onReceiveAdFailed(String error) { calls.add("failed"); }
        public void onShowAd() { calls.add("show"); }
        public void onClickAd() { calls.add("click"); }
        public void onCloseAd() { calls.add("close"); }
        public void onVideoAdLoaded() { calls.add("loaded"); }
        public void onVideoAdFailedToLoad(String error) { calls.add("failed"); }
        public void onVideoStarted() { calls.add("started"); }
        public void onVideoCompleted() { calls.add("completed"); }
        /**
         * The reward type is kept, so the video test can check that it is "reward".
         */
        public void onVideoRewarded(String type) { calls.add("rewarded " + type); }
        public void onVideoAdClosed() { calls.add("closed"); }

        int count(String call) { return Collections.frequency(calls, call); }
    }

    @Before
    public void setUp() {
        // The server comes first because it sets the DBT_SERVER_URL meta-data that reports and
        // events use.
        startServer("{}");
        activity = gameActivity();
        root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // SdkTestCase clears this singleton after each test, so every test gets a fresh manager.
        ads = DAUAdsManagerAdmob.getInstance();
    }

    private static <T extends DAUAdzBaseConfig> T config(T c, String adzId, int adzType, String ids) {
        c.adzId = adzId;
        // Derived from the id, for example "B1" gives "B1_code".
        c.adzCode = adzId + "_code";
        c.adzType = adzType;
        c.adzUnionIdVals = ids;
        return c;
    }

    private static DAUInterstitialConfig inters(String adzId, String ids, int homeinters) {
        DAUInterstitialConfig c = config(new DAUInterstitialConfig(), adzId, 1, ids);
        // The home interstitial test uses 1, the others 0.
        c.homeinters = homeinters;
        return c;
    }

    /** Banner config handed to DAUAdzManager, initBanner and showBanner before the load; the loaded AdView. */
    private AdView showBanner(String timesLimit) {
        DAUBannerConfig banner = config(new DAUBannerConfig(), "B1", 0, PID);
        banner.timesLimit = timesLimit;
        Map<String, DAUAdzBaseConfig> map = new HashMap<>();
        map.put("B1", banner);
        ads.reSetConfig(map);
        ads.initBanner(banner, activity, rec, root);
        // showBanner runs before the load completes; idle then runs the load, and the tests expect
        // the banner visible once it arrives.
        ads.showBanner(false);
        idle(0);
        // The AdView is the first child of the BannerCantiner that the manager placed as the first
        // child of root.
        return (AdView) ((BannerCantiner) root.getChildAt(0)).getChildAt(0);
    }

    /** The upTypes of the /report requests for adzId, sorted, once count of them arrived. */
    private List<Integer> upTypes(int count, String adzId) throws InterruptedException {
        List<Integer> ups = new ArrayList<>();
        Matcher m = Pattern.compile("upType=(\\d+)").matcher("");
        // The trailing & keeps "B1" from also matching "B10".
        for (String request : awaitRequests(count, "/report?", "adzId=" + adzId + "&")) {
            // The matcher is reused through reset, and requests without an upType are skipped.
            if (m.reset(request).find()) {
                ups.add(Integer.valueOf(m.group(1)));
            }
        }
        // Sorted because reports may arrive in any order.
        Collections.sort(ups);
        return ups;
    }

    /**
     * Writes one private long of the manager, used to clear or age its time stamps.
     */
    private void setField(String name, long value) throws Exception {
        Field field = DAUAdsManagerAdmob.class.getDeclaredField(name);
        field.setAccessible(true);
        field.setLong(ads, value);
    }

    @Test
    public void bannerShownWhenLoadedAfterEarlyShowAndHidden() throws Exception {
        AdView banner = showBanner(null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Arrays.asList("success", "show"), rec.calls);
        // One banner load and show is expected to give four reports, with upTypes 1, 2, 3 and 7.
        assertEquals(Arrays.asList(1, 2, 3, 7), upTypes(4, "B1"));

        ads.hiddenBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // The same AdView becomes visible again with no new load.
        ads.showBanner(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerTimesLimitStopsShow() {
        // The third number caps shows at 1, as in NumUtilTest; the display on load uses it up, so
        // the later showBanner leaves the banner GONE.
        AdView banner = showBanner("0,0,1,0");
        ads.hiddenBanner();
        ads.showBanner(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void paidEventSendsRevenueInCurrencyUnits() throws Exception {
        // AdValue is given in micros: 2500 becomes revenue 0.0025, that is 2500 / 1,000,000.
        showBanner(null).getOnPaidEventListener().onPaidEvent(new AdValue(1, "USD", 2500));
        String event = awaitRequests(1, "/event?name=ads_revenue").get(0);
        // The event params are URL-encoded JSON: %22 is a quote and %3A a colon.
        assertTrue(event, event.contains("%22revenue%22%3A0.0025"));
        // The adapter class name is reported under ad_class_name.
        assertTrue(event, event.contains("%22ad_class_name%22%3A%22AdMobAdapter%22"));
    }

    @Test
    public void interstitialShowsReportsCloseReloadsAndIgnoresShowRightAfterClose() throws Exception {
        ads.initAds(activity);
        ads.initInterstitial(inters("I1", PID, 0), activity, rec);
        idle(0);
        assertTrue(ads.isInterstitialReady(""));
        ads.showInterstitial("");
        idle(0);
        assertEquals(Arrays.asList("success", "show", "close"), rec.calls);
        // Within 3 s the automatic reload has produced a second success.
        idle(3000);
        assertEquals(2, rec.count("success"));

        // Within 2 s of the close: neither shown nor marked as used.
        ads.showInterstitial("");
        idle(0);
        assertEquals(1, rec.count("show"));
        // The ignored show did not use up the loaded ad.
        assertTrue(ads.isInterstitialReady(""));
        // At least one report with upType 13 exists for I1; the show-levels test sees one per
        // show.
        awaitRequests(1, "adzId=I1&", "upType=13&");
    }

    @Test
    public void homeInterstitialOverAnHourOldIsReloadedNotShown() throws Exception {
        ads.initAds(activity);
        ads.initHomeInterstitial(inters("H1", PID, 1), activity, rec);
        idle(0);
        // Dates the load back 3,601 s, one second past an hour, on the manager's clock in seconds.
        setField("mHomeInterLoadedTime", System.currentTimeMillis() / 1000 - 3601);
        ads.showHomeInterstitial("");
        idle(0);
        // The stale ad is not shown; instead a reload gives the second success.
        assertEquals(Arrays.asList("success", "success"), rec.calls);

        // The reloaded ad now shows and closes.
        ads.showHomeInterstitial("");
        idle(0);
        assertEquals(Arrays.asList("success", "success", "show", "close"), rec.calls);
    }

    @Test
    public void intersShowLevelsAtFirstThirdFifthAndTenthShow() throws Exception {
        ads.initAds(activity);
        ads.initInterstitial(inters("I1", PID, 0), activity, rec);
        idle(0);
        for (int i = 0; i < 10; i++) {
            // Clearing the close time before each show gets past the 2-second guard after a close,
            // and idle(3000) lets the reload finish.
            setField("mIntersCloseTime", 0);
            ads.showInterstitial("");
            idle(3000);
        }
        assertEquals(10, rec.count("show"));
        awaitRequests(10, "adzId=I1&", "upType=13&");
        List<String> levels = new ArrayList<>();
        // Ten shows produce only four inters_show_level events.
        for (String event : awaitRequests(4, "/event?name=inters_show_level&")) {
            // Keeps only the params part; sorting removes any arrival order.
            levels.add(event.substring(event.indexOf("params=")));
        }
        Collections.sort(levels);
        // Shows 1, 3, 5 and 10 give levels 1 to 4.
        assertEquals(Arrays.asList("params=%7B%22level%22%3A1%7D", "params=%7B%22level%22%3A2%7D",
                "params=%7B%22level%22%3A3%7D", "params=%7B%22level%22%3A4%7D"), levels);
    }

    @Test
    public void adapterPlatformNameTellsCustomEventFromAdMob() {
        DAUAdsManagerAdmob admob = (DAUAdsManagerAdmob) ads;
        // The two names differ only in "CustomEvent", and that alone changes the result.
        assertEquals("pangle", admob.getAdapterPlatformName("com.google.ads.mediation.admob.AdMobCustomEventAdapter"));
        assertEquals("admob", admob.getAdapterPlatformName("com.google.ads.mediation.admob.AdMobAdapter"));
    }

    @Test
    public void videoRewardsCompletesClosesAndReloads() throws Exception {
        ads.initAds(activity);
        ads.initVideo(config(new DAUVideoConfig(), "V1", 4, PID), activity, rec);
        idle(0);
        assertTrue(ads.isVideoReady());
        ads.showVideo();
        idle(0);
        // The reward, with type "reward", comes before the completion, and the video reloads after
        // it closes.
        assertEquals(Arrays.asList("loaded", "started", "rewarded reward", "completed", "closed", "loaded"), rec.calls);
        // A report with upType 16 is sent for V1.
        awaitRequests(1, "adzId=V1&", "upType=16");
    }

    @Test
    public void failedVideoLoadRetriesFiveTimesAfter5sThenAfter60s() {
        ads.initAds(activity);
        ads.initVideo(config(new DAUVideoConfig(), "V1", 4, "bad"), activity, rec);
        idle(0);
        // Each round checks that the next failure does not come 1 ms early: after failures 1 to 5
        // the retry waits 5,000 ms, and after the sixth it waits 60,000 ms.
        for (int failures = 1; failures <= 6; failures++) {
            assertEquals(failures, rec.count("failed"));
            idle(failures < 6 ? 4999 : 59999);
            assertEquals(failures, rec.count("failed"));
            idle(1);
        }
        // The long wait has produced failure 7.
        assertEquals(7, rec.count("failed"));
        idle(5000);
        // After the long wait the delay is back to 5 s, so failure 8 arrives 5,000 ms later.
        assertEquals(8, rec.count("failed"));
    }

    @Test
    public void splashLoadsShowsAndReportsOrFailsToTheGame() throws Exception {
        DAUSplashConfig splash = config(new DAUSplashConfig(), "S1", 2, PID);
        ads.showSplash(root, splash, activity, rec);
        idle(0);
        // Splash reports carry the unit id as adzId.
        assertEquals(Arrays.asList(1, 2, 3, 7), upTypes(4, "ca-app-pub-123%2F456"));

        ads.showSplash(root, config(new DAUSplashConfig(), "S2", 2, "bad"), activity, rec);
        // Six seconds of idle are enough for the failed splash to reach the game as a single
        // "failed" call.
        idle(6000);
        assertEquals(Arrays.asList("failed"), rec.calls);
        // The failed splash reports upType 9 under the adzId "bad".
        awaitRequests(1, "adzId=bad&", "upType=9");
    }

    @Test
    public void unitIdIsTheSecondOfTwoAndACommaAloneLoadsNothing() {
        ads.initAds(activity);
        idle(0);
        Rec comma = new Rec();
        // Only the second value is loaded, so I1 succeeds even though the first value is "bad".
        ads.initInterstitial(inters("I1", "bad," + PID, 0), activity, rec);
        // A lone comma leaves both parts empty; nothing loads and no callback arrives.
        ads.initInterstitial(inters("I2", ",", 0), activity, comma);
        idle(0);
        assertEquals(Arrays.asList("success"), rec.calls);
        assertEquals(Collections.emptyList(), comma.calls);
    }
}
