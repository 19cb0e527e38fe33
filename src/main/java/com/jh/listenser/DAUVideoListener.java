/*
 * Game-facing video callbacks, without the adapter and with no click callback, unlike the core
 * listener.
 */
package com.jh.listenser;

public interface DAUVideoListener {
    void onVideoAdLoaded();

    void onVideoAdFailedToLoad(String error);

    void onVideoStarted();

    void onVideoCompleted();

    void onVideoRewarded(String amount);

    void onVideoAdClosed();
}
