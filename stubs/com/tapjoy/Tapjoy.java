// Stand-in for the Tapjoy SDK: plain local behaviour, no network.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

/** Process-wide static state, as in the SDK. */
public final class Tapjoy {
    private static boolean connected;
    private static Activity activity;

    private Tapjoy() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Succeeds for a non-empty SDK key, else onConnectFailure. */
    public static void connect(Context context, final String sdkKey, Hashtable<String, Object> flags,
                               final TJConnectListener listener) {
        post(new Runnable() {
            public void run() {
                // Any non-empty key connects in this stub, unlike Tapjoy, which checks the key
                // with its servers.
                boolean ok = sdkKey != null && sdkKey.length() > 0;
                if (ok) {
                    synchronized (Tapjoy.class) {
                        connected = true;
                    }
                }
                if (listener != null) {
                    if (ok) {
                        listener.onConnectSuccess();
                    } else {
                        listener.onConnectFailure();
                    }
                }
            }
        });
    }

    public static synchronized boolean isConnected() {
        return connected;
    }

    public static synchronized void setActivity(Activity current) {
        activity = current;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
