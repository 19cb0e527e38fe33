/*
 * Shares one Unity Ads setup among ad adapters. initialize checks ids, device and configuration,
 * registers a single SDK listener and starts the SDK, and startShowAd plays a placement once the
 * SDK reports it ready. Adapters register a UnityListener per placement id through addListener.
 * The SDK listener then forwards each callback to the listener stored under that callback's
 * placement id, so many placements share one SDK listener. Listeners should be added before
 * initialize so events raised during start-up find them, and removeListener stops delivery for
 * that id.
 */
package com.jh.adapters;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.valdarix.common.UserApp;
import com.jh.sdk.DAUAdzManager;
import com.jh.utils.DAULogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.HashMap;
import java.util.Map;

public class UnitySingleton {
    private static final String TAG = UnitySingleton.class.getSimpleName() + " ";
    private static UnitySingleton instance = null;
    /**
     * Keyed by placement id. A second addListener with the same id replaces the earlier listener,
     * so only the latest adapter for a placement receives events.
     */
    private Map<String, UnityListener> listenerMap = new HashMap<>();

    private UnitySingleton() {

    }

    public static UnitySingleton getInstance() {
        if (instance == null) {
            instance = new UnitySingleton();

        }
        return instance;
    }

    void addListener(UnityListener listener, String pid) {
        listenerMap.put(pid, listener);
    }

    void removeListener(String pid) {
        listenerMap.remove(pid);
    }

    /**
     * Every callback does the same lookup: an event for an id with no entry, or with a null entry,
     * is logged and dropped.
     */
    private IUnityAdsExtendedListener adsListener = new IUnityAdsExtendedListener() {

        @Override
        public void onUnityAdsStart(String placementId) {
            log("onUnityAdsStart:" + placementId);
            if (listenerMap.containsKey(placementId) && listenerMap.get(placementId) != null) {

                listenerMap.get(placementId).onUnityAdsStart(placementId);
            }
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            log("onUnityAdsReady:" + placementId);
            if (listenerMap.containsKey(placementId) && listenerMap.get(placementId) != null) {

                listenerMap.get(placementId).onUnityAdsReady(placementId);
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            log("onUnityAdsFinish:" + placementId);
            if (listenerMap.containsKey(placementId) && listenerMap.get(placementId) != null) {

                listenerMap.get(placementId).onUnityAdsFinish(placementId, result);
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // In this callback the placement id is the second argument, so the lookup uses message,
            // not error.
            log("onUnityAdsError:" + message);
            if (listenerMap.containsKey(message) && listenerMap.get(message) != null) {

                listenerMap.get(message).onUnityAdsError(error, message);
            }
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            log("onUnityAdsClick:" + placementId);
            if (listenerMap.containsKey(placementId) && listenerMap.get(placementId) != null) {

                listenerMap.get(placementId).onUnityAdsClick(placementId);
            }
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            log(" ==pid: " + placementId + " || PlacementState_old: " + oldState + "  || PlacementState_new: " + newState);
            if (listenerMap.containsKey(placementId) && listenerMap.get(placementId) != null) {

                listenerMap.get(placementId).onUnityAdsPlacementStateChanged(placementId, oldState, newState);
            }

        }

    };

    /**
     * Returns true when the SDK is already initialized or when start-up has just been launched. It
     * does not wait for onInitializationComplete, so true means only that initialization was
     * requested, and start-up failures are only logged. Returns false without touching the SDK for
     * an empty game id, a null or finishing activity, an empty placement id, a device Unity
     * reports unsupported, an API level below 24, or any of the three checked configurations
     * having union type 1.
     */
    public boolean initialize(final Activity act, final String gameId, final String placementId) {

        if (TextUtils.isEmpty(gameId)) {
            return false;
        }
        if (act == null || act.isFinishing() || !isValidIds(gameId, placementId) || !UnityAds.isSupported() ||
                Build.VERSION.SDK_INT < 24) {
            log("初始化失败");
            return false;
        }
        int intersType = getJhType(1);
        int videoType = getJhType(4);
        int bannerType = getJhType(0);
        // Any one of the codes 1, 4 and 0 with union type 1 is enough to stop. For example,
        // getJhType(4) returning 1 gives false even when the other two do not.
        if (intersType == 1 || videoType == 1 || bannerType == 1) {
            log("used Admob return 不进行初始化");
            return false;
        }
        // An already initialized SDK returns before addListener, so the shared listener is added
        // only on calls that go on to start the SDK.
        if (UnityAds.isInitialized()) {
            log("初始化成功");
            return true;
        }
        UnityAds.addListener(adsListener);
        UnityAds.initialize(act, gameId, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                log("onInitializationComplete" + gameId);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                log("onInitializationFailed" + error + " - " + message);
            }


        });
        log("initialize placementId :" + placementId);
        log("initialize gameId :" + gameId);
        return true;
    }

    /**
     * A null or finishing activity returns before anything is posted. If the placement is not
     * ready when the posted task runs, nothing is shown and no callback is raised from here.
     */
    void startShowAd(final Activity act, final String placementId) {
        if (act == null || act.isFinishing()) {
            return;
        }
        // Readiness is checked inside the UI-thread task, so it reflects the state when the task
        // runs, not when startShowAd was called.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("startShowAd:" + placementId);
                log("startShowAd isReady :" + UnityAds.isReady(placementId));
                if (UnityAds.isReady(placementId)) {
                    UnityAds.show(act, placementId);
                }
            }
        });
    }

    /**
     * Builds the log text from which id is empty. Both empty gives "Game ID and Placement ID",
     * only the game id gives "Game ID", and only the placement id gives "Placement ID".
     */
    private static boolean isValidIds(String gameId, String placementId) {
        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(placementId)) {
            String missingIds = TextUtils.isEmpty(gameId) ? TextUtils.isEmpty(placementId) ? "Game ID and Placement ID" : "Game ID" : "Placement ID";
            UserApp.LogD(missingIds + " cannot be empty.");
            return false;
        }
        UserApp.LogD("Unity isValidIds:" + placementId);
        return true;
    }

    /**
     * Implemented per placement by adapters; each method mirrors an SDK callback and receives the
     * arguments the SDK passed.
     */
    interface UnityListener {

        void onUnityAdsReady(String placementId);

        void onUnityAdsStart(String placementId);

        void onUnityAdsClick(String placementId);

        void onUnityAdsFinish(String zoneId, UnityAds.FinishState result);

        void onUnityAdsError(UnityAds.UnityAdsError error, String message);

        void onUnityAdsPlayed();

        void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);
    }

    /**
     * 公共方法获取聚合正式类型
     */
    public int getJhType(int type) {

        // Reads adzUnionType from the manager's configuration for the given type code; initialize
        // checks codes 1, 4 and 0.
        return DAUAdzManager.getInstance().getConfig(type).adzUnionType;

    }
    private void log(String msg){
        DAULogger.LogDByDebug(TAG + msg);
    }
}
