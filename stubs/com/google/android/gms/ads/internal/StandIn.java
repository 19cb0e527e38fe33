// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

/** Shared plumbing of the stand-in (not an SDK class the project calls). */
public final class StandIn {
    public static final String ADMOB_ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private StandIn() {
    }

    /** Every callback goes to the main looper, never inside the calling method. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A request fills when the unit id has the AdMob form ca-app-pub-digits/digits. */
    public static boolean fills(String unitId) {
        return unitId != null && unitId.matches("ca-app-pub-\\d+/\\d+");
    }

    public static LoadAdError invalidRequest(String unitId) {
        return new LoadAdError(1, "Invalid request: ad unit id '" + unitId
                + "' is not of the form ca-app-pub-<digits>/<digits>");
    }
}
