/*
 * Marks interstitial adapters whose ad is a video. It adds no members and behaves exactly as its
 * parent.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;

/**
 * An interstitial slot filled by a video ad.
 */
public abstract class DAUVideoIntersAdapter extends DAUInterstitialAdapter {

    public DAUVideoIntersAdapter(Context ctx, DAUInterstitialConfig config, DAUAdPlatDistribConfig platConfig,
                                 DAUInterstitialCoreListener listener) {
        // Passes every argument straight to the interstitial adapter.
        super(ctx, config, platConfig, listener);
    }
}
