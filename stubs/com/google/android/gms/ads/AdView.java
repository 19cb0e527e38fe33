// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.StandIn;

/** Banner view: loadAd fills for an AdMob-form unit id; a click on a loaded banner is reported. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /** Kept only: the stand-in fires no paid event by itself (a test may call the listener). */
    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return paidListener;
    }

    /** Null until an ad has loaded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        final String unitId = adUnitId;
        StandIn.post(new Runnable() {
            public void run() {
                if (StandIn.fills(unitId)) {
                    responseInfo = new ResponseInfo(StandIn.ADMOB_ADAPTER);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    responseInfo = null;
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(StandIn.invalidRequest(unitId));
                    }
                }
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    /** A click on a loaded banner: onAdClicked, then onAdOpened. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (responseInfo == null) {
            return handled;
        }
        StandIn.post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        });
        StandIn.post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
        return true;
    }
}
