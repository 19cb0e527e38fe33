// Stand-in for the Vungle 6.x SDK: plain local behaviour, no network.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

/** Process-wide static state, as in the SDK. */
public final class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<String>();

    private Vungle() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static boolean empty(String s) {
        return s == null || s.length() == 0;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Succeeds for a non-empty app id, else onError. */
    public static void init(final String appId, Context context, final InitCallback callback) {
        post(new Runnable() {
            public void run() {
                if (empty(appId)) {
                    callback.onError(new VungleException(1, "Vungle app id is empty"));
                    return;
                }
                synchronized (Vungle.class) {
                    initialized = true;
                }
                // onAutoCacheAdAvailable is never called in this stub, while Vungle calls it once
                // the auto-cached placement has an ad.
                callback.onSuccess();
            }
        });
    }

    /** Loads when initialised and the placement id is non-empty, else onError. */
    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        final boolean ok;
        synchronized (Vungle.class) {
            // Any non-empty placement id loads in this stub, unlike Vungle, which fails for ids
            // not configured for the app.
            ok = initialized && !empty(placementId);
            if (ok) {
                loaded.add(placementId);
            }
        }
        post(new Runnable() {
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.onAdLoad(placementId);
                } else {
                    callback.onError(placementId, new VungleException(2, isInitialized()
                            ? "Vungle placement id is empty" : "Vungle is not initialized"));
                }
            }
        });
    }

    /** True for a loaded ad not yet played. */
    public static synchronized boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    /** Start, viewed, end (completed, no CTA click), end; an ad that cannot play gives onError. */
    public static void playAd(final String placementId, AdConfig config, final PlayAdCallback callback) {
        final boolean ok;
        synchronized (Vungle.class) {
            ok = loaded.remove(placementId);
        }
        post(new Runnable() {
            public void run() {
                if (callback == null) {
                    return;
                }
                if (!ok) {
                    callback.onError(placementId, new VungleException(3, "No loaded ad for placement " + placementId));
                    return;
                }
                callback.onAdStart(placementId);
            }
        });
        if (!ok) {
            return;
        }
        post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onAdViewed(placementId);
                }
            }
        });
        post(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onAdEnd(placementId, true, false);
                    callback.onAdEnd(placementId);
                }
            }
        });
    }
}
