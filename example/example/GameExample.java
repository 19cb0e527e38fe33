/*
 * Drives the SDK under Robolectric the way a game would. It starts a local DbtServer, puts the
 * server's address into the app's manifest meta-data, and registers four ad positions. It then
 * calls the Admob-backed manager for each ad kind and finally drives two interstitial adapters
 * directly. After every call, step advances the main looper's clock and gives other threads time,
 * so posted callbacks and timers fire in a fixed order. The listeners only print, so the outcome
 * is read from the console and from the request count printed at the end.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.jh.adapters.DAUInterstitialAdapter;
import com.jh.adapters.UnityInterstitialAdapter;
import com.jh.adapters.VungleInterstitialAdapter;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUSplashConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUBannerListener;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.listenser.DAUInterstitialListener;
import com.jh.listenser.DAUSplashListener;
import com.jh.listenser.DAUVideoListener;
import com.jh.manager.DAUAdsManagerAdmob;
import com.jh.manager.DAUAdsManagerBase;
import com.jh.sdk.DAUAdzManager;
import com.valdarix.common.UserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dbtserver.DbtServer;

/**
 * The game's part: it points the SDK at the server, hands in its ad positions, and shows a
 * banner, an interstitial, a rewarded video and the splash through the ad manager, then one Unity
 * and one Vungle interstitial through their adapters. Run: mvn -B test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void playTheAds() throws Exception {
        // Robolectric's log goes to standard out, so SDK logging interleaves with the "==" and
        // ">>" lines this test prints.
        ShadowLog.stream = System.out;
        // Set before any SDK is touched. The list includes "inters", the name the Unity adapter's
        // ids carry below.
        System.setProperty("unityads.placements", "video,inters");
        DbtServer server = DbtServer.start(0, "{}");
        UserApp app = UserApp.curApp();
        // The shadow package manager returns the app's own ApplicationInfo, so the metaData set
        // next is what manifest readers see. A fresh Bundle replaces any existing one.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        info.metaData.putString("DBT_SERVER_URL", "http://127.0.0.1:" + server.getPort());

        // setup takes the activity through create, start and resume, so ads are given a resumed
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);

        // The adzType values follow DAUAdzBaseConfig: 0 banner, 1 interstitial, 4 video, 2 splash.
        // Each unit id has one part, so a reader such as AppOpenAdManager.getPid returns it whole.
        DAUBannerConfig banner = config(new DAUBannerConfig(), "B1", 0, "BANNER", "ca-app-pub-100/1");
        DAUInterstitialConfig inters = config(new DAUInterstitialConfig(), "I1", 1, "INTERSTITAL", "ca-app-pub-100/2");
        DAUVideoConfig video = config(new DAUVideoConfig(), "V1", 4, "VIDEO", "ca-app-pub-100/3");
        DAUSplashConfig splash = config(new DAUSplashConfig(), "S1", 2, "SPLASH", "ca-app-pub-100/4");
        // Keyed by adzId, and the four ids differ, so no entry overwrites another. With one config
        // per adzType, DAUAdzManager.getConfig finds the same one whatever the HashMap order.
        Map<String, DAUAdzBaseConfig> configs = new HashMap<>();
        for (DAUAdzBaseConfig config : new DAUAdzBaseConfig[]{banner, inters, video, splash}) {
            configs.put(config.adzId, config);
        }
        // Must be set before anything reports, because DAUConstant.getParam puts appId into every
        // report query.
        DAUAdzManager.getInstance().appId = "game-1";
        DAUAdsManagerBase ads = DAUAdsManagerAdmob.getInstance();
        ads.reSetConfig(configs);
        ads.initAds(activity);
        step("init");

        ads.initBanner(banner, activity, new DAUBannerListener() {
            public void onReceiveAdSuccess() { say("banner loaded"); }
            public void onReceiveAdFailed(String error) { say("banner failed " + error); }
            public void onShowAd() { say("banner shown"); }
            public void onClickAd() { say("banner clicked"); }
            public void onCloseAd() { say("banner closed"); }
        }, root);
        ads.showBanner(true);
        step("banner");

        ads.initInterstitial(inters, activity, new DAUInterstitialListener() {
            public void onReceiveAdSuccess() { say("interstitial loaded"); }
            public void onReceiveAdFailed(String error) { say("interstitial failed " + error); }
            public void onShowAd() { say("interstitial shown"); }
            public void onCloseAd() { say("interstitial closed"); }
        });
        step("interstitial load");
        ads.showInterstitial("pause");
        step("interstitial show");

        ads.initVideo(video, activity, new DAUVideoListener() {
            public void onVideoAdLoaded() { say("video loaded"); }
            public void onVideoAdFailedToLoad(String error) { say("video failed " + error); }
            public void onVideoStarted() { say("video started"); }
            public void onVideoCompleted() { say("video completed"); }
            public void onVideoRewarded(String reward) { say("video rewarded " + reward); }
            public void onVideoAdClosed() { say("video closed"); }
        });
        step("video load");
        ads.showVideo();
        step("video show");

        ads.showSplash(root, splash, activity, new DAUSplashListener() {
            public void onReceiveAdFailed(String error) { say("splash failed " + error); }
        });
        step("splash");

        // One listener serves both adapters; name() tells them apart in the output, as in
        // "UnityInterstitialAdapter loaded".
        DAUInterstitialCoreListener adapterListener = new DAUInterstitialCoreListener() {
            public void onReceiveAdSuccess(DAUInterstitialAdapter a) { say(name(a) + " loaded"); }
            public void onReceiveAdFailed(DAUInterstitialAdapter a, String error) { say(name(a) + " failed " + error); }
            public void onShowAd(DAUInterstitialAdapter a) { say(name(a) + " shown"); }
            public void onClickAd(DAUInterstitialAdapter a) { say(name(a) + " clicked"); }
            public void onCloseAd(DAUInterstitialAdapter a) { say(name(a) + " closed"); }
        };
        // Both adapters reuse the interstitial position, so their reports carry adzId I1 and
        // adzType 1 and differ only in the platId given here.
        DAUInterstitialAdapter unity = new UnityInterstitialAdapter(activity, inters, plat(642, "1234567,inters"), adapterListener);
        DAUInterstitialAdapter vungle = new VungleInterstitialAdapter(activity, inters, plat(111, "vungle-app,placement1"), adapterListener);
        for (DAUInterstitialAdapter adapter : new DAUInterstitialAdapter[]{unity, vungle}) {
            // startRequest arms a 10 s main-looper timer, and each step moves that clock 4 s. If
            // the Unity request hears neither success nor failure, its timeout comes due inside
            // the Vungle load step (4 + 4 + 4 = 12 s past its start). The result is not checked,
            // and startShowAd runs either way.
            adapter.startRequest(10000);
            step(name(adapter) + " load");
            adapter.startShowAd();
            step(name(adapter) + " show");
        }

        // Real time, not looper time: the shadow clock stays put and only other threads run before
        // the request count is read.
        Thread.sleep(2000);
        System.out.println("== the server received " + server.getRequests().size() + " requests");
        server.stop();
    }

    /**
     * Generic, so each call returns its own subclass type and the typed variables above keep it.
     * The object passed in is filled and returned, not copied.
     */
    private static <T extends DAUAdzBaseConfig> T config(T config, String adzId, int adzType, String adzCode, String unitId) {
        config.adzId = adzId;
        config.adzType = adzType;
        config.adzCode = adzCode;
        config.adzUnionIdVals = unitId;
        return config;
    }

    private static DAUAdPlatDistribConfig plat(int platId, String adIdVals) {
        DAUAdPlatDistribConfig plat = new DAUAdPlatDistribConfig();
        plat.platId = platId;
        plat.adIdVals = adIdVals;
        return plat;
    }

    /**
     * The runtime class's simple name, used as the prefix of each adapter event line.
     */
    private static String name(DAUInterstitialAdapter adapter) {
        return adapter.getClass().getSimpleName();
    }

    /** Runs what the SDKs posted, as the game's main thread would over a few seconds. */
    private static void step(String name) throws InterruptedException {
        // Runs every task due within the next 4 s of looper time and moves the clock that far. The
        // 300 ms real sleep then lets other threads post tasks for the next step.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Thread.sleep(300);
        System.out.println("== " + name + " done");
    }

    private static void say(String what) {
        System.out.println(">> game listener: " + what);
    }
}
