// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.internal.FullScreenAd;
import com.google.android.gms.ads.internal.StandIn;

/** show: showed, impression, reward ("reward", 1), dismissed. */
public class RewardedAd extends FullScreenAd {
    private RewardedAd() {
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
                            final RewardedAdLoadCallback callback) {
        StandIn.post(new Runnable() {
            public void run() {
                if (StandIn.fills(adUnitId)) {
                    callback.onAdLoaded(new RewardedAd());
                } else {
                    callback.onAdFailedToLoad(StandIn.invalidRequest(adUnitId));
                }
            }
        });
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        present(new Runnable() {
            public void run() {
                if (listener != null) {
                    // The reward is fixed at type "reward" and amount 1 in this stub, unlike the
                    // SDK, which reports the type and amount set for the ad unit.
                    listener.onUserEarnedReward(new RewardItem("reward", 1));
                }
            }
        });
    }
}
