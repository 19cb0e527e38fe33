/*
 * Loads and shows a Tapjoy placement as a video interstitial. startRequestAd reads the SDK key and
 * placement id from adIdVals. It connects through the TapjoyManager singleton only when that
 * singleton is not yet initialized, then calls loadAd. loadAd builds the placement on the UI
 * thread and requests content. The placement listener turns Tapjoy callbacks into the base class's
 * request, show, close and click notifications. A can-request flag on TapjoyManager lets only one
 * video request run at a time, and isShow blocks a second show while one is on screen.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

public class TapjoyVideoInterstitialAdapter extends DAUVideoIntersAdapter {

    // 渠道ID
    public static final int ADPLAT_ID = 698;
    /**
     * Placement id, taken from the second comma-separated field of adIdVals. startRequestAd sets
     * it before loadAd's UI-thread runnable reads it.
     */
    private String mPid;

    /**
     * Starts from ADPLAT_ID, so log lines before a request carry 698. startRequestAd then rewrites
     * it with the configured platId.
     */
    private String TAG = ADPLAT_ID + "------Tapjoy Video Inters ";

    /**
     * Set when content is shown and cleared on dismiss. While it is true, startShowAd returns at
     * once, so a repeated show call does not open the ad again.
     */
    private boolean isShow = false;

    /**
     * True only when a placement exists and the SDK reports its content ready. It turns false once
     * onFinishClearCache has dropped the placement.
     */
    @Override
    public boolean isLoaded() {
        return pInterstitial != null && pInterstitial.isContentReady();
    }

    @Override
    public void onFinishClearCache() {
        log(" onFinishClearCache");
        Log.d(TAG, Log.getStackTraceString(new Throwable()));
        // The video listener is detached before the reference is dropped, so a late video error no
        // longer calls notifyCloseAd on this adapter.
        if (this.pInterstitial != null) {
            this.pInterstitial.setVideoListener(null);
            this.pInterstitial = null;
        }
    }

    /**
     * Assigned only inside loadAd's UI runnable and set to null only by onFinishClearCache.
     * onContentReady relies on this when it checks it for null.
     */
    private TJPlacement pInterstitial = null;

    public TapjoyVideoInterstitialAdapter(Context context, DAUInterstitialConfig adsdkconfig, DAUAdPlatDistribConfig adconfig,
                                          DAUInterstitialCoreListener dauinterstitialcorelistener) {
        super(context, adsdkconfig, adconfig, dauinterstitialcorelistener);
    }

    @Override
    public boolean startRequestAd() {

        TAG = adPlatConfig.platId + "------Tapjoy Video Inters ";

        log("广告开始");
        // For example, "abc/xyz,p1" splits into ["abc/xyz", "p1"], giving sdkKey "abc" and mPid
        // "p1". A value with no comma gives one field, and the method returns false.
        String reqParameter = adPlatConfig.adIdVals;
        final String temKeyValues[] = reqParameter.split(",");

        if (temKeyValues.length < 2) {
            return false;
        }
        String temSdkKeys[] = temKeyValues[0].split("/");
        DAULogger.LogDByDebug(TAG + " initApp sdkKey[0] : " + temSdkKeys[0]);
        String sdkKey = temSdkKeys[0];
        mPid = temKeyValues[1];

        if (TextUtils.isEmpty(sdkKey) || TextUtils.isEmpty(mPid)) {
            return false;
        }

        // ctx must be an Activity, because this cast and the casts in loadAd and startShowAd throw
        // otherwise.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }

        // Returning true only means the request has started. Success or failure comes later
        // through the connect callback or the placement listener.
        if (TapjoyManager.getInstance().isInit()) {
            loadAd();
        } else {
            TapjoyManager.getInstance().initSDK(ctx, sdkKey, new TJConnectListener() {
                @Override
                public void onConnectSuccess() {
                    loadAd();
                }

                @Override
                public void onConnectFailure() {
                    notifyRequestAdFail("初始化失败");
                }
            });
        }

        return true;
    }

    private void loadAd() {
        // The flag is cleared before loading. It is set again when the SDK is not connected, on
        // request failure, on content ready, or on success with no content. Until then, other
        // requests fail at once.
        if (!TapjoyManager.getInstance().isCanRequestVideo()) {
            // The flag is false while another video request is still open, so this one fails right
            // away instead of waiting.
            log("loadAd if");
            notifyRequestAdFail("can not request video interstitial");
        } else {
            log("loadAd else");
            TapjoyManager.getInstance().setCanRequestVideo(false);
            ((Activity) ctx).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The SDK is given the current activity before the placement is created. All
                    // placement setup runs on the UI thread.
                    Tapjoy.setActivity((Activity) ctx);
                    pInterstitial = Tapjoy.getPlacement(mPid, tjPlacementListener);
                    pInterstitial.setMediationName("dbt");
                    pInterstitial.setVideoListener(new TJPlacementVideoListener() {
                        @Override
                        public void onVideoStart(TJPlacement tjPlacement) {
                            log("onVideoStart 广告开始");
                        }

                        @Override
                        public void onVideoError(TJPlacement tjPlacement, String s) {
                            log("onVideoError---s 播放出错:" + s);
                            // A playback error is reported as a close, so the caller treats the ad
                            // as finished.
                            notifyCloseAd();
                        }

                        @Override
                        public void onVideoComplete(TJPlacement tjPlacement) {
                            log("onVideoComplete 播放完成");
                        }
                    });
                    if (Tapjoy.isConnected()) {
                        log("isConnected---1");
                        pInterstitial.requestContent();
                    } else {
                        log("Tapjoy SDK must finish connecting before requesting content.");
                        // The flag is restored here because no placement callback will come to
                        // reset it, and later requests would otherwise fail for good.
                        TapjoyManager.getInstance().setCanRequestVideo(true);
                        notifyRequestAdFail("Tapjoy SDK is not connected");
                    }
                }
            });
        }
    }


    // Core Placements Request Notifications
    private TJPlacementListener tjPlacementListener = new TJPlacementListener() {
        @Override
        public void onRequestSuccess(TJPlacement tjPlacement) {
            log("onRequestSuccess");
            // Success with content available notifies nothing and waits for onContentReady. With
            // no content, only the flag is reset, and no failure is reported.
            if (!tjPlacement.isContentAvailable()) {
                log("no content available");
                TapjoyManager.getInstance().setCanRequestVideo(true);
            }
        }

        @Override
        public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
            TapjoyManager.getInstance().setCanRequestVideo(true);
            log("onRequestFailure");
            notifyRequestAdFail(tjError.message);
        }

        @Override
        public void onContentReady(TJPlacement tjPlacement) {
            TapjoyManager.getInstance().setCanRequestVideo(true);
            log("onContentReady");
            // A null placement means onFinishClearCache ran while the request was in flight, so
            // the ready signal is reported as a failure instead.
            if (pInterstitial != null) {
                log("onContentReady 请求成功");
                notifyRequestAdSuccess();
            } else {
                log("notifyRequestAdFail 虽然返回成功，实际失败，重新请求");
                notifyRequestAdFail("虽然返回成功，实际失败，重新请求");
            }

        }

        @Override
        public void onContentShow(TJPlacement tjPlacement) {
            log("onContentShow 展示广告");
            notifyShowAd();
            isShow = true;
        }

        @Override
        public void onContentDismiss(TJPlacement tjPlacement) {
            log("onContentDismiss 关闭广告");
            notifyCloseAd();
            isShow = false;
        }

        @Override
        public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s) {
            log("onPurchaseRequest");
        }

        @Override
        public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String s, int i) {
            log("onRewardRequest");
        }

        @Override
        public void onClick(TJPlacement tjPlacement) {
            log("onClick 点击广告");
            notifyClickAd();
        }
    };


    @Override
    public void startShowAd() {
        log(" startShowAd 准备开始广告");
        log("isContentAvailable:" + (pInterstitial != null && pInterstitial.isContentAvailable()));
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        // isShow stays true until onContentDismiss, so repeated calls during display do nothing.
        if (isShow) {
            return;
        }
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again inside the runnable because the placement can be
                // cleared between posting and running.
                if (pInterstitial != null && pInterstitial.isContentReady()) {
                    pInterstitial.showContent();
                }
            }
        });

    }

    @Override
    public void requestTimeOut() {
        log(" requestTimeOut 请求超时");
        finish();
    }

    private void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);
    }
}
