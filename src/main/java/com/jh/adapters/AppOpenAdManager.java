/*
 * Loads an AdMob app-open ad for the stored launch or hot splash config and shows it on the given
 * activity as soon as it loads. init stores a config by its hotsplash value and replaces the
 * single listener, so one listener hears about both kinds. A show method needs a prior init for
 * its kind. Each load tells the listener onAdLoad first. It then gets either success (followed by
 * show, click and close) or exactly one failure, from the SDK or from the main-thread timer.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.jh.config.DAUSplashConfig;
import com.jh.utils.DAULogger;

/**
 * Splash through AdMob app-open ads: the launch splash (hotsplash 0) and the hot splash
 * (hotsplash 1). A load that has not answered within 5 s fails as "splash_time_out" and is not
 * shown when it comes later.
 */
public class AppOpenAdManager {
    private static final int TIME_OUT = 5000;
    private static AppOpenAdManager instance;
    /**
     * Public, and written by init only for hotsplash 0 and 1 respectively. A show method reads its
     * field as it stands at call time.
     */
    public DAUSplashConfig mSplashConfig, mHotSplashConfig;
    private AppOpenSplashListener mListener;
    /**
     * A main-looper handler, so the time-out and its listener call run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }
        return instance;
    }

    public interface AppOpenSplashListener {
        void onAdLoad(String adPid);

        void onReceiveAdSuccess(String adPid);

        void onReceiveAdFailed(String adPid, String error);

        void onShowAd(String adPid);

        void onClickAd(String adPid);

        void onCloseAd(String adPid);
    }

    public void init(DAUSplashConfig config, AppOpenSplashListener listener) {
        // A hotsplash other than 0 or 1 stores no config, yet the listener below is still
        // replaced.
        if (config.hotsplash == 0) {
            mSplashConfig = config;
        } else if (config.hotsplash == 1) {
            mHotSplashConfig = config;
        }
        mListener = listener;
    }

    public void showSplashAppOpenAd(Context ctx) {
        loadAndShow(ctx, mSplashConfig);
    }

    public void showHotSplashAppOpenAd(Context ctx) {
        loadAndShow(ctx, mHotSplashConfig);
    }

    private void loadAndShow(final Context ctx, DAUSplashConfig config) {
        final String pid = getPid(config.adzUnionIdVals);
        // With no unit id there is no load and no listener call at all, not even onAdLoad.
        if (pid == null) {
            return;
        }
        log("load pid : " + pid);
        mListener.onAdLoad(pid);
        // Each load has its own timer and flag, so a late answer to an earlier load stays unshown.
        final boolean[] isTimeOut = {false};
        final Runnable timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                log("time out pid : " + pid);
                isTimeOut[0] = true;
                mListener.onReceiveAdFailed(pid, "splash_time_out");
            }
        };
        // Posted before the load starts, so the 5 s count covers the whole SDK load.
        mHandler.postDelayed(timeOutRunnable, TIME_OUT);
        AppOpenAd.load(ctx, pid, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        if (isTimeOut[0]) {
                            log("loaded after time out, not shown");
                            return;
                        }
                        // Removing the timer here keeps a success from being followed by a
                        // "splash_time_out" failure.
                        mHandler.removeCallbacks(timeOutRunnable);
                        log("onAdLoaded");
                        mListener.onReceiveAdSuccess(pid);
                        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                mListener.onShowAd(pid);
                            }

                            @Override
                            public void onAdClicked() {
                                mListener.onClickAd(pid);
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                mListener.onCloseAd(pid);
                            }
                        });
                        // The context handed to the show method must be an Activity, since it is
                        // cast here.
                        appOpenAd.show((Activity) ctx);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Once the timer has reported a failure, a later SDK failure is dropped,
                        // so the listener hears one failure per load.
                        if (isTimeOut[0]) {
                            return;
                        }
                        mHandler.removeCallbacks(timeOutRunnable);
                        log("onAdFailedToLoad : " + loadAdError.getCode() + " " + loadAdError.getMessage());
                        // Only the error code reaches the listener, as a decimal string; the
                        // message is just logged.
                        mListener.onReceiveAdFailed(pid, String.valueOf(loadAdError.getCode()));
                    }
                });
    }

    /**
     * The unit id, read as DAUAdsManagerAdmob.getAppIdPid reads it: "pid" gives "pid", and
     * "app,pid" gives "pid". Null when there is none.
     */
    private String getPid(String adzUnionIdVals) {
        if (adzUnionIdVals == null) {
            return null;
        }
        // split drops trailing empty strings. "app,pid" returns "pid" and "pid" returns "pid"; a
        // third part is ignored. Commas alone, such as ",", give an empty array, and that is what
        // reaches the error branch.
        String[] ids = adzUnionIdVals.split(",");
        if (ids.length == 0) {
            DAULogger.LogE("服务器配置Admob ID 异常");
            return null;
        }
        return ids.length == 1 ? ids[0] : ids[1];
    }

    private void log(String msg) {
        DAULogger.LogDByDebug("AppOpenAdManager " + msg);
    }
}
