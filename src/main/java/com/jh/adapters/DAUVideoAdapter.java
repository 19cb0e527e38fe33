/*
 * Video form of the platform adapter. Load and click go through the base notify methods and then
 * to a DAUVideoCoreListener, while start, completion, reward and close have their own notify
 * methods. Of these four, only the start reaches the server.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;

/**
 * A rewarded video adapter. The start of the video is its show (upType 3).
 */
public abstract class DAUVideoAdapter extends DAUAdsAdapter {
    protected DAUVideoCoreListener coreListener;

    public DAUVideoAdapter(Context ctx, DAUVideoConfig config, DAUAdPlatDistribConfig platConfig,
                           DAUVideoCoreListener listener) {
        super(ctx, config, platConfig);
        this.coreListener = listener;
    }

    public abstract void startShowAd();

    public abstract boolean isLoaded();

    public abstract void onPause();

    public abstract void onResume();

    @Override
    public void notifyRequestAdSuccess() {
        super.notifyRequestAdSuccess();
        coreListener.onVideoAdLoaded(this);
    }

    @Override
    public void notifyRequestAdFail(String error) {
        super.notifyRequestAdFail(error);
        coreListener.onVideoAdFailedToLoad(this, error);
    }

    @Override
    public void notifyClickAd() {
        super.notifyClickAd();
        coreListener.onVideoAdClicked(this);
    }

    public void notifyVideoStarted() {
        // Reports upType 3 through the base notifyShowAd. That method is not overridden here, so
        // the listener hears only onVideoStarted.
        notifyShowAd();
        coreListener.onVideoStarted(this);
    }

    public void notifyVideoCompleted() {
        coreListener.onVideoCompleted(this);
    }

    public void notifyVideoRewarded(String amount) {
        coreListener.onVideoRewarded(this, amount);
    }

    /**
     * Bypasses notifyCloseAd, so a close reports nothing to the server.
     */
    public void notifyCloseVideoAd() {
        coreListener.onVideoAdClosed(this);
    }
}
