// Stand-in for the Unity Ads 3.x SDK: plain local behaviour, no network.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Process-wide static state, as in the SDK. The placements a game's dashboard would list are read
 * from the system property "unityads.placements" (comma list) on each initialize.
 */
public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INVALID_ARGUMENT, SHOW_ERROR }

    public enum PlacementState { READY, NOT_AVAILABLE, DISABLED, WAITING, NO_FILL }

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT }

    public static final String PLACEMENTS_PROPERTY = "unityads.placements";

    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<IUnityAdsListener>();
    private static final Set<String> ready = new LinkedHashSet<String>();
    private static final Set<String> showing = new LinkedHashSet<String>();
    private static boolean initialized;

    private UnityAds() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static synchronized List<IUnityAdsListener> listeners() {
        return new ArrayList<IUnityAdsListener>(listeners);
    }

    public static boolean isSupported() {
        // Fixed true in this stub; Unity Ads returns false on devices below its minimum Android
        // version.
        return true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Adding the same listener twice keeps one entry. */
    public static synchronized void addListener(IUnityAdsListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public static synchronized void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    /**
     * A numeric game id completes; then each listed placement not yet ready is reported to every
     * listener: state NOT_AVAILABLE to READY, then ready. Anything else fails with INVALID_ARGUMENT.
     */
    public static void initialize(Activity activity, final String gameId,
                                  final IUnityAdsInitializationListener listener) {
        post(new Runnable() {
            public void run() {
                if (gameId == null || !gameId.matches("\\d+")) {
                    if (listener != null) {
                        listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT,
                                "Unity Ads game id '" + gameId + "' is not numeric");
                    }
                    return;
                }
                List<String> added = new ArrayList<String>();
                synchronized (UnityAds.class) {
                    initialized = true;
                    for (String id : System.getProperty(PLACEMENTS_PROPERTY, "").split(",")) {
                        id = id.trim();
                        if (id.length() > 0 && !ready.contains(id) && !showing.contains(id)) {
                            ready.add(id);
                            added.add(id);
                        }
                    }
                }
                if (listener != null) {
                    listener.onInitializationComplete();
                }
                for (String id : added) {
                    for (IUnityAdsListener l : listeners()) {
                        if (l instanceof IUnityAdsExtendedListener) {
                            ((IUnityAdsExtendedListener) l).onUnityAdsPlacementStateChanged(id,
                                    PlacementState.NOT_AVAILABLE, PlacementState.READY);
                        }
                        l.onUnityAdsReady(id);
                    }
                }
            }
        });
    }

    /** True for a listed placement after initialize, while it is not showing. */
    public static synchronized boolean isReady(String placementId) {
        return initialized && ready.contains(placementId);
    }

    /** Start, finish COMPLETED, then ready again; a placement that is not ready gives SHOW_ERROR. */
    public static void show(Activity activity, final String placementId) {
        boolean ok;
        synchronized (UnityAds.class) {
            ok = isReady(placementId);
            if (ok) {
                ready.remove(placementId);
                showing.add(placementId);
            }
        }
        if (!ok) {
            post(new Runnable() {
                public void run() {
                    for (IUnityAdsListener l : listeners()) {
                        // The message argument is the bare placement id in this stub, where Unity
                        // Ads passes a descriptive error text.
                        l.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
                    }
                }
            });
            return;
        }
        post(new Runnable() {
            public void run() {
                for (IUnityAdsListener l : listeners()) {
                    l.onUnityAdsStart(placementId);
                }
            }
        });
        // Finish follows start with no playback between; the stub ignores the activity, while
        // Unity Ads plays the ad in it.
        post(new Runnable() {
            public void run() {
                synchronized (UnityAds.class) {
                    showing.remove(placementId);
                    ready.add(placementId);
                }
                for (IUnityAdsListener l : listeners()) {
                    // Every show finishes COMPLETED in this stub; Unity Ads can also report
                    // SKIPPED or ERROR.
                    l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
        post(new Runnable() {
            public void run() {
                for (IUnityAdsListener l : listeners()) {
                    l.onUnityAdsReady(placementId);
                }
            }
        });
    }
}
