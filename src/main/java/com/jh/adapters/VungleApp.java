/*
 * Initializes the Vungle SDK once for the process and reports completion to adapters through
 * onInitListener callbacks. initAppPlatID starts it early from the platform configuration without
 * a listener, while adapters call initSDK with one. The isRequesting flag and listenerList are the
 * shared state. The flag lets only one Vungle.init call run at a time, and the list collects every
 * listener waiting for that call.
 */
package com.jh.adapters;

import android.app.Application;

import com.valdarix.common.UserApp;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.utils.DAULogger;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;
import java.util.List;

/**
 * Single holder for Vungle SDK initialization. Listeners that arrive while initialization is
 * running are queued and notified once it succeeds. A failed initialization drops them, and the
 * next call starts it again.
 */
public class VungleApp extends DAUAdsApp {
    private static final String TAG = "VungleApp ";
    private boolean isRequesting = false;
    private static VungleApp instance;

    public static VungleApp getInstance() {
        if (instance == null) {
            // The null check is repeated inside the lock so two threads that both saw null create
            // only one instance.
            synchronized (VungleApp.class) {
                if (instance == null) {
                    instance = new VungleApp();

                }
            }

        }
        return instance;
    }

    /**
     * Holds listeners waiting on the init in progress; it is emptied after success, error or a
     * thrown exception.
     */
    private List<onInitListener> listenerList = new ArrayList<>();

    @Override
    public void initAppPlatID(Application application, DAUAdPlatDistribConfig platConfig) {
        // Only the configuration whose platId equals the interstitial adapter's id starts the SDK
        // here. Its first comma-separated field is the app id, so "A1,P1" gives A1.
        if (platConfig.platId == VungleInterstitialAdapter.ADPLAT_ID) {
            // 初始化appid
            String[] adIds = platConfig.adIdVals.split(",");
            String appid = adIds[0];
            getInstance().initSDK(appid, null);
        }
    }

    /**
     * If the SDK is already initialized, the listener is called at once on the caller's thread.
     * Otherwise only the first call starts Vungle.init, and calls while it runs just queue their
     * listener.
     */
    public void initSDK(final String appid, onInitListener listener) {
        if (!Vungle.isInitialized()) {
            log("initSDK isRequesting ： " + isRequesting);
            // isRequesting is reset on every exit of the init attempt below, so after a failure
            // the next call starts Vungle.init again.
            if (!isRequesting) {
                isRequesting = true;
                if (listener != null) {
                    listenerList.add(listener);
                }
                try {
                    Vungle.init(appid, UserApp.curApp().getApplicationContext(), new InitCallback() {
                        @Override
                        public void onSuccess() {
                            log(" SDK 初始化成功");
                            isRequesting = false;
                            // Listeners are called in the order they were added, then the list is
                            // cleared so a later init cannot notify them twice.
                            for (onInitListener listener : listenerList) {
                                if (listener != null) {
                                    listener.onInitSucceed();
                                }
                            }
                            listenerList.clear();
                        }

                        @Override
                        public void onError(VungleException exception) {
                            log("onError :" + exception.getLocalizedMessage());
                            isRequesting = false;
                            // Waiting listeners are dropped without a call, so callers get no
                            // failure notice from here.
                            listenerList.clear();

                        }

                        @Override
                        public void onAutoCacheAdAvailable(String placementId) {
                            log("onAutoCacheAdAvailable:" + placementId);
                        }
                    });
                } catch (Exception e) {
                    // A synchronous exception from Vungle.init is handled the same way as onError.
                    log(e.getLocalizedMessage());
                    isRequesting = false;
                    listenerList.clear();
                }
            } else {
                if (listener != null) {
                    listenerList.add(listener);

                }
            }
        } else {
            if (listener != null) {
                listener.onInitSucceed();
            }
        }

    }


    private static void log(String msg) {
        DAULogger.LogDByDebug(TAG + msg);

    }
}
