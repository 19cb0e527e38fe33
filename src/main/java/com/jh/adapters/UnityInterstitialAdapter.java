/*
 * Serves a Unity Ads interstitial for one placement through the shared UnitySingleton.
 * startRequestAd registers the listener under the placement id and initializes the SDK with the
 * game id. onUnityAdsReady then reports success, and the adLoaded flag keeps this to one success
 * per load. startShowAd asks the singleton to play the ad and reports the show at once. Start,
 * finish, error, played and timeout all clear adLoaded. onFinishClearCache unregisters the
 * listener.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;
import com.unity3d.ads.UnityAds;

public class UnityInterstitialAdapter extends DAUInterstitialAdapter {

    // 渠道ID
    public static final int ADPLAT_ID = 642;
    /**
     * Set when a success has been reported for the current load. It stops a repeated ready signal
     * from calling notifyRequestAdSuccess again until something clears it.
     */
    private boolean adLoaded = false;
    private String placementId = null;

    public UnityInterstitialAdapter(Context context, DAUInterstitialConfig adsdkconfig,
            DAUAdPlatDistribConfig adconfig, DAUInterstitialCoreListener dauinterstitialcorelistener) {
        super(context, adsdkconfig, adconfig, dauinterstitialcorelistener);
    }

    @Override
    public boolean startRequestAd() {
        String values[] = adPlatConfig.adIdVals.split(",");
        if (values.length >= 2) {
            String gameID = values[0];
            placementId = values[1];

            // The listener is registered under placementId before initialize, so it is in place
            // when callbacks for this placement arrive. It stays registered even when initialize
            // returns false, until onFinishClearCache runs.
            UnitySingleton.getInstance().addListener(adsListener, placementId);
            if (UnitySingleton.getInstance().initialize((Activity) ctx, gameID, placementId)) {
                log("广告开始请求 placementId:" + placementId);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        log("isLoaded" + UnityAds.isReady(placementId));
        // Readiness is read straight from UnityAds for the placement, not from adLoaded.
        return UnityAds.isReady(placementId);
    }

    // Unity 指定结束或超时以下方法需要重写finish()（执行之后不能有其他操作）
    @Override
    public void requestTimeOut() {
        log("requestTimeOut 请求超时");
        adLoaded = false;
        finish();
    }

    // 最后执行，手动释放资源等
    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // The listener is removed before the context check, so it is unregistered even when the
        // activity is finishing.
        UnitySingleton.getInstance().removeListener(placementId);
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        adLoaded = false;
    }

    // 展示广告
    @Override
    public void startShowAd() {
        log("startShowAd 准备展示广告");
        UnitySingleton.getInstance().startShowAd((Activity) ctx, placementId);

        // The show is reported right after asking the singleton to play, not on an SDK start
        // callback.
        notifyShowAd();
        adLoaded = false;
    }

    private void log(String msg) {
        String TAG = adPlatConfig.platId + "------Unity Interstitial ";
        DAULogger.LogDByDebug(TAG + msg);
    }

    private UnitySingleton.UnityListener adsListener = new UnitySingleton.UnityListener() {

        @Override
        public void onUnityAdsReady(String pid) {

            //如果指定id广告准备好了
            if (placementId.equals(pid) && !adLoaded) {
                log("onUnityAdsReady 请求成功:" + pid);
                notifyRequestAdSuccess();
                adLoaded = true;
            }
        }

        @Override
        public void onUnityAdsStart(String pid) {
            if (placementId.equals(pid)) {
                log("onUnityAdsStart 开始:" + pid);
                adLoaded = false;
            }
        }

        // 展示完成回调
        @Override
        public void onUnityAdsFinish(String pid, UnityAds.FinishState finishState) {
            if (placementId.equals(pid)) {
                log("onUnityAdsFinish 关闭广告:" + pid);
                notifyCloseAd();
                adLoaded = false;
            }
        }

        // 广告出错回调
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            // The error is matched by comparing its message with placementId. Only errors whose
            // message equals the placement id are reported.
            if (placementId.equals(message)) {
                log("onUnityAdsError 广告error:" + unityAdsError.name());
                notifyRequestAdFail(unityAdsError.name());
                adLoaded = false;
            }
        }

        // 点击广告
        @Override
        public void onUnityAdsClick(String pid) {
            if (placementId.equals(pid)) {
                log("onUnityAdsClick 点击广告:" + pid);
                notifyClickAd();
            }
        }

        @Override
        public void onUnityAdsPlayed() {
            log("onUnityAdsPlayed:");
            // This callback carries no placement id, so it clears adLoaded whichever placement
            // played.
            adLoaded = false;
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String pid, UnityAds.PlacementState oldState,
                UnityAds.PlacementState newState) {
            // A disabled or no-fill state is only logged here, and no failure is notified.
            if (placementId.equals(pid) && (newState == UnityAds.PlacementState.DISABLED
                    || newState == UnityAds.PlacementState.NO_FILL)) {
                log("onUnityAdsPlacementStateChanged == no fill");
            }
        }
    };
}
