/*
 * Interstitial form of the platform adapter. Each of the five notify calls reaches a
 * DAUInterstitialCoreListener, with this adapter passed, after the base class's timer and report
 * work has run.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;

public abstract class DAUInterstitialAdapter extends DAUAdsAdapter {
    protected DAUInterstitialCoreListener coreListener;

    public DAUInterstitialAdapter(Context ctx, DAUInterstitialConfig config, DAUAdPlatDistribConfig platConfig,
                                  DAUInterstitialCoreListener listener) {
        super(ctx, config, platConfig);
        this.coreListener = listener;
    }

    /**
     * Platform-specific show; the callers shown here do not check isLoaded before calling it.
     */
    public abstract void startShowAd();

    /**
     * Whether the platform reports an ad ready to show.
     */
    public abstract boolean isLoaded();

    @Override
    public void notifyRequestAdSuccess() {
        super.notifyRequestAdSuccess();
        coreListener.onReceiveAdSuccess(this);
    }

    @Override
    public void notifyRequestAdFail(String error) {
        super.notifyRequestAdFail(error);
        coreListener.onReceiveAdFailed(this, error);
    }

    @Override
    public void notifyShowAd() {
        super.notifyShowAd();
        coreListener.onShowAd(this);
    }

    @Override
    public void notifyClickAd() {
        super.notifyClickAd();
        coreListener.onClickAd(this);
    }

    @Override
    public void notifyCloseAd() {
        super.notifyCloseAd();
        coreListener.onCloseAd(this);
    }
}
