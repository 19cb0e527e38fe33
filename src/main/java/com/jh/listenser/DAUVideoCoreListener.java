package com.jh.listenser;

import com.jh.adapters.DAUVideoAdapter;

/**
 * Told by a video adapter of each notify call, with the adapter first.
 */
public interface DAUVideoCoreListener {
    void onVideoAdLoaded(DAUVideoAdapter adapter);

    void onVideoAdFailedToLoad(DAUVideoAdapter adapter, String error);

    void onVideoStarted(DAUVideoAdapter adapter);

    void onVideoCompleted(DAUVideoAdapter adapter);

    void onVideoRewarded(DAUVideoAdapter adapter, String amount);

    void onVideoAdClicked(DAUVideoAdapter adapter);

    void onVideoAdClosed(DAUVideoAdapter adapter);
}
