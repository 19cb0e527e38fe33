// Stand-in for the Unity Ads 3.x SDK: plain local behaviour, no network.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.view.BannerPosition;

/**
 * One banner at a time. loadBanner gives a new 320x50 dp View for a placement listed in the
 * system property "unityads.placements" (read at load) once UnityAds is initialized, else
 * onUnityBannerError. The position is kept only: the caller places the view.
 */
public final class UnityBanners {
    private static IUnityBannerListener listener;
    private static BannerPosition position = BannerPosition.NONE;
    private static View banner;

    private UnityBanners() {
    }

    public static synchronized void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    private static synchronized IUnityBannerListener currentListener() {
        return listener;
    }

    public static synchronized void setBannerPosition(BannerPosition bannerPosition) {
        position = bannerPosition;
    }

    /** Detaches the current banner view from its parent and forgets it. */
    public static synchronized void destroy() {
        if (banner != null && banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }

    public static void loadBanner(final Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                IUnityBannerListener l = currentListener();
                if (!UnityAds.isInitialized() || !listed(placementId)) {
                    if (l != null) {
                        l.onUnityBannerError(UnityAds.isInitialized()
                                ? "Banner placement '" + placementId + "' is not a listed placement"
                                : "Unity Ads is not initialized");
                    }
                    return;
                }
                float density = activity.getResources().getDisplayMetrics().density;
                View view = new View(activity);
                view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(320 * density),
                        Math.round(50 * density)));
                synchronized (UnityBanners.class) {
                    banner = view;
                }
                if (l != null) {
                    l.onUnityBannerLoaded(placementId, view);
                }
            }
        });
    }

    private static boolean listed(String placementId) {
        for (String id : System.getProperty(UnityAds.PLACEMENTS_PROPERTY, "").split(",")) {
            if (id.trim().length() > 0 && id.trim().equals(placementId)) {
                return true;
            }
        }
        return false;
    }
}
