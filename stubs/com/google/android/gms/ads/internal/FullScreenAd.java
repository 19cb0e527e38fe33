// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** Common part of the filled interstitial, rewarded and app-open ads of the stand-in. */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(StandIn.ADMOB_ADAPTER);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Kept only: the stand-in fires no paid event by itself (a test may call the listener). */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return paidListener;
    }

    /** Showed, impression, [reward], dismissed; a second show fails to show. */
    protected FullScreenAd() {
    }

    protected void present(final Runnable reward) {
        if (shown) {
            StandIn.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown."));
                    }
                }
            });
            return;
        }
        shown = true;
        for (int i = 0; i < 4; i++) {
            final int step = i;
            StandIn.post(new Runnable() {
                public void run() {
                    if (step == 2) {
                        if (reward != null) {
                            reward.run();
                        }
                    } else if (callback != null) {
                        if (step == 0) {
                            callback.onAdShowedFullScreenContent();
                        } else if (step == 1) {
                            callback.onAdImpression();
                        } else {
                            callback.onAdDismissedFullScreenContent();
                        }
                    }
                }
            });
        }
    }
}
