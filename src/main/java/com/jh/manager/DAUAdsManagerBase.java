/*
 * The calls a game makes on its ad manager: set-up, banner, interstitial and home interstitial,
 * video, splash, native requests, lifecycle forwarding and video reports. Only initAds and
 * reSetConfig have bodies here. Every other call is left to a network-specific subclass such as
 * DAUAdsManagerAdmob, which GameExample uses through this type.
 */
package com.jh.manager;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUNativeConfig;
import com.jh.config.DAUSplashConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUBannerListener;
import com.jh.listenser.DAUInterstitialListener;
import com.jh.listenser.DAUNativeListener;
import com.jh.listenser.DAUSplashListener;
import com.jh.listenser.DAUVideoListener;
import com.jh.sdk.DAUAdzManager;

import java.util.Map;

/**
 * What the game calls on the ad manager, whichever network backs it.
 */
public abstract class DAUAdsManagerBase {

    public abstract void initApplication(Application application);

    /**
     * Does nothing by default, so a subclass that needs start-up work must override it.
     * GameExample calls it after reSetConfig.
     */
    public void initAds(Context context) {
    }

    public abstract void destroyBanner();

    public abstract void destroyInters();

    /**
     * parent is the container the splash goes into; GameExample passes its root layout.
     */
    public abstract void showSplash(ViewGroup parent, DAUSplashConfig config, Context ctx, DAUSplashListener listener);

    public abstract void removeSplash();

    public abstract void startRquestAds(Context context);

    public abstract void initBanner(DAUBannerConfig config, Context ctx, DAUBannerListener listener, ViewGroup rootLayout);

    public abstract void showBanner(boolean login);

    public abstract void hiddenBanner();

    public abstract void initInterstitial(DAUInterstitialConfig config, Context context, DAUInterstitialListener listener);

    public abstract void initHomeInterstitial(DAUInterstitialConfig config, Context context, DAUInterstitialListener listener);

    public abstract void loadInterstitial();

    public abstract void loadHomeInterstitial();

    public abstract void showInterstitial(String placementId);

    public abstract void showHomeInterstitial(String placementId);

    public abstract boolean isInterstitialReady(String placementId);

    public abstract boolean isHomeInterstitialReady(String placementId);

    public abstract void initVideo(DAUVideoConfig config, Context context, DAUVideoListener listener);

    public abstract void loadVideo();

    public abstract void showVideo();

    public abstract boolean isVideoReady();

    public abstract void requestNativeAds(DAUNativeConfig config, int downNum, Context context, DAUNativeListener listener);

    public abstract void pause(Context activity);

    public abstract void stop(Context activity);

    public abstract void resume(Context activity);

    public abstract void onConfigurationChanged(Context context, Configuration newConfig);

    public abstract boolean onBackPressed();

    /**
     * Hands the ad positions (adzId to config) to DAUAdzManager.
     */
    public void reSetConfig(Map<String, DAUAdzBaseConfig> adzConfigMap) {
        // Stores the caller's map itself, not a copy. Later changes to that map are seen by
        // DAUAdzManager, and any positions handed in earlier are dropped.
        DAUAdzManager.getInstance().adzConfigMap = adzConfigMap;
    }

    public abstract void reportVideoRequest();

    public abstract void reportVideoBack();

    public abstract void reportVideoClick();
}
