// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.StandIn;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Completes on the main looper with one adapter status (AdMob's own), latency as measured. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        final long start = SystemClock.uptimeMillis();
        // Unlike the real SDK, which lists each mediation adapter's status, this stub reports only
        // AdMob's, as "Ready".
        StandIn.post(new Runnable() {
            public void run() {
                Map<String, AdapterStatus> map = new HashMap<String, AdapterStatus>();
                map.put(StandIn.ADMOB_ADAPTER, new AdapterStatus("Ready",
                        (int) (SystemClock.uptimeMillis() - start)));
                if (listener != null) {
                    listener.onInitializationComplete(new InitializationStatus(map));
                }
            }
        });
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        if (configuration != null) {
            requestConfiguration = configuration;
        }
    }
}
