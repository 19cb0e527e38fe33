/*
 * Connects the Google Mobile Ads SDK to the DAUAdsManagerBase contract through one shared
 * instance, handling a banner, two interstitial slots (regular and home), a rewarded video, and
 * app-open splash through AppOpenAdManager. initApplication must run first because it creates the
 * Handler that every delayed reload and retry posts to. initAds then starts MobileAds
 * asynchronously, and its completion callback sets mMobileAdsInit and replays any interstitial or
 * video init call that was stored in the config and listener fields before the SDK was ready. SDK
 * load and show callbacks update shared flags (mBannerLoaded, mInterload, mInter2load,
 * mVideoLoaded) and call the report methods. The report methods append an upType code to a
 * DAUConstant parameter string, bump per-config counters in NumUtil and send statistic events.
 */
package com.jh.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdarix.common.UserApp;
import com.google.ads.consent.GDPRHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.jh.adapters.AdmobManager;
import com.jh.adapters.AppOpenAdManager;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.config.DAUNativeConfig;
import com.jh.config.DAUSplashConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUBannerListener;
import com.jh.listenser.DAUInterstitialListener;
import com.jh.listenser.DAUNativeListener;
import com.jh.listenser.DAUSplashListener;
import com.jh.listenser.DAUVideoListener;
import com.jh.sdk.DAUAdzManager;
import com.jh.sdk.DAUConstant;
import com.jh.utils.DAULogger;
import com.jh.utils.NumUtil;
import com.jh.view.BannerCantiner;
import com.weltaria.ad.AdsContantReader;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.utils.GlobalInfoUtils;
import com.weltaria.common.utils.SharedPreferencesUtil;
import com.wedobest.common.statistic.AppsflyerHelper;
import com.wedobest.common.statistic.StatisticFilter;
import com.wedobest.common.statistic.StatisticHelper;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DAUAdsManagerAdmob extends DAUAdsManagerBase {
    /**
     * The one banner view, created by initBanner and null until then; pause, resume, hiddenBanner
     * and the 15-second failure retry all check it before use.
     */
    private AdView mBanner = null;
    /**
     * The last loaded ad of each interstitial slot stays non-null after it has been shown, so
     * readiness is tracked separately in mInterload and mInter2load.
     */
    private InterstitialAd mInterstitialAd = null;
    private InterstitialAd mInterstitialAd2 = null;
    /**
     * Set by the banner load callbacks. showBanner will not attach the view until this is true;
     * instead it records a pending show under KEY_DBT_ADMOB_SHOWBANNER.
     */
    private boolean mBannerLoaded = false;
    private RewardedAd mVideoAd = null;
    private boolean mVideoLoaded = false;
    /**
     * Global parameter key that holds "1" while a banner show is pending (a show was requested
     * before loading, or a click happened) and "0" once the banner is shown or hidden; the banner
     * onAdLoaded reads it to decide whether to show automatically.
     */
    static final String KEY_DBT_ADMOB_SHOWBANNER = "DBT_Admob_ShowBanner";
    private static int TIME_OUT = 3000;
    /**
     * Milliseconds setNativeTimeOut waits before it reports a native request as failed when
     * nothing has loaded.
     */
    private static int NATIVE_TIME_OUT = 30000;
    /**
     * Pixel height of the adaptive banner size, computed in initBanner and reused for every layout
     * params that showBanner builds.
     */
    private int mBannerHeight;
    /**
     * Adapter class name carried by ads served by Google Mobile Ads itself. Load and show
     * callbacks send request, success, show, click and close-time reports only when the loaded
     * ad's adapter name equals this.
     */
    private static String ADMOB_ADAPTER_NAME = "com.google.ads.mediation.admob.AdMobAdapter";
    private boolean isTimeOut = false;
    private int downNumber = 5;
    private boolean mMobileAdsInit = false;
    private boolean isHighMemorySDK = false;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Upper-case MD5 hex of the device ANDROID_ID. getInstance recomputes it on every call, and
     * getRequest registers it as a test device when test mode is on.
     */
    public static String TestDevicesId;
    /**
     * Platform code passed to every DAUConstant.getParam call and to the revenue reports sent to
     * AdmobManager.
     */
    private static int platformId = 108;
    /**
     * Armed by reportShowAd and cleared on first use, so at most one click report and one
     * video-completion report follow each show report; the flags are shared across all formats.
     */
    protected boolean canReportClick = false;
    protected boolean canReportVideoCompleted = false;
    /**
     * Reset on each banner load. onAdOpened and onAdClicked can both fire for one tap, and this
     * flag stops the click from being reported and forwarded twice.
     */
    private boolean mHasBannerClick = false;
    /**
     * Milliseconds (30 s) after which the interstitial and video watchdogs re-issue a load, unless
     * a load callback has removed the pending runnable first.
     */
    private int DELAY_TIME = 30 * 1000;
    private boolean mInterload = false;
    private boolean mInter2load = false;
    /**
     * In seconds, because showHomeInterstitial compares it with a difference of epoch seconds, not
     * milliseconds.
     */
    private static long ONE_HOUR_TIME = 3600;
    /**
     * Epoch seconds when a Google-served home interstitial loaded. It is 0 for other adapters,
     * which keeps those ads out of the one-hour expiry check.
     */
    private long mHomeInterLoadedTime = 0;
    /**
     * Created in initApplication. Every method that posts delayed work assumes initApplication has
     * already run.
     */
    private Handler mHandler;
    private Context mContext;
    private DAUBannerConfig mDAUBannerConfig;
    private DAUBannerListener mDAUBannerListener;

    private DAUInterstitialConfig mDAUInterstitialConfig;
    private DAUInterstitialListener mDAUInterstitialListener;
    private DAUVideoConfig mDAUVideoConfig;
    private DAUVideoListener mDAUVideoListener;
    private DAUInterstitialConfig mDAUInterstitial2Config;
    private DAUInterstitialListener mDAUInterstitial2Listener;
    private DAUNativeConfig mDAUNativeConfig;
    private DAUSplashListener mDAUSplashListener;
    /**
     * Epoch seconds when a Google-served interstitial of each slot was shown. Each is zeroed once
     * its close duration is reported, so an old value is not reported again.
     */
    private long intersShowTime = 0;
    private long homeIntersShowTime = 0;
    /**
     * Cleared just before each rewarded show and set by the reward callback; the dismiss callback
     * reads it to decide whether to send the completion report.
     */
    private boolean mVideoComplete = false;
    private String mIntersLoadName;
    private String mHomeIntersLoadName;
    /**
     * Result of getOnlineParamFeedback for the adapter of the most recently shown full-screen ad.
     */
    private boolean isAdsFeedback = false;

    /**
     * Event names indexed by the type argument of adsOnNewEvent: 0 request, 1 success, 2 show, 3
     * click, 4 show timeout, 5 cache timeout, 6 video complete.
     */
    private String[] dbt_ad_event = {"dbt_ad_request", "dbt_ad_success", "dbt_ad_show", "dbt_ad_click",
            "dbt_ad_showTimeOut", "dbt_ad_cacheTimeOut", "dbt_ad_videoComplete"};
    /**
     * Indexed by adzType as used in every report call here: 0 banner, 1 interstitial, 2 splash, 3
     * native, 4 video. An adzType outside 0 to 4 would throw in adsOnNewEvent and
     * adsFeedbackOnNewEvent.
     */
    private String[] dbt_ad_adzCode = {"BANNER", "INTERSTITAL", "SPLASH", "NATIVE_BIG", "VIDEO"};

    /**
     * Shared instance, created on demand by getInstance.
     */
    static DAUAdsManagerAdmob instance;

    /**
     * Written by getAppIdPid and read by its caller straight afterwards. Each format copies mPid
     * into its own field at once, because the next format's init overwrites it.
     */
    String mAppid = null;
    String mPid = null;
    /**
     * Per-format adzId and ad unit copies, so callbacks and reload runnables keep using the right
     * ids after mPid changes.
     */
    private String mBannerAdzId, mInterAdzId, mInterPid, mInterHomeAdzId, mHomeInterPid, mVideoAdzId,
            mNativeAdzId;
    /**
     * Mediation adapter class name of the currently loaded ad of each format; an empty string when
     * the SDK returns no response info.
     */
    private String mBannerLoadName, mVideoLoadName, mNativeLoadName;
    /**
     * Millisecond time of the most recent close of either interstitial slot. Both show methods
     * ignore calls that come within 2 seconds of it.
     */
    private long mIntersCloseTime;

    /**
     * Returns the shared manager, creating it under a class lock if none exists yet. TestDevicesId
     * is refreshed on every call before that check, so UserApp.curApp() must already be available.
     */
    public static DAUAdsManagerBase getInstance() {
        TestDevicesId = md5(Settings.Secure.getString(UserApp.curApp().getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
        if (instance == null) {
            synchronized (DAUAdsManagerAdmob.class) {
                if (instance == null) {
                    instance = new DAUAdsManagerAdmob();
                }
            }
        }
        return instance;
    }

    /**
     * Hex-encodes the MD5 digest of the string's default-charset bytes, padding each byte to two
     * digits; for example, byte 0x0A becomes "0a", not "a". If the digest fails it logs the error
     * and returns an empty string.
     */
    private static String md5(String string) {
        byte[] hash = null;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (Exception e) {
            DAULogger.LogDByDebug("获取MD5值失败，没有获得TestDevicesId");
        }
        StringBuilder hex = new StringBuilder();
        if (hash != null) {
            for (byte aHash : hash) {
                StringBuilder hexString = new StringBuilder(Integer.toHexString(0xFF & aHash));
                while (hexString.length() < 2)
                    hexString.insert(0, "0");
                hex.append(hexString);
            }
        }
        return hex.toString();
    }

    @Override
    public void initApplication(Application application) {
        DAULogger.LogDByDebug("Admob initApplication");
        // Every lifecycle hook registered here is empty. The part of this method later code
        // depends on is the Handler created below.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
        // Handler() binds to the looper of the thread that calls initApplication. Banner retries,
        // interstitial and video reloads and the native timeout all run on that thread.
        mHandler = new Handler();
    }

    /**
     * Sets isAdsFeedback. If the local ShowFloatingFeedback switch is off the result is false, and
     * an empty online AdsFeedback value gives true. A value of 0 gives false for adapter names
     * containing unity or admob and true for any other name, while any other number gives false.
     * For example, 0 with a name containing admob gives false. A non-numeric online value makes
     * Integer.parseInt throw.
     */
    private void getOnlineParamFeedback(String mLoadName) {
        DAULogger.LogDByDebug("getOnlineConfigParams AdsFeedback adapterName: " + mLoadName);
        boolean isOpenContantFeedback = AdsContantReader.getAdsContantValueBool("ShowFloatingFeedback", false);
        if (!isOpenContantFeedback) {
            DAULogger.LogDByDebug("AdsFeedback 开关: false");
            isAdsFeedback = false;
            return;
        }
        String openFeedback = BaseActivityHelper.getOnlineConfigParams(mContext, "AdsFeedback");
        if (TextUtils.isEmpty(openFeedback)) {
            isAdsFeedback = true;
        } else {
            int mAdsFeedBack = Integer.parseInt(openFeedback);
            DAULogger.LogDByDebug("getOnlineConfigParams AdsFeedback code: " + mAdsFeedBack);
            if (mAdsFeedBack == 0) {
                if (mLoadName.toLowerCase().contains("mbrg")) {
                    isAdsFeedback = true;
                } else if (mLoadName.toLowerCase().contains("maio")) {
                    isAdsFeedback = true;
                } else if (mLoadName.toLowerCase().contains("unity") || mLoadName.toLowerCase().contains("admob")) {
                    isAdsFeedback = false;
                } else {
                    isAdsFeedback = true;
                }
            } else {
                isAdsFeedback = false;
            }
        }
    }

    /**
     * Saves the context, lets the base class initialise, then starts MobileAds. Until the
     * completion callback runs, initInterstitial, initHomeInterstitial and initVideo only store
     * their arguments and return.
     */
    @Override
    public void initAds(final Context mContext) {
        this.mContext = mContext;
        super.initAds(mContext);
        DAULogger.LogDByDebug("Admob initAds 111");

        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                DAULogger.LogDByDebug("Admob initAds 222");
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                // Logs each mediation adapter's status; this loop is for diagnostics only.
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    DAULogger.LogDByDebug("Admob MobileAds.initialize" + String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
                DAULogger.LogDByDebug("Admob 初始化Start loading ads here");

                // Set before the replays below so that the replayed init calls pass their
                // mMobileAdsInit check. Each replay uses the config and listener stored most
                // recently.
                mMobileAdsInit = true;
                if (mDAUInterstitialConfig != null && mDAUInterstitialListener != null) {
                    initInterstitial(mDAUInterstitialConfig, DAUAdsManagerAdmob.this.mContext, mDAUInterstitialListener);
                }
                if (mDAUInterstitial2Config != null && mDAUInterstitial2Listener != null) {
                    initHomeInterstitial(mDAUInterstitial2Config, DAUAdsManagerAdmob.this.mContext, mDAUInterstitial2Listener);
                }
                if (mDAUVideoConfig != null && mDAUVideoListener != null) {
                    initVideo(mDAUVideoConfig, DAUAdsManagerAdmob.this.mContext, mDAUVideoListener);
                }
            }
        });
    }

    @Override
    public void destroyBanner() {
    }

    @Override
    public void destroyInters() {

    }


    //----------------------------------start-------------SPLASH------------------------------------------
    @Override
    public void showSplash(ViewGroup parent, DAUSplashConfig config, Context ctx, DAUSplashListener listener) {
        DAULogger.LogDByDebug("Admob showSplash");
        mDAUSplashListener = listener;
        AppOpenAdManager.getInstance().init(config, mDAUSplashCoreListener);
        if(config.hotsplash == 0){
            AppOpenAdManager.getInstance().showSplashAppOpenAd(ctx);
        }else if(config.hotsplash == 1){
            AppOpenAdManager.getInstance().showHotSplashAppOpenAd(ctx);
        }

    }

    /**
     * Turns AppOpenAdManager callbacks into this class's reports with adzType 2 (splash). Only
     * failure is forwarded to the caller's DAUSplashListener; load, success, show, click and close
     * are logged or reported but not passed on.
     */
    AppOpenAdManager.AppOpenSplashListener mDAUSplashCoreListener = new AppOpenAdManager.AppOpenSplashListener(){
        @Override
        public void onAdLoad(String adPid) {
            DAULogger.LogDByDebug("DAUAdsManagerAdmob splash onAdLoad  ");
            reportRequestAd(2, adPid);
            reportRotaRequestAd(2, adPid);
        }

        @Override
        public void onReceiveAdSuccess(String adPid) {
            DAULogger.LogDByDebug("DAUAdsManagerAdmob splash onReceiveAdSuccess");
            reportRequestAdScucess(2, adPid);
        }

        @Override
        public void onReceiveAdFailed(String adPid, String error) {
            DAULogger.LogDByDebug("DAUAdsManagerAdmob splash onReceiveAdFailed error : " + error);

            // A failure whose error text is exactly splash_time_out also sends the single-platform
            // timeout report (upType 10) before the general failure report.
            if(TextUtils.equals(error ,"splash_time_out")){
                reportReqOutAdFail(2,adPid);
            }

            reportRotaRequestAdFail(2, adPid);
            if (mDAUSplashListener != null) {
                mDAUSplashListener.onReceiveAdFailed("error ");
            }
        }

        @Override
        public void onShowAd(String adPid) {
            DAULogger.LogDByDebug("DAUAdsManagerAdmob splash onShowAd");
            reportShowAd(2, adPid);

        }

        @Override
        public void onClickAd(String adPid) {
            DAULogger.LogDByDebug("DAUAdsManagerAdmob splash onClickAd");

        }

        @Override
        public void onCloseAd(String adPid) {
            DAULogger.LogDByDebug("DAUAdsManagerAdmob splash onCloseAd");
        }
    };


    @Override
    public void removeSplash() {
        DAULogger.LogDByDebug("Admob removeSplash");
    }

    //----------------------------------end-------------SPLASH------------------------------------------

    //----------------------------------start-------------Banner------------------------------------------
    @Override
    public void startRquestAds(Context mContext) {
        // Only stores the context; banner loading starts in initBanner.
        DAULogger.LogDByDebug("Admob startRquestAds");
        this.mContext = mContext;
    }

    /**
     * Creates one adaptive AdView for the configured ad unit, starts loading it, and adds an empty
     * BannerCantiner container at the bottom of rootLayout; showBanner attaches the AdView to the
     * container later. It returns without creating anything if the config or listener is null, if
     * DAUAdzManager does not allow banners, or if getAppIdPid finds no id. Unlike the full-screen
     * formats, it does not wait for mMobileAdsInit.
     */
    @Override
    public void initBanner(final DAUBannerConfig config, final Context ctx, final DAUBannerListener listener, final ViewGroup rootLayout) {
        this.mContext = ctx;
        mDAUBannerConfig = config;
        mDAUBannerListener = listener;
        DAULogger.LogDByDebug("初始化AdmobBanner mMobileAdsInit : " + mMobileAdsInit);
        if (mDAUBannerConfig == null || mDAUBannerListener == null) {
            return;
        }
        if (!DAUAdzManager.getInstance().canShowBanner()) {
            return;
        }
        mBannerAdzId = config.adzId;
        DAULogger.LogDByDebug("初始化AdmobBanner");

        final AdListener mBannerListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                DAULogger.LogDByDebug("Admob Banner Loaded");
                mBannerLoaded = true;
                // A show requested before loading left "1" under this key. The banner is shown now
                // and the key is reset to "0", so the next load does not show it again on its own.
                String adRemoved = GlobalInfoUtils.getInstance().getGParamValue(KEY_DBT_ADMOB_SHOWBANNER);
                if ("1".equals(adRemoved)) {
                    DAULogger.LogDByDebug("admob loaded显示Banner");
                    showBanner(true);
                    GlobalInfoUtils.getInstance().setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "0");
                }

                mBannerLoadName = "";
                // When there is no response info the adapter name stays empty, so the banner
                // counts as not Google-served for every report in this class.
                if(mBanner.getResponseInfo() != null){
                    mBannerLoadName = mBanner.getResponseInfo().getMediationAdapterClassName();
                }
                DAULogger.LogDByDebug("Admob Banner Loaded name : " + mBannerLoadName);

                // Request, success and show are reported here only for the Google-served adapter.
                // The rotation request report is sent for every load.
                if (TextUtils.equals(mBannerLoadName, ADMOB_ADAPTER_NAME)) {
                    reportRequestAd(0, mBannerAdzId);
                    reportRequestAdScucess(0, mBannerAdzId);
                    reportShowAd(0, mBannerAdzId);
                }
                reportRotaRequestAd(0, mBannerAdzId);
                listener.onReceiveAdSuccess();
                mHasBannerClick = false;
                listener.onShowAd();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mBannerLoaded = false;
                DAULogger.LogDByDebug("Admob Banner FailedToLoad = " + loadAdError.getCode());
                // Retries the same AdView 15 seconds after each failure for as long as mBanner is
                // non-null. There is no cap, so a banner that keeps failing keeps retrying.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mBanner != null) {
                            mBanner.loadAd(getRequest(ctx));
                        }
                    }
                }, 15 * 1000);

                // No adapter name is known on failure, so request, rotation request and rotation
                // failure are reported for every failed load.
                reportRequestAd(0, mBannerAdzId);
                reportRotaRequestAd(0, mBannerAdzId);
                reportRotaRequestAdFail(0, mBannerAdzId);
                listener.onReceiveAdFailed("Admob Banner FailedToLoad = " + loadAdError.getCode());
            }

            @Override
            public void onAdOpened() {
                DAULogger.LogDByDebug("Admob Banner onAdOpened  mHasBannerClick : " + mHasBannerClick);
                // onAdOpened and onAdClicked share this flag, so a tap that fires both produces
                // one click report and one onClickAd. The flag is reset on the next successful
                // load.
                if (!mHasBannerClick) {
                    mHasBannerClick = true;
                    // Marks a banner show as pending, so the next successful load, including an
                    // automatic refresh, shows the banner again.
                    GlobalInfoUtils.getInstance().setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "1");
                    if (TextUtils.equals(mBannerLoadName, ADMOB_ADAPTER_NAME)) {
                        reportClickAd(0, mBannerAdzId);
                    }
                    listener.onClickAd();
                }
            }

            @Override
            public void onAdClicked() {
                DAULogger.LogDByDebug("Admob Banner onAdClicked mHasBannerClick : " + mHasBannerClick);
                if (!mHasBannerClick) {
                    mHasBannerClick = true;
                    GlobalInfoUtils.getInstance().setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "1");
                    if (TextUtils.equals(mBannerLoadName, ADMOB_ADAPTER_NAME)) {
                        reportClickAd(0, mBannerAdzId);
                    }
                    listener.onClickAd();
                }
            }

            @Override
            public void onAdClosed() {
                DAULogger.LogDByDebug("Admob Banner Closed");
                listener.onCloseAd();
            }

            @Override
            public void onAdImpression() {
                DAULogger.LogDByDebug("Admob Banner onAdImpression");
            }
        };

        if (!getAppIdPid(config.adzUnionIdVals)) {
            return;
        }
        mBanner = new AdView(ctx);
        // Each paid event with positive micros is forwarded as revenue, together with the adapter
        // name of the current banner load and the SDK precision type.
        mBanner.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                DAULogger.LogE(" onPaidEvent Banner micros : " + adValue.getValueMicros());
                if (adValue != null && adValue.getValueMicros() > 0) {
                    AdmobManager.getInstance().reportAppPurchase(adValue.getValueMicros(), platformId,
                            config.adzCode, mBannerLoadName, adValue.getPrecisionType());
                }
            }
        });
        DAULogger.LogDByDebug("初始化AdmobBanner mPid " + mPid);
        mBanner.setAdUnitId(mPid);
        // Must be computed after mContext is set, because getAdSize reads the display through
        // mContext.
        AdSize adSize = getAdSize();
        mBanner.setAdSize(adSize);
        mBanner.setAdListener(mBannerListener);
        mBanner.loadAd(getRequest(ctx));

        DAULogger.LogDByDebug("initBanner adSize.getHeight ： " + adSize.getHeight());
        DAULogger.LogDByDebug("initBanner adSize.getHeightInPixels ： " + adSize.getHeightInPixels(ctx));
        // The container and the banner layout params both use this pixel height, so the slot fits
        // the adaptive ad exactly.
        mBannerHeight = adSize.getHeightInPixels(ctx);
        mBannerCantiner = new BannerCantiner(ctx);
        RelativeLayout.LayoutParams mBannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                mBannerHeight);
        // Pins the container to the bottom of the parent. These rules take effect only when
        // rootLayout is a RelativeLayout.
        mBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBannerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rootLayout.addView(mBannerCantiner, mBannerParams);
    }

    private BannerCantiner mBannerCantiner;

    /**
     * Computes the anchored adaptive banner size for the current orientation from the display
     * width in dp, first capping the pixel width at 1536. Example: 1080 px at density 2.75 gives
     * 392 dp; 2048 px at density 2.0 is capped to 1536 and gives 768 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        DAULogger.LogDByDebug("初始化AdmobBanner widthPixels " + widthPixels);
        int MAX_WITH = 1536;
        if (widthPixels > MAX_WITH) {
            widthPixels = MAX_WITH;
        }
        int adWidth = (int) (widthPixels / density);
        DAULogger.LogDByDebug("初始化AdmobBanner density " + density);
        DAULogger.LogDByDebug("初始化AdmobBanner adWidth " + adWidth);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }

    /**
     * Attaches the loaded AdView to the container if needed, then resumes it and makes it visible.
     * If the banner has not loaded yet, it only records a pending show, which the load callback
     * acts on. The login argument is not read.
     */
    @Override
    public void showBanner(boolean login) {
        DAULogger.LogE("showBanner");

        if (!mBannerLoaded) {
            DAULogger.LogDByDebug("Admob banner没有loaded，延迟显示");
            GlobalInfoUtils.getInstance().setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "1");
            return;
        }
        // mBanner can be null only if initBanner returned early; in that case a pending show was
        // never recorded either.
        if (mBanner == null) {
            DAULogger.LogE("No init Banner");
            //调用展示，但初始化未成功或者未调用初始化
            return;
        }
        // 是否受限
        if (!NumUtil.getInstance().canBaseConfigReqMaxNum(mDAUBannerConfig)) {
            // 不予展示
            DAULogger.LogE("受限不展示");
            return;
        }

        RelativeLayout.LayoutParams mBannerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                mBannerHeight);
        mBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBannerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mBannerCantiner.setLayoutParams(mBannerParams);
        // The AdView is added only when it has no parent. Later shows after hiddenBanner reuse the
        // existing attachment, and adding a view that already has a parent would throw.
        ViewGroup parent = (ViewGroup) mBanner.getParent();
        DAULogger.LogD("showBanner parent : " + parent);
        if (parent == null) {
            mBannerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    mBannerHeight);
            mBannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mBannerParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mBanner.setLayoutParams(mBannerParams);
            mBannerCantiner.addView(mBanner);
        }
        mBanner.resume();
        mBanner.setVisibility(View.VISIBLE);


    }


    /**
     * Pauses and hides the AdView without detaching it, and clears any pending show so a later
     * load does not make the banner reappear.
     */
    @Override
    public void hiddenBanner() {
        DAULogger.LogDByDebug("Admob广告隐藏了");
        if (mBanner != null) {
            mBanner.pause();
            mBanner.setVisibility(View.GONE);
        }
        GlobalInfoUtils.getInstance().setGParamValue(KEY_DBT_ADMOB_SHOWBANNER, "0");
    }

    /**
     * Divides the banner coordinates recorded by the container by its width and height. It formats
     * both with three decimals and forces '.' as the decimal separator, so a comma locale does not
     * change the report: 0.5 and 0.4 become "0.500,0.400".
     */
    private String getBannerClickPos() {
        int width = mBannerCantiner.getWidth();
        int height = mBannerCantiner.getHeight();
        float scale = mContext.getResources().getDisplayMetrics().density;
        DAULogger.LogD("getBannerClickPos width : " + width);
        DAULogger.LogD("getBannerClickPos height : " + height);
        DAULogger.LogD("getBannerClickPos scale : " + scale);
        float width_x = mBannerCantiner.getBanner_X() / mBannerCantiner.getWidth();
        float height_y = mBannerCantiner.getBanner_Y() / mBannerCantiner.getHeight();
        DAULogger.LogD("getBannerClickPos width_x : " + width_x);
        DAULogger.LogD("getBannerClickPos height_y : " + height_y);
        DecimalFormat df = new DecimalFormat("0.000");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(symbols);
        return df.format(width_x) + "," + df.format(height_y);
    }


    //----------------------------------end-------------Banner------------------------------------------

    //----------------------------------start-------------Interstitial------------------------------------------
    @Override
    public void initInterstitial(final DAUInterstitialConfig mDAUInterstitialConfig, final Context mContext,
                                 final DAUInterstitialListener mDAUInterstitialListener) {
        this.mContext = mContext;
        this.mDAUInterstitialConfig = mDAUInterstitialConfig;
        this.mDAUInterstitialListener = mDAUInterstitialListener;
        DAULogger.LogDByDebug("初始化Interstitial mMobileAdsInit : " + mMobileAdsInit);
        if (!mMobileAdsInit || mDAUInterstitialConfig == null || mDAUInterstitialListener == null) {
            return;
        }
        DAULogger.LogDByDebug("Admob Interstitial Loaded config :" + mDAUInterstitialConfig);
        if (mDAUInterstitialConfig.homeinters == 0) {
            DAULogger.LogDByDebug("初始化Interstitial");
            if (!getAppIdPid(mDAUInterstitialConfig.adzUnionIdVals)) {
                return;
            }
            // Copied out of mPid immediately, because the next getAppIdPid call from another
            // format overwrites it.
            mInterPid = mPid;
            mInterAdzId = mDAUInterstitialConfig.adzId;
            // A new callback is built on each init and kept in a field, so the watchdog, the
            // post-close reload and showInterstitial all reload with the same callback.
            mInterAdLoadListener = addInterAdLoadListener(mDAUInterstitialListener);

            InterstitialAd.load(mContext, mInterPid, getRequest(mContext), mInterAdLoadListener);
            // Watchdog: unless a load callback removes InterTimeDownRunnable within DELAY_TIME, it
            // issues the load again.
            reloadInters();
        }
    }

    private InterstitialAdLoadCallback mInterAdLoadListener;

    /**
     * Builds the load callback for the regular slot. Both outcomes cancel the pending watchdog.
     * Success stores the ad and sets its paid and full-screen callbacks, and failure reports the
     * failure and schedules another load after DELAY_TIME.
     */
    private InterstitialAdLoadCallback addInterAdLoadListener(final DAUInterstitialListener mDAUInterstitialListener) {
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                if(mHandler != null)mHandler.removeCallbacks(InterTimeDownRunnable);
                DAULogger.LogDByDebug("Admob Interstitial Loaded");
                mInterstitialAd = ad;
                mIntersLoadName = "";
                if(mInterstitialAd.getResponseInfo() != null){
                    mIntersLoadName = mInterstitialAd.getResponseInfo().getMediationAdapterClassName();
                }
                DAULogger.LogDByDebug("Admob Interstitial Loaded name : " + mIntersLoadName);
                mInterload = true;
                mDAUInterstitialListener.onReceiveAdSuccess();
                // Request and success are reported here only for the Google-served adapter. The
                // rotation request report is sent for every successful load.
                if (TextUtils.equals(mIntersLoadName, ADMOB_ADAPTER_NAME)) {
                    reportRequestAd(1, mInterAdzId);
                    reportRequestAdScucess(1, mInterAdzId);//成功
                }
                reportRotaRequestAd(1, mInterAdzId);
                mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        DAULogger.LogE(" onPaidEvent mInterstitialAd adValue.getValueMicros() : " + adValue.getValueMicros());
                        if (adValue != null && adValue.getValueMicros() > 0) {
                            AdmobManager.getInstance().reportAppPurchase(adValue.getValueMicros(), platformId,
                                    DAUAdsManagerAdmob.this.mDAUInterstitialConfig.adzCode, mIntersLoadName, adValue.getPrecisionType());
                        }
                    }
                });
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        DAULogger.LogDByDebug("Admob Interstitial onAdFailedToShowFullScreenContent");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        DAULogger.LogDByDebug("Admob Interstitial Opened");
                        mDAUInterstitialListener.onShowAd();
                        if (TextUtils.equals(mIntersLoadName, ADMOB_ADAPTER_NAME)) {
                            // The show time is recorded only for the Google-served adapter, so
                            // only those ads get a close-duration report.
                            intersShowTime = System.currentTimeMillis() / 1000;
                            reportShowAd(1, mInterAdzId);
                        }
                        // The placement-level success report (upType 6) is sent on every show,
                        // whatever the adapter.
                        reportPlatformBack(1, mInterAdzId);
                        getOnlineParamFeedback(mIntersLoadName);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {//关闭
                        DAULogger.LogDByDebug("Admob Interstitial Closed");
                        // Feeds the 2-second check in both show methods; the field is shared by
                        // both slots.
                        mIntersCloseTime = System.currentTimeMillis();
                        mDAUInterstitialListener.onCloseAd();
                        // Schedules the next load for this slot 3 seconds after the ad closes.
                        reloadCloseInters();
                        if (TextUtils.equals(mIntersLoadName, ADMOB_ADAPTER_NAME)) {
                            // Seconds on screen; for example, shown at 1000 and closed at 1012
                            // gives 12. The zero check skips closes with no recorded show, and the
                            // non-negative check skips a clock that went backwards.
                            int closeTime = (int) (System.currentTimeMillis() / 1000 - intersShowTime);
                            DAULogger.LogDByDebug("Admob Interstitial Closed closeTime : " + closeTime);
                            DAULogger.LogDByDebug("Admob Interstitial Closed intersShowTime : " + intersShowTime);
                            if (intersShowTime != 0 && closeTime >= 0) {
                                intersShowTime = 0;
                                reportIntersClose(1, mInterAdzId, closeTime);
                            }
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        DAULogger.LogDByDebug("Admob Interstitial onAdImpression");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if(mHandler != null)mHandler.removeCallbacks(InterTimeDownRunnable);
                DAULogger.LogDByDebug("Admob Interstitial FailedToLoad = " + loadAdError.getCode());
                mDAUInterstitialListener.onReceiveAdFailed("Admob Interstitial FailedToLoad = " + loadAdError.getCode());
                reportRequestAd(1, mInterAdzId);
                reportRotaRequestAd(1, mInterAdzId);
                reportRotaRequestAdFail(1, mInterAdzId);
                // Each failure posts another load after DELAY_TIME, so the slot keeps retrying
                // until a load succeeds.
                reloadInters();
            }
        };
        return callback;
    }

    /**
     * Follows the same flow as initInterstitial for the home slot, but loads only when homeinters
     * is 1. It uses its own pid, callback and watchdog, so the two slots load independently.
     */
    @Override
    public void initHomeInterstitial(final DAUInterstitialConfig mDAUInterstitial2Config, final Context mContext,
                                     final DAUInterstitialListener mDAUInterstitial2Listener) {
        this.mContext = mContext;
        this.mDAUInterstitial2Config = mDAUInterstitial2Config;
        this.mDAUInterstitial2Listener = mDAUInterstitial2Listener;
        DAULogger.LogDByDebug("初始化HomeInterstitial mMobileAdsInit : " + mMobileAdsInit);
        if (!mMobileAdsInit || mDAUInterstitial2Config == null || mDAUInterstitial2Listener == null) {
            return;
        }
        DAULogger.LogDByDebug("Admob HomeInterstitial Loaded config :" + mDAUInterstitial2Config);
        if (mDAUInterstitial2Config.homeinters == 1) {
            DAULogger.LogDByDebug("初始化HomeInterstitial");
            if (!getAppIdPid(mDAUInterstitial2Config.adzUnionIdVals)) {
                return;
            }
            mHomeInterPid = mPid;
            mInterHomeAdzId = mDAUInterstitial2Config.adzId;
            mHomeInterAdLoadListener = addHomeInterAdLoadListener(mDAUInterstitial2Listener);
            InterstitialAd.load(mContext, mHomeInterPid, getRequest(mContext), mHomeInterAdLoadListener);
            reloadInters2();
        }
    }

    private InterstitialAdLoadCallback mHomeInterAdLoadListener;

    /**
     * Mirrors addInterAdLoadListener for the home slot and also records the load time used by the
     * one-hour expiry in showHomeInterstitial.
     */
    private InterstitialAdLoadCallback addHomeInterAdLoadListener(final DAUInterstitialListener mDAUInterstitial2Listener) {
        InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                if(mHandler != null)mHandler.removeCallbacks(InterTimeDownRunnable2);
                DAULogger.LogDByDebug("Admob Interstitial2 Loaded");
                mInterstitialAd2 = ad;

                mHomeIntersLoadName = "";
                if(mInterstitialAd2.getResponseInfo() != null){
                    mHomeIntersLoadName = mInterstitialAd2.getResponseInfo().getMediationAdapterClassName();
                }
                DAULogger.LogDByDebug("Admob mInterstitialAd2 Loaded name : " + mHomeIntersLoadName);
                mInter2load = true;
                mDAUInterstitial2Listener.onReceiveAdSuccess();
                if (TextUtils.equals(mHomeIntersLoadName, ADMOB_ADAPTER_NAME)) {
                    // Only Google-served loads get a timestamp. The value 0 turns off the expiry
                    // check for ads from other adapters.
                    mHomeInterLoadedTime = System.currentTimeMillis() / 1000;
                } else {
                    mHomeInterLoadedTime = 0;
                }
                if (TextUtils.equals(mHomeIntersLoadName, ADMOB_ADAPTER_NAME)) {
                    reportRequestAd(1, mInterHomeAdzId);
                    reportRequestAdScucess(1, mInterHomeAdzId);//成功
                }
                reportRotaRequestAd(1, mInterHomeAdzId);
                mInterstitialAd2.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        DAULogger.LogE(" onPaidEvent mInterstitialAd2 adValue.getValueMicros() : " + adValue.getValueMicros());
                        if (adValue != null && adValue.getValueMicros() > 0) {
                            AdmobManager.getInstance().reportAppPurchase(adValue.getValueMicros(), platformId,
                                    DAUAdsManagerAdmob.this.mDAUInterstitial2Config.adzCode, mHomeIntersLoadName, adValue.getPrecisionType());
                        }
                    }
                });
                mInterstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        DAULogger.LogDByDebug("Admob Interstitial2 onAdFailedToShowFullScreenContent");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        DAULogger.LogDByDebug("Admob Interstitial2 Opened");
                        mDAUInterstitial2Listener.onShowAd();
                        if (TextUtils.equals(mHomeIntersLoadName, ADMOB_ADAPTER_NAME)) {
                            homeIntersShowTime = System.currentTimeMillis() / 1000;
                            reportShowAd(1, mInterHomeAdzId);
                        }
                        reportPlatformBack(1, mInterHomeAdzId);
                        getOnlineParamFeedback(mHomeIntersLoadName);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {//关闭
                        DAULogger.LogDByDebug("Admob Interstitial2 Closed");
                        // Written by both slots, so closing either interstitial blocks both show
                        // methods for 2 seconds.
                        mIntersCloseTime = System.currentTimeMillis();
                        mDAUInterstitial2Listener.onCloseAd();
                        reloadCloseInters2();
                        if (TextUtils.equals(mHomeIntersLoadName, ADMOB_ADAPTER_NAME)) {
                            int closeTime = (int) (System.currentTimeMillis() / 1000 - homeIntersShowTime);
                            DAULogger.LogDByDebug("Admob Interstitial Closed closeTime : " + closeTime);
                            DAULogger.LogDByDebug("Admob Interstitial Closed homeIntersShowTime : " + homeIntersShowTime);
                            if (homeIntersShowTime != 0 && closeTime >= 0) {
                                homeIntersShowTime = 0;
                                reportIntersClose(1, mInterHomeAdzId, closeTime);
                            }
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        DAULogger.LogDByDebug("Admob Interstitial2 onAdImpression");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {//加载失败
                if(mHandler != null)mHandler.removeCallbacks(InterTimeDownRunnable2);
                DAULogger.LogDByDebug("Admob Interstitial2 FailedToLoad = " + loadAdError.getCode());
                mDAUInterstitial2Listener.onReceiveAdFailed("Admob Interstitial2 FailedToLoad = " + loadAdError.getCode());
                reportRequestAd(1, mInterHomeAdzId);
                reportRotaRequestAd(1, mInterHomeAdzId);
                reportRotaRequestAdFail(1, mInterHomeAdzId);
                reloadInters2();
            }
        };
        return callback;
    }

    /**
     * Reload task shared by the watchdog and the 3-second post-close reload. Because one instance
     * is used, removeCallbacks in the load callbacks cancels every pending post of it. It does
     * nothing until initInterstitial has set a pid and a callback.
     */
    private Runnable InterTimeDownRunnable = new Runnable() {
        @Override
        public void run() {
            DAULogger.LogDByDebug("InterTimeDownRunnable run");
            if (mInterPid != null && mInterAdLoadListener != null) {
                InterstitialAd.load(mContext, mInterPid, getRequest(mContext), mInterAdLoadListener);
            }
        }
    };

    /**
     * Home-slot equivalent of InterTimeDownRunnable, cancelled by the home load callbacks.
     */
    private Runnable InterTimeDownRunnable2 = new Runnable() {
        @Override
        public void run() {
            DAULogger.LogDByDebug("InterTimeDownRunnable2 run");
            if (mHomeInterPid != null && mHomeInterAdLoadListener != null) {
                InterstitialAd.load(mContext, mHomeInterPid, getRequest(mContext), mHomeInterAdLoadListener);
            }

        }
    };

    private void reloadInters() {
        mHandler.postDelayed(InterTimeDownRunnable, DELAY_TIME);
    }

    /**
     * Unlike reloadVideo, these helpers do not remove earlier posts first. Several copies can be
     * pending at once until a load callback removes them all.
     */
    private void reloadCloseInters() {
        mHandler.postDelayed(InterTimeDownRunnable, 3 * 1000);
    }

    private void reloadInters2() {
        mHandler.postDelayed(InterTimeDownRunnable2, DELAY_TIME);
    }

    private void reloadCloseInters2() {
        mHandler.postDelayed(InterTimeDownRunnable2, 3 * 1000);
    }

    @Override
    public void loadInterstitial() {

    }

    @Override
    public void loadHomeInterstitial() {
    }

    /**
     * Ignores calls made within 2 seconds of the last interstitial close, then sends the placement
     * request report (upType 5). It shows the loaded ad, or starts a new load if none is ready.
     * placementId is not read, and mContext must be an Activity because it is cast for show.
     */
    @Override
    public void showInterstitial(String placementId) {
        if(System.currentTimeMillis()-mIntersCloseTime<2*1000){
            return;
        }
        reportPlatformRequest(1, mInterAdzId);
        if (mInterstitialAd != null) {
            if (mInterload) {
                DAULogger.LogDByDebug("mInterstitialAd show");
                mInterstitialAd.show((Activity) mContext);
                // Cleared at show time, so isInterstitialReady is false while the ad is still on
                // screen; the next ad comes from the post-close reload.
                mInterload = false; //展示过了，就失活
            } else {
                DAULogger.LogDByDebug("admob The interstitial wasn't loaded yet.");
                if (mInterPid != null && mInterAdLoadListener != null) {//重新load
                    InterstitialAd.load(mContext, mInterPid, getRequest(mContext), mInterAdLoadListener);
                }
            }
        } else {
            DAULogger.LogE("No init Interstitial");
            //调用展示，但初始化未成功或者未调用初始化
        }
    }

    /**
     * Works like showInterstitial for the home slot, except that a Google-served ad loaded more
     * than ONE_HOUR_TIME seconds ago is not shown. In that case it calls adsOnNewEvent with type
     * 5, reruns initHomeInterstitial for a fresh load and returns. Example: loaded at 10000 s and
     * requested at 13700 s gives 3700, which is over 3600, so the ad is dropped.
     */
    @Override
    public void showHomeInterstitial(String placementId) {
        if(System.currentTimeMillis()-mIntersCloseTime<2*1000){
            return;
        }
        reportPlatformRequest(1, mInterHomeAdzId);
        if (mInterstitialAd2 != null) {
            if (mInter2load) {
                long time = System.currentTimeMillis() / 1000 - mHomeInterLoadedTime;
                DAULogger.LogE("showHomeInterstitial time : " + time);
                if (mHomeInterLoadedTime != 0 && time > ONE_HOUR_TIME) {
                    adsOnNewEvent(5, 1, mInterHomeAdzId);
                    DAULogger.LogE("showHomeInterstitial over time  ");
                    if (mDAUInterstitial2Config != null && mDAUInterstitial2Listener != null) {
                        initHomeInterstitial(mDAUInterstitial2Config, mContext, mDAUInterstitial2Listener);
                    }
                    // Cleared so the expired ad cannot be shown while the fresh load is running.
                    mInter2load = false;
                    return;
                }
                DAULogger.LogDByDebug("mInterstitialAd2 show");
                mInter2load = false;
                mInterstitialAd2.show((Activity) mContext);
            } else {
                DAULogger.LogDByDebug("admob The interstitial2 wasn't loaded yet.");
                if (mHomeInterPid != null && mHomeInterAdLoadListener != null) {//重新load
                    InterstitialAd.load(mContext, mHomeInterPid, getRequest(mContext), mHomeInterAdLoadListener);
                }
            }
        } else {
            DAULogger.LogE("No init Interstitial2");
            //调用展示，但初始化未成功或者未调用初始化
        }
    }

    /**
     * Readiness is the slot's load flag, not whether an ad object exists; placementId is not read.
     */
    @Override
    public boolean isInterstitialReady(String placementId) {
        return mInterload;
    }

    @Override
    public boolean isHomeInterstitialReady(String placementId) {
        return mInter2load;
    }

    //----------------------------------end-------------Interstitial------------------------------------------

    //----------------------------------start-------------Video------------------------------------------
    private String mVideoIds = "";

    /**
     * Stores its arguments for replay, then, once MobileAds is ready, resolves the rewarded ad
     * unit, clears mVideoLoaded, starts a load and arms the watchdog. It also runs after each
     * rewarded close and after each failed-load back-off to start the next load.
     */
    @Override
    public void initVideo(final DAUVideoConfig mDAUVideoConfig, final Context mContext, final DAUVideoListener mDAUVideoListener) {
        this.mContext = mContext;
        this.mDAUVideoConfig = mDAUVideoConfig;
        this.mDAUVideoListener = mDAUVideoListener;
        DAULogger.LogDByDebug("initVideo mMobileAdsInit : " + mMobileAdsInit);
        if (!mMobileAdsInit || mDAUVideoConfig == null || mDAUVideoListener == null) {
            return;
        }
        if (!getAppIdPid(mDAUVideoConfig.adzUnionIdVals)) {
            return;
        }
        mVideoAdzId = mDAUVideoConfig.adzId;
        DAULogger.LogDByDebug("initVideo");
        // Kept so loadVideo and the watchdog can reload without parsing the config again.
        mVideoIds = mPid;
        mVideoLoaded = false;
        RewardedAd.load(mContext, mVideoIds, getRequest(mContext), mRewardedAdLoadCallback);
        reloadVideo();
    }

    /**
     * One callback shared by every rewarded load. Success cancels the watchdog, stores the ad and
     * sets its callbacks; failure cancels the watchdog and schedules a back-off reload.
     */
    RewardedAdLoadCallback mRewardedAdLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            if(mHandler != null)mHandler.removeCallbacks(VideoTimeDownRunnable);
            mVideoLoaded = true;
            DAULogger.LogDByDebug("admob onRewardedAdLoaded");
            mVideoAd = rewardedAd;

            mVideoLoadName = "";
            if(mVideoAd.getResponseInfo() != null){
                mVideoLoadName = mVideoAd.getResponseInfo().getMediationAdapterClassName();
            }
            DAULogger.LogDByDebug("Admob Video Loaded name : " + mVideoLoadName);
            mDAUVideoListener.onVideoAdLoaded();
            // Request and success are reported here only for the Google-served adapter; the
            // rotation request report is sent for every load.
            if (TextUtils.equals(mVideoLoadName, ADMOB_ADAPTER_NAME)) {
                reportRequestAd(4, mVideoAdzId);
                reportRequestAdScucess(4, mVideoAdzId);//成功
            }
            reportRotaRequestAd(4, mVideoAdzId);
            mVideoAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    DAULogger.LogE(" onPaidEvent mVideoAd adValue.getValueMicros() : " + adValue.getValueMicros());
                    if (adValue != null && adValue.getValueMicros() > 0) {
                        AdmobManager.getInstance().reportAppPurchase(adValue.getValueMicros(), platformId,
                                mDAUVideoConfig.adzCode, mVideoLoadName, adValue.getPrecisionType());
                    }
                }
            });
            mVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    DAULogger.LogDByDebug("admob onRewardedAdFailedToShow error : " + adError.getCode());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    DAULogger.LogDByDebug("admob onRewardedAdOpened");
                    mDAUVideoListener.onVideoStarted();
                    if (TextUtils.equals(mVideoLoadName, ADMOB_ADAPTER_NAME)) {
                        reportShowAd(4, mVideoAdzId);
                    }
                    getOnlineParamFeedback(mVideoLoadName);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    DAULogger.LogDByDebug("admob onRewardedAdClosed");
                    // onVideoCompleted is sent on every dismissal, whether or not a reward was
                    // earned. The completion report below depends on mVideoComplete instead.
                    mDAUVideoListener.onVideoCompleted();
                    if (mVideoComplete) {
                        if (TextUtils.equals(mVideoLoadName, ADMOB_ADAPTER_NAME)) {
                            reportVideoCompleted(4, mVideoAdzId);
                        }
                    }
                    mVideoLoaded = false;
                    mDAUVideoListener.onVideoAdClosed();
                    DAULogger.LogDByDebug("admob onRewardedAdClosed  initVideo: ");
                    // Starts the next rewarded load right after the ad closes.
                    initVideo(mDAUVideoConfig, mContext, mDAUVideoListener);
                }

                @Override
                public void onAdImpression() {
                    DAULogger.LogDByDebug("admob onRewardedAd onAdImpression");
                }
            });
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            if(mHandler != null)mHandler.removeCallbacks(VideoTimeDownRunnable);
            mVideoLoaded = false;
            DAULogger.LogDByDebug("onRewardedAdFailedToLoad = " + loadAdError.getCode());
            mDAUVideoListener.onVideoAdFailedToLoad("onRewardedAdFailedToLoad = " + loadAdError.getCode());

            // reloadVideoForFailed picks the retry delay from network state and the
            // consecutive-failure count.
            reloadVideoForFailed();
            reportRequestAd(4, mVideoAdzId);
            reportRotaRequestAd(4, mVideoAdzId);
            reportRotaRequestAdFail(4, mVideoAdzId);
        }
    };

    /**
     * Watchdog reload. It goes through loadVideo, which skips the load when an ad is already
     * ready.
     */
    private Runnable VideoTimeDownRunnable = new Runnable() {
        @Override
        public void run() {
            DAULogger.LogDByDebug("VideoTimeDownRunnable run");
            loadVideo();
        }
    };

    /**
     * Removes any pending watchdog before posting, so at most one VideoTimeDownRunnable is waiting
     * at a time.
     */
    private void reloadVideo() {
        mHandler.removeCallbacks(VideoTimeDownRunnable);
        mHandler.postDelayed(VideoTimeDownRunnable, DELAY_TIME);
    }

    /**
     * Returns at once if an ad is ready. Otherwise it cancels the watchdog, reloads with the
     * stored ad unit and callback, and arms the watchdog again. Unlike initVideo, it does not
     * check mMobileAdsInit.
     */
    @Override
    public void loadVideo() {
        DAULogger.LogDByDebug("loadVideo isVideoReady() : " + isVideoReady());
        if (isVideoReady()) {
            return;
        }
        mHandler.removeCallbacks(VideoTimeDownRunnable);
        if (mVideoIds == null || mRewardedAdLoadCallback == null) {
            DAULogger.LogE("No init Video");
            return;
        }
        DAULogger.LogDByDebug("loadVideo ");
        RewardedAd.load(mContext, mVideoIds, getRequest(mContext), mRewardedAdLoadCallback);
        reloadVideo();
    }

    /**
     * When no ad is ready it reports a load failure to the listener. If the context is null or a
     * finishing Activity it returns silently; otherwise it shows the ad on the UI thread. mContext
     * must be an Activity for the casts.
     */
    @Override
    public void showVideo() {

        if (mVideoAd == null || !mVideoLoaded) {
            if (mDAUVideoListener != null) {
                mDAUVideoListener.onVideoAdFailedToLoad("播放失败");
            }
            DAULogger.LogE("No init Video");
            return;
        }
        if (mContext == null || ((Activity) mContext).isFinishing()) {
            return;
        }
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reset before showing, so only a reward earned during this show marks it complete
                // for the dismiss callback.
                mVideoComplete = false;
                mVideoAd.show((Activity) mContext, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        DAULogger.LogDByDebug("admob onUserEarnedReward");
                        mDAUVideoListener.onVideoRewarded(rewardItem.getType());
                        mVideoComplete = true;
                    }
                });
                // Cleared right after show starts, so isVideoReady and loadVideo treat the slot as
                // empty while the ad is on screen.
                mVideoLoaded = false;
            }
        });
    }

    /**
     * False until the first rewarded ad has loaded; after that it follows mVideoLoaded.
     */
    @Override
    public boolean isVideoReady() {
        if (mVideoAd != null) {
            return mVideoLoaded;
        } else {
            DAULogger.LogE("No init Video");
            return false;
        }
    }

    //----------------------------------end-------------Video------------------------------------------

    //----------------------------------start-------------Native------------------------------------------
    private boolean isNativeTimeOut = false;
    /**
     * Read by the native timeout task; a true value stops the timeout failure from being reported.
     */
    private boolean mNativeLoad = false;

    @Override
    public void requestNativeAds(DAUNativeConfig config, int downNum, Context mContext, DAUNativeListener listener) {

    }

    /**
     * Clears isNativeTimeOut and posts a task. After NATIVE_TIME_OUT (30 s) the task sets the flag
     * and, if mNativeLoad is still false, reports a timeout failure to the given listener.
     */
    private void setNativeTimeOut(Context mContext, final DAUNativeListener mDAUNativeListener) {
        isNativeTimeOut = false;
        DAULogger.LogDByDebug("setNativeTimeOut isNativeTimeOut : " + isNativeTimeOut);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isNativeTimeOut = true;
                DAULogger.LogDByDebug("setNativeTimeOut mNativeLoad :" + mNativeLoad);
                if (!mNativeLoad) {
                    mDAUNativeListener.onReceiveNativeAdFailed(" requestNativeAds time out ");
                }
            }
        }, NATIVE_TIME_OUT);

    }

    /**
     * Wraps the MediaView in a FrameLayout whose child fills it completely.
     */
    private FrameLayout getMediaLayoutView(Context mContext, MediaView mediaView) {
        FrameLayout frameLayout = new FrameLayout(mContext);
        frameLayout.addView(mediaView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    private ImageView getImageView(Context mContext, Drawable drawable) {
        ImageView mImage = new ImageView(mContext);
        mImage.setImageDrawable(drawable);
        return mImage;
    }

    private TextView getTextView(Context mContext, String title) {
        TextView textView = new TextView(mContext);
        textView.setText(title);
        return textView;
    }


    //----------------------------------end-------------Native------------------------------------------
    @Override
    public void pause(Context activity) {
        if (mBanner != null) {
            mBanner.pause();
        }
    }

    @Override
    public void stop(Context activity) {

    }

    /**
     * Passes the host's resume on to the AdView; this does not change visibility, which showBanner
     * and hiddenBanner control.
     */
    @Override
    public void resume(Context activity) {
        if (mBanner != null) {
            mBanner.resume();
        }
    }

    @Override
    public void onConfigurationChanged(Context context, Configuration newConfig) {
        DAULogger.LogDByDebug("admob 横竖屏切换了，广告切换 ，" + newConfig.orientation);
    }

    /**
     * Splits the comma-separated union id into mAppid and mPid. With one entry that entry is the
     * pid; with two or more, entry 0 is the app id, entry 1 is the pid and the rest are ignored,
     * so "a,b,c" gives pid "b". It returns false for null, and also for "," because split drops
     * trailing empty strings and leaves no entries. After parsing, mAppid is set to a fixed
     * constant, so only mPid depends on the input.
     */
    private boolean getAppIdPid(String adzUnionIdVals) {
        if (adzUnionIdVals == null) {
            return false;
        }
        String[] ids = adzUnionIdVals.split(",");
        if (ids.length == 0) {
            DAULogger.LogE("服务器配置Admob ID 异常");
            return false;
        }
        if (1 == ids.length) {
            mAppid = "";
            mPid = ids[0];
        } else {
            mAppid = ids[0];
            mPid = ids[1];
        }
        mAppid = "YOUR_ADMOB_APP_ID";
        DAULogger.LogDByDebug("初始化 Admob appid : " + mAppid);
        DAULogger.LogDByDebug("初始化 Admob pid : " + mPid);
        return true;
    }

    /**
     * Builds an AdRequest whose AdMob extras carry npa set to "1" when GDPRHelper.needInitSDK
     * returns false. In test mode it first registers TestDevicesId in the global MobileAds request
     * configuration, which then also applies to later requests; both branches build the same
     * request.
     */
    private AdRequest getRequest(Context context) {
        Bundle extras = new Bundle();
        if (!GDPRHelper.getInstance(). needInitSDK(context)){
            extras.putString("npa", "1");
        }
        boolean isTestMode = AdsContantReader.getAdsContantValueBool("GoogleAdsTestMode", false);
        if (isTestMode) {
            List<String> testDeviceIds = Arrays.asList(TestDevicesId);
            RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
            return new AdRequest
                    .Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        return new AdRequest
                .Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    /**
     * Count of consecutive fast rewarded retries. reloadVideoForFailed resets it when it switches
     * to the long wait; a successful load does not reset it.
     */
    private int reloadCount = 0;


    /**
     * Sets the retry delay after a rewarded load failure. Online, the first five retries wait 5
     * seconds each, then one waits 60 seconds and resets the count; offline, every retry waits 60
     * seconds. Example online: failures 1 to 5 wait 5 s, failure 6 waits 60 s, and failure 7 is
     * back to 5 s.
     */
    private void reloadVideoForFailed() {
        long delayTime;
        if (isNetworkAvailable(mContext) && reloadCount < 5) {
            reloadCount++;
            delayTime = 5 * 1000;
        } else {
            reloadCount = 0;
            delayTime = 60 * 1000;
        }

        reloadVideoDelay(delayTime);

    }

    /**
     * Reruns initVideo rather than loadVideo, so the config is parsed again, the SDK-ready check
     * applies, and the watchdog is armed again.
     */
    private void reloadVideoDelay(final long delayTime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DAULogger.LogDByDebug("reloadVideoDelay  initVideo: ");
                initVideo(mDAUVideoConfig, mContext, mDAUVideoListener);
            }
        }, delayTime);
    }

    /**
     * 检测网络是否可用
     *
     * @param context 上下文
     * @return 有网为true，没网为false
     */
    private static boolean isNetworkAvailable(Context context) {
        // Returns true if any network listed by ConnectivityManager is in the CONNECTED state. A
        // null manager or an empty list counts as offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();

            if (networkInfo != null && networkInfo.length > 0) {
                for (NetworkInfo aNetworkInfo : networkInfo) {
                    if (aNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
            return false;
        }
    }


    /**
     * Request report (upType 1). setAdmobNumCount counts it as index 0. adsOnNewEvent sends
     * nothing for event type 0, so no statistic event results.
     */
    protected void reportRequestAd(int adzType, String mAdzId) {
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=1";

        DAULogger.LogDByDebug("DAUAdsManagerAdmob admob平台 请求上报 1 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
        adsOnNewEvent(0, adzType, mAdzId);
        setAdmobNumCount(mAdzId, 1);
    }

    /**
     * Success report (upType 2), counted as index 1; its event type 1 also produces no statistic
     * event.
     */
    protected void reportRequestAdScucess(int adzType, String mAdzId) {
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=2";

        DAULogger.LogDByDebug("DAUAdsManagerAdmob admob平台 成功上报 2 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
        adsOnNewEvent(1, adzType, mAdzId);
        setAdmobNumCount(mAdzId, 2);
    }

    /**
     * Show report (upType 3). It arms the click and video-completion flags, bumps the persisted
     * inters_show_level counter for interstitials, sends the show event and counts it as index 2.
     */
    protected void reportShowAd(int adzType, String mAdzId) {
        canReportClick = true;
        canReportVideoCompleted = true;
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=3";

        DAULogger.LogDByDebug("DAUAdsManagerAdmob admob平台 展示上报 3 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
        if (adzType == 1)
            handleAdsLevel(UserApp.curApp(), "inters_show_level");
        adsOnNewEvent(2, adzType, mAdzId);

        setAdmobNumCount(mAdzId, 3);
    }

    /**
     * Finds the config whose adzId matches, checking banner, interstitial, home interstitial,
     * native, splash, hot splash and video in that order, so the first match wins. It then bumps
     * the NumUtil counter adzType_adzId_all_(upType-1). A config with null timesLimit or "0,0,0,0"
     * is not counted. Example: upType 3 on a config with adzType 0 and adzId 77 bumps
     * "0_77_all_2".
     */
    private void setAdmobNumCount(String adzId, int upType) {
        DAUAdzBaseConfig currentConfig = null;
        if (mDAUBannerConfig != null && TextUtils.equals(mDAUBannerConfig.adzId, adzId)) {
            currentConfig = mDAUBannerConfig;
        } else if (mDAUInterstitialConfig != null && TextUtils.equals(mDAUInterstitialConfig.adzId, adzId)) {
            currentConfig = mDAUInterstitialConfig;
        } else if (mDAUInterstitial2Config != null && TextUtils.equals(mDAUInterstitial2Config.adzId, adzId)) {
            currentConfig = mDAUInterstitial2Config;
        } else if (mDAUNativeConfig != null && TextUtils.equals(mDAUNativeConfig.adzId, adzId)) {
            currentConfig = mDAUNativeConfig;
        } else if (AppOpenAdManager.getInstance().mSplashConfig != null && TextUtils.equals(AppOpenAdManager.getInstance().mSplashConfig.adzId, adzId)) {
            currentConfig = AppOpenAdManager.getInstance().mSplashConfig;
        } else if (AppOpenAdManager.getInstance().mHotSplashConfig != null && TextUtils.equals(AppOpenAdManager.getInstance().mHotSplashConfig.adzId, adzId)) {
            currentConfig = AppOpenAdManager.getInstance().mHotSplashConfig;
        } else if (mDAUVideoConfig != null && TextUtils.equals(mDAUVideoConfig.adzId, adzId)) {
            currentConfig = mDAUVideoConfig;
        }
        if (currentConfig != null) {
            if (currentConfig.timesLimit != null && !TextUtils.equals(currentConfig.timesLimit, "0,0,0,0")) {
                NumUtil.getInstance().setNumCount(currentConfig.adzType + "_" + currentConfig.adzId + "_all_" + (upType - 1));
            }
        }

    }

    /**
     * Completion report (upType 16), sent at most once per show report because it uses up
     * canReportVideoCompleted. For video it bumps video_click_level and sends event type 6.
     */
    protected void reportVideoCompleted(int adzType, String mAdzId) {
        if (!canReportVideoCompleted) return;
        //视频播放完成
        canReportVideoCompleted = false;
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=16";

        DAULogger.LogDByDebug("DAUAdsManagerAdmob admob平台 视频播放完成上报 16 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
        if (adzType == 4)
            handleAdsLevel(UserApp.curApp(), "video_click_level");
        adsOnNewEvent(6, adzType, mAdzId);
    }


    /**
     * Click report (upType 4), sent once per show report because it uses up canReportClick. Banner
     * clicks add the relative tap position. Interstitial clicks bump inters_click_level, and every
     * click is counted as index 3.
     */
    protected void reportClickAd(int adzType, String mAdzId) {
        if (!canReportClick) return;
        canReportClick = false;
        String pos = "";
        if (adzType == 0) {
            pos = "&pos=" + getBannerClickPos();
        }
        DAULogger.LogD("reportClickAd clickPos : " + pos);
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=4" + pos;

        DAULogger.LogDByDebug("DAUAdsManagerAdmob admob平台 点击上报 4 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
        // Every reported click, whatever the format, sets UserApp.setAllowShowInter to false.
        UserApp.setAllowShowInter(false);
        // inters_click_level
        if (adzType == 1)
            handleAdsLevel(UserApp.curApp(), "inters_click_level");
        adsOnNewEvent(3, adzType, mAdzId);

        setAdmobNumCount(mAdzId, 4);
    }

    /**
     * Adds one to the persisted counter named eventIdStr and fires a level event when the new
     * count matches a threshold. Example: the 10th increment matches ads_clcik_nums[3] and fires
     * level 4, while the 11th fires nothing. The count is stored through UserApp.curApp(); the
     * mContext argument is only passed on to the event.
     */
    private void handleAdsLevel(Context mContext, String eventIdStr) {
        int clickNum = SharedPreferencesUtil.getInstance().getInt(UserApp.curApp(), eventIdStr, 0);
        int currentClickNum = clickNum + 1;
        SharedPreferencesUtil.getInstance().setInt(UserApp.curApp(), eventIdStr, currentClickNum);
        for (int i = 0; i < ads_clcik_nums.length; i++) {
            if (currentClickNum == ads_clcik_nums[i]) {
                onEventByAdsClickNum(mContext, eventIdStr, ads_clcik_levels[i]);
                break;
            }
        }
    }

    /**
     * Parallel arrays: reaching count ads_clcik_nums[i] fires level ads_clcik_levels[i], so the
     * two must stay the same length.
     */
    private static final int[] ads_clcik_nums = {1, 3, 5, 10, 20, 50, 100, 200, 500, 1000};
    private static final int[] ads_clcik_levels = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * Reports the level through AppsflyerHelper and as a statistic event with a level key on
     * channels 1 and 4.
     */
    private static void onEventByAdsClickNum(Context context, String eventID, int lv) {
        DAULogger.LogD("onEventByAdsClickNum统计SDK-触发广告行为累计，事件名：" + eventID + "，等级：" + lv);
        //appsflyer 点击累计事件集中处理
        AppsflyerHelper.onEventByAdsClickNum(context, eventID, lv);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("level", lv);
        StatisticHelper.onNewEvent(eventID, hashMap, new int[]{1, 4});
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Sends a statistic event only for show (2), click (3) and video complete (6); any other type
     * returns without sending. The event name is dbt_ad_event[type] and the adzCode is
     * dbt_ad_adzCode[adzType]. Game properties from StatisticFilter are merged in last and can
     * overwrite the fixed keys.
     */
    public void adsOnNewEvent(int type, int adzType, String mAdzId) {
        if (type == 2 || type == 3 || type == 6) {

            HashMap<String, Object> map = new HashMap<>();
            map.put("jhsdk", "admob");
            map.put("appId", DAUAdzManager.getInstance().appId);
            map.put("adzId", mAdzId);
            map.put("platId", platformId + "");
            map.put("adzCode", dbt_ad_adzCode[adzType]);
            map.putAll(StatisticFilter.getInstance().getGameProperties());

            int[] channelIds = {1, 4};

            BaseActivityHelper.onNewEvent(dbt_ad_event[type], map, channelIds);
        }
    }


    /**
     * Maps a mediation adapter class name to a short platform label by case-insensitive substring
     * match, testing in the order written so the first match wins. A name containing both
     * customevent and admob is labelled before the plain admob check, and a name that matches
     * nothing gives an empty string.
     */
    public String getAdapterPlatformName(String name) {

        String mSdkName = "";
        if (name.toLowerCase().contains("applovin")) {
            mSdkName = "applovin";
        } else if (name.toLowerCase().contains("chartboost")) {
            mSdkName = "chartboost";
        } else if (name.toLowerCase().contains("facebook")) {
            mSdkName = "facebook";
        } else if (name.toLowerCase().contains("fyber")) {
            mSdkName = "fyber";
        } else if (name.toLowerCase().contains("inmobi")) {
            mSdkName = "inmobi";
        } else if (name.toLowerCase().contains("ironsource")) {
            mSdkName = "ironsource";
        } else if (name.toLowerCase().contains("maio")) {
            mSdkName = "maio";
        } else if (name.toLowerCase().contains("mbrg")) {
            mSdkName = "mintegral";
        } else if (name.toLowerCase().contains("mytarget")) {
            mSdkName = "mytarget";
        } else if (name.toLowerCase().contains("tapjoy")) {
            mSdkName = "tapjoy";
        } else if (name.toLowerCase().contains("unity")) {
            mSdkName = "unity";
        } else if (name.toLowerCase().contains("vungle")) {
            mSdkName = "vungle";
        } else if (name.toLowerCase().contains("customevent") && name.toLowerCase().contains("admob")) {
            mSdkName = "pangle";//穿山甲
        } else if (name.toLowerCase().contains("admob")) {
            mSdkName = "admob";
        }
        return mSdkName;
    }

    /**
     * Sends an AdsFeedback event for one ad. adzType indexes dbt_ad_adzCode, errType goes under
     * msg and errReson under msg_type.
     */
    public void adsFeedbackOnNewEvent(int adzType, String sdkName, String mAdzId, String errType, String errReson) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("jhsdk", "admob");
        map.put("jh_type", "1");

        map.put("appId", DAUAdzManager.getInstance().appId);
        map.put("ads_type", dbt_ad_adzCode[adzType]);
        map.put("adzId", mAdzId);
        map.put("ads_platform", sdkName);
        map.put("msg", errType);
        map.put("msg_type", errReson);

        BaseActivityHelper.onNewEvent("AdsFeedback", map);
    }

    @Override
    public void reSetConfig(Map<String, DAUAdzBaseConfig> mAdzConfigMap) {
        super.reSetConfig(mAdzConfigMap);
    }

    /**
     * Placement-level video reports (upTypes 5, 6 and 12), skipped until initVideo has recorded a
     * video adzId.
     */
    @Override
    public void reportVideoRequest() {
        if(TextUtils.isEmpty(mVideoAdzId))return;
        reportPlatformRequest(4,mVideoAdzId);
    }

    @Override
    public void reportVideoBack() {
        if(TextUtils.isEmpty(mVideoAdzId))return;
        reportPlatformBack(4,mVideoAdzId);
    }

    @Override
    public void reportVideoClick(){
        if(TextUtils.isEmpty(mVideoAdzId))return;
        reportPlatformClick(4,mVideoAdzId);
    }

    /**
     * Placement request (upType 5), sent by the show methods before they check whether an ad is
     * ready.
     */
    public void reportPlatformRequest(int adzType, String mAdzId) {
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=5";
        DAULogger.LogDByDebug("DAUAdsManagerAdmob 游戏位请求 5 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
    }

    /**
     * Placement success (upType 6), sent when an interstitial has been shown full screen.
     */
    public void reportPlatformBack(int adzType, String mAdzId) {

        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=6";
        DAULogger.LogDByDebug("DAUAdsManagerAdmob 游戏位成功 6 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);

    }

    public void reportPlatformClick(int adzType, String mAdzId) {
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=12";
        DAULogger.LogDByDebug("DAUAdsManagerAdmob 游戏位点击 12 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
    }

    /**
     * Close-time report (upType 13), with itstCloseTime giving the seconds between show and close.
     */
    public void reportIntersClose(int adzType, String mAdzId, int closetime) {
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=13&itstCloseTime=" + closetime;
        DAULogger.LogDByDebug("DAUAdsManagerAdmob admob平台 插屏展示时间 13 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
    }

    /**
     * Rotation request (upType 7), sent on every load outcome whatever the adapter.
     */
    public void reportRotaRequestAd(int adzType, String mAdzId) {
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=7";
        DAULogger.LogDByDebug("DAUAdsManagerAdmob 广告位 总请求 7 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);

    }

    /**
     * Rotation failure (upType 9), sent on every failed load.
     */
    public void reportRotaRequestAdFail(int adzType, String mAdzId) {
        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=9";

        DAULogger.LogDByDebug("DAUAdsManagerAdmob 广告位 总失败 9 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);
    }


    /**
     * Single-platform timeout (upType 10), sent only for a splash that fails with splash_time_out.
     */
    public void reportReqOutAdFail(int adzType, String mAdzId) {

        //获取上报字符串
        String DAURequestParam = DAUConstant.getInstance().getParam(adzType, platformId, mAdzId);
        DAURequestParam = DAURequestParam + "&upType=10";
        DAULogger.LogDByDebug("DAUAdsManagerAdmob 单平台超时 10 adzType : " + adzType);
        DAUConstant.getInstance().reportSever(DAURequestParam);

    }

}
