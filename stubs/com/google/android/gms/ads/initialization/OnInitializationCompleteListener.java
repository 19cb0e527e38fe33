// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
