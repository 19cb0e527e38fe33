/*
 * Game-facing interstitial callbacks, without the adapter and with no click callback.
 */
package com.jh.listenser;

public interface DAUInterstitialListener {
    void onReceiveAdSuccess();

    void onReceiveAdFailed(String error);

    void onShowAd();

    void onCloseAd();
}
