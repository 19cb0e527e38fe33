/*
 * Drives several ad network adapters through request, load, show and close on a Robolectric
 * activity: AdMob interstitial, Tapjoy video interstitial, Unity interstitial, video and banner,
 * and Vungle interstitial. Each core listener call is appended as a short string to a list, so the
 * tests can assert the exact order. idle runs the main looper so that posted callbacks fire, and
 * awaitRequests polls the local server for /report hits carrying given upType values. The helpers
 * adz and plat build the slot config and the platform config; adIdVals is a comma-separated id
 * list.
 */
package com.jh.adapters;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.sdk.DAUAdzManager;
import com.tapjoy.Tapjoy;
import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdaptersTest extends SdkTestCase {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own resumed activity.
     */
    private final Activity activity = gameActivity();

    @Test
    public void admobInterstitialLoadsShowsClosesAndReports() throws Exception {
        // startServer points DBT_SERVER_URL at the local server, so it must run before the adapter
        // sends its reports.
        startServer("{}");
        List<String> calls = new ArrayList<>();
        DAUInterstitialConfig config = adz(new DAUInterstitialConfig(), "I1", 1);
        // Two comma-separated values, a unit id and a second one; with the unit id alone, as
        // further down, startRequest returns false.
        AdmobInterstitialAdapter adapter = new AdmobInterstitialAdapter(activity, config,
                plat(108, "ca-app-pub-1/2,appid"), inters(calls));
        assertTrue(adapter.startRequest(10000));
        // The report with upType 1 goes out when the request starts, while isLoaded is still
        // false.
        awaitRequests(1, "/report?", "adzId=I1", "adzType=1", "platId=108", "upType=1");
        assertFalse(adapter.isLoaded());
        // The load result is posted to the main looper, so the listener sees success only after
        // idle.
        idle(100);
        assertEquals(asList("success"), calls);
        assertTrue(adapter.isLoaded());
        // A report with upType 2 follows the successful load.
        awaitRequests(1, "platId=108", "upType=2");
        adapter.startShowAd();
        idle(100);
        assertEquals(asList("success", "show", "close"), calls);
        // A report with upType 3 follows the show.
        awaitRequests(1, "platId=108", "upType=3");

        List<String> other = new ArrayList<>();
        // With one value in adIdVals the adapter refuses to start and makes no listener call, so
        // other stays empty.
        assertFalse(new AdmobInterstitialAdapter(activity, config, plat(108, "ca-app-pub-1/2"),
                inters(other)).startRequest(10000));
        // A unit id AdMob does not fill reaches the listener as a failure.
        assertTrue(new AdmobInterstitialAdapter(activity, config, plat(108, "bad,appid"),
                inters(other)).startRequest(10000));
        idle(100);
        // The failure message ends with the error code, here 1, and only the adapter that started
        // produced a call.
        assertEquals(asList("failed FailedToLoad = 1"), other);
    }

    @Test
    public void tapjoyRunsOneVideoRequestAtATime() throws Exception {
        // a and b record the calls of two adapters that share the SDK key but use different
        // placements.
        List<String> a = new ArrayList<>();
        List<String> b = new ArrayList<>();
        DAUInterstitialConfig config = adz(new DAUInterstitialConfig(), "I2", 1);
        TapjoyVideoInterstitialAdapter first = new TapjoyVideoInterstitialAdapter(activity, config,
                plat(698, "key1,place1"), inters(a));
        TapjoyVideoInterstitialAdapter second = new TapjoyVideoInterstitialAdapter(activity, config,
                plat(698, "key1,place2"), inters(b));
        assertTrue(first.startRequest(10000));
        // The second request still returns true; its refusal arrives later as a failure callback,
        // because only one video request may run at a time.
        assertTrue(second.startRequest(10000));
        idle(100);
        assertEquals(asList("success"), a);
        // The refused request fails, and the first one loads.
        assertEquals(asList("failed can not request video interstitial"), b);
        assertTrue(first.isLoaded());
        first.startShowAd();
        idle(100);
        assertEquals(asList("success", "show", "close"), a);
        // Content ready released the flag: a new request goes through.
        assertTrue(second.startRequest(10000));
        idle(100);
        assertEquals(asList("failed can not request video interstitial", "success"), b);

        // A load while the SDK reports not connected fails and lets the next request through.
        Field connected = Tapjoy.class.getDeclaredField("connected");
        connected.setAccessible(true);
        // The static field takes null as its target; false makes the next load see the SDK as not
        // connected.
        connected.set(null, false);
        // startRequest still returns true; the failure reaches the listener only after idle.
        assertTrue(first.startRequest(10000));
        // Restored before idle, yet the first request still fails, so the connection is checked
        // when the request starts, and that failure frees the next request.
        connected.set(null, true);
        assertTrue(first.startRequest(10000));
        idle(100);
        assertEquals(asList("success", "show", "close", "failed Tapjoy SDK is not connected", "success"), a);
    }

    @Test
    public void unityAdaptersGetReadyShowAndFinishPerPlacement() {
        // Names the three placement ids that the adapters below use as their second id.
        System.setProperty("unityads.placements", "inter1,video1,banner1");
        DAUAdzBaseConfig[] configs = {adz(new DAUBannerConfig(), "B3", 0),
                adz(new DAUInterstitialConfig(), "I3", 1), adz(new DAUVideoConfig(), "V3", 4)};
        for (DAUAdzBaseConfig c : configs) {
            // Each slot goes into DAUAdzManager's config map, where changing its adzUnionType
            // affects the interstitial request.
            DAUAdzManager.getInstance().adzConfigMap.put(c.adzId, c);
        }
        List<String> ic = new ArrayList<>();
        List<String> vc = new ArrayList<>();
        List<String> bc = new ArrayList<>();
        UnityInterstitialAdapter inter = new UnityInterstitialAdapter(activity,
                (DAUInterstitialConfig) configs[1], plat(642, "123,inter1"), inters(ic));
        UnityVideoAdapter video = new UnityVideoAdapter(activity, (DAUVideoConfig) configs[2],
                plat(642, "123,video1"), videos(vc));

        // Union type 1 on the banner, interstitial or video position keeps Unity uninitialised.
        for (DAUAdzBaseConfig c : configs) {
            c.adzUnionType = 1;
            // Any one of the three positions is enough to make the request return false; resetting
            // to 0 after each check keeps the cases apart.
            assertFalse(inter.startRequest(10000));
            c.adzUnionType = 0;
        }
        idle(100);
        // The refused requests make no listener call, not even a failure.
        assertEquals(asList(), ic);

        assertTrue(inter.startRequest(10000));
        assertTrue(video.startRequest(10000));
        idle(100);
        assertEquals(asList("success"), ic);
        // The video listener reports "loaded" where the interstitial listener reports "success".
        assertEquals(asList("loaded"), vc);
        assertTrue(inter.isLoaded());
        inter.startShowAd();
        idle(100);
        // After closing, the interstitial reloads by itself, giving a second success.
        assertEquals(asList("success", "show", "close", "success"), ic);
        assertEquals(asList("loaded"), vc);
        video.startShowAd();
        idle(100);
        // The video also reloads after it closes and ends with a second "loaded", while the
        // interstitial list stays at 4 calls.
        assertEquals(asList("loaded", "started", "completed", "rewarded", "closed", "loaded"), vc);
        assertEquals(4, ic.size());

        // root is the RelativeLayout that gameActivity set as the content view.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        UnityBannerAdapter banner = new UnityBannerAdapter(root, activity, (DAUBannerConfig) configs[0],
                plat(642, "123,banner1"), banners(bc));
        assertTrue(banner.startRequest(10000));
        idle(100);
        assertEquals(asList("success", "show"), bc);
        // The banner adds exactly one child to root and shows without a separate show call.
        assertEquals(1, root.getChildCount());
    }

    @Test
    public void vungleCallsQueuedInitListenersOnceThenLoadsShowsCloses() {
        // Kept first: this needs Vungle not yet initialised. A failed start (no app id) leaves the
        // next start free to run.
        VungleApp.getInstance().initAppPlatID(UserApp.curApp(), plat(111, ",place1"));
        idle(100);
        // counts[n] is the counter for each listener; all three initSDK calls happen before the
        // looper runs, so the later two queue behind the first.
        final int[] counts = new int[3];
        for (int i = 0; i < 3; i++) {
            // n holds a copy of i because a lambda may only capture effectively final locals.
            final int n = i;
            VungleApp.getInstance().initSDK("app1", () -> counts[n]++);
        }
        idle(100);
        // Each queued listener ran exactly once.
        assertArrayEquals(new int[] {1, 1, 1}, counts);

        List<String> calls = new ArrayList<>();
        VungleInterstitialAdapter adapter = new VungleInterstitialAdapter(activity,
                adz(new DAUInterstitialConfig(), "I4", 1), plat(111, "app1,place1"), inters(calls));
        assertTrue(adapter.startRequest(10000));
        idle(100);
        assertEquals(asList("success"), calls);
        assertTrue(adapter.isLoaded());
        adapter.startShowAd();
        idle(100);
        assertEquals(asList("success", "show", "close"), calls);
    }

    /**
     * Sets only the id and the type; every other field keeps the default of the config class.
     */
    private static <T extends DAUAdzBaseConfig> T adz(T config, String id, int type) {
        config.adzId = id;
        config.adzType = type;
        return config;
    }

    /**
     * adIdVals is a comma-separated list, and which position an adapter reads differs by network,
     * as the tests show.
     */
    private static DAUAdPlatDistribConfig plat(int platId, String ids) {
        DAUAdPlatDistribConfig config = new DAUAdPlatDistribConfig();
        config.platId = platId;
        config.adIdVals = ids;
        return config;
    }

    /**
     * Each callback appends a fixed word, and failures append their error text too, so the tests
     * compare plain lists.
     */
    private static DAUInterstitialCoreListener inters(List<String> calls) {
        return new DAUInterstitialCoreListener() {
            public void onReceiveAdSuccess(DAUInterstitialAdapter a) { calls.add("success"); }
            public void onReceiveAdFailed(DAUInterstitialAdapter a, String e) { calls.add("failed " + e); }
            public void onShowAd(DAUInterstitialAdapter a) { calls.add("show"); }
            public void onClickAd(DAUInterstitialAdapter a) { calls.add("click"); }
            public void onCloseAd(DAUInterstitialAdapter a) { calls.add("close"); }
        };
    }

    private static DAUVideoCoreListener videos(List<String> calls) {
        return new DAUVideoCoreListener() {
            public void onVideoAdLoaded(DAUVideoAdapter a) { calls.add("loaded"); }
            public void onVideoAdFailedToLoad(DAUVideoAdapter a, String e) { calls.add("failed " + e); }
            public void onVideoStarted(DAUVideoAdapter a) { calls.add("started"); }
            public void onVideoCompleted(DAUVideoAdapter a) { calls.add("completed"); }
            public void onVideoRewarded(DAUVideoAdapter a, String amount) { calls.add("rewarded"); }
            public void onVideoAdClicked(DAUVideoAdapter a) { calls.add("click"); }
            public void onVideoAdClosed(DAUVideoAdapter a) { calls.add("closed"); }
        };
    }

    private static DAUBannerCoreListener banners(List<String> calls) {
        return new DAUBannerCoreListener() {
            public void onReceiveAdSuccess(DAUBannerAdapter a) { calls.add("success"); }
            public void onReceiveAdFailed(DAUBannerAdapter a, String e) { calls.add("failed " + e); }
            public void onShowAd(DAUBannerAdapter a) { calls.add("show"); }
            public void onClickAd(DAUBannerAdapter a) { calls.add("click"); }
            public void onCloseAd(DAUBannerAdapter a) { calls.add("close"); }
        };
    }
}
