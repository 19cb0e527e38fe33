/*
 * Interstitial adapter for Vungle. startRequestAd reads the app and placement ids, asks VungleApp
 * to initialize the SDK on the UI thread, and loads the placement once initialization succeeds.
 * Load and play callbacks are filtered by placement id and turned into the base class
 * notifications. allowShow links the two stages: a successful load sets it, and the first ad start
 * after that reports the show and clears it.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

/**
 * Vungle插屏视频广告的实现
 */

public class VungleInterstitialAdapter extends DAUInterstitialAdapter {

    /**
     * VungleApp.initAppPlatID also uses this value to pick the configuration that starts the SDK.
     */
    public static final int ADPLAT_ID = 111;
    private String placementId = null;
    private boolean allowShow = false;

    public VungleInterstitialAdapter(Context context, DAUInterstitialConfig vconfig, DAUAdPlatDistribConfig pconfig, DAUInterstitialCoreListener lis) {
        super(context, vconfig, pconfig, lis);

    }

    @Override
    public boolean startRequestAd() {
        // 开始请求

        String[] adIds = adPlatConfig.adIdVals.split(",");
        // adIdVals is expected as "appId,placementId". For example, "A1,P1" gives app A1 and
        // placement P1, while a value without a comma returns false.
        if (adIds.length < 2) {
            return false;
        }
        String appId = adIds[0];
        placementId = adIds[1];
        log("广告开始 appId：" + appId + " placementId:" + placementId);

        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            log("ID 填写异常");
            return false;
        }

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return false;
        }
        // Cleared before the new load so a show notice cannot come from an earlier load.
        allowShow = false;
        ((Activity) ctx).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // If initialization fails, VungleApp drops this listener, so no load starts and
                // this request notifies neither success nor failure.
                VungleApp.getInstance().initSDK(appId, new VungleApp.onInitListener() {
                    @Override
                    public void onInitSucceed() {

                        Vungle.loadAd(placementId, new LoadAdCallback() {
                            @Override
                            public void onAdLoad(String placementId) {
                                // The callback parameter shadows the field, so the field is
                                // reached through the outer instance to compare the requested id
                                // with the loaded one.
                                if (VungleInterstitialAdapter.this.placementId.equals(placementId)) {
                                    log("onAdLoad 广告加载成功:" + placementId);
                                    allowShow = true;
                                    notifyRequestAdSuccess();
                                }

                            }

                            @Override
                            public void onError(String placementId, VungleException exception) {
                                if (VungleInterstitialAdapter.this.placementId.equals(placementId)) {
                                    log("onError 广告加载失败:" + placementId + " " + exception.getLocalizedMessage());
                                    notifyRequestAdFail(exception.getLocalizedMessage());
                                }

                            }
                        });
                    }
                });

            }
        });

        // True means the request was posted; the outcome comes later through
        // notifyRequestAdSuccess or notifyRequestAdFail.
        return true;
    }


    @Override
    public void startShowAd() {
        // 广告展示
        log(" startShowAd");

        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        // When the SDK cannot play the placement, nothing is shown and no notification is sent.
        if (Vungle.canPlayAd(placementId)) {
            Vungle.playAd(placementId, null, new PlayAdCallback() {
                @Override
                public void onAdStart(String pid) {
                    // allowShow makes the show notice fire once per successful load, even if the
                    // SDK reports a start again.
                    if (placementId.equals(pid) && allowShow) {
                        log("onAdStart 展示广告:" + pid);
                        notifyShowAd();
                        allowShow = false;
                    }

                }

                @Override
                public void onAdEnd(String pid, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                    // This overload only logs; the close notice comes from the one-argument
                    // onAdEnd.
                    log("onAdEnd:" + pid + " wasSuccessfulView:" + wasSuccessfulView + " wasCallToActionClicked:" + wasCallToActionClicked);
                }

                @Override
                public void onAdEnd(String pid) {
                    if (placementId.equals(pid)) {
                        log("onAdEnd 关闭广告:" + pid);
                        notifyCloseAd();
                    }

                }

                @Override
                public void onAdClick(String pid) {
                    if (placementId.equals(pid)) {
                        log("onAdClick 点击广告:" + pid);
                        notifyClickAd();
                    }

                }

                @Override
                public void onAdRewarded(String pid) {
                    log("onAdRewarded:" + pid);
                }

                @Override
                public void onAdLeftApplication(String pid) {
                    log("onAdLeftApplication:" + pid);
                }

                @Override
                public void onError(String pid, VungleException exception) {
                    if (placementId.equals(pid)) {
                        log("onError:" + pid);
                        // A play error is reported as a close, so the caller leaves the show state
                        // the same way as after a normal end.
                        notifyCloseAd();
                    }

                }

                @Override
                public void onAdViewed(String pid) {
                    log("onAdViewed:" + pid);
                }
            });
        }

    }

    /**
     * Reads the SDK cache state directly; allowShow is not consulted.
     */
    @Override
    public boolean isLoaded() {
        // True if an Ad is cached and ready for immediate playback
        return Vungle.canPlayAd(placementId);
    }

    @Override
    public void onFinishClearCache() {
        // 释放资源
        log("onFinishClearCache");
    }


    /**
     * Timeout only logs, so a load still running can later notify success or failure.
     */
    @Override
    public void requestTimeOut() {
        // 请求超时
        log(" requestTimeOut 超时");
    }

    // 打印日志
    private void log(String msg) {
        String tag = adPlatConfig.platId + "------Vungle Interstitial ";
        DAULogger.LogDByDebug(tag + msg);
    }

}
