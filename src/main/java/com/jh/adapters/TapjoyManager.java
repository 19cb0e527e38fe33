/*
 * One process-wide record of whether Tapjoy connected and whether a video request may start.
 * initSDK connects and sets the first; callers set and read the second.
 */
package com.jh.adapters;

import android.content.Context;

import com.jh.utils.DAULogger;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

/**
 * Tapjoy connection state, and the flag that lets only one Tapjoy video request run at a time.
 */
public class TapjoyManager {
    private static TapjoyManager instance;
    /**
     * Set only on a successful connect and never cleared, so a failed connect leaves it false.
     */
    private boolean isInit = false;
    /**
     * Starts true, and only setCanRequestVideo changes it, so a caller that clears it has to set
     * it back.
     */
    private boolean canRequestVideo = true;

    public static TapjoyManager getInstance() {
        if (instance == null) {
            synchronized (TapjoyManager.class) {
                if (instance == null) {
                    instance = new TapjoyManager();
                }
            }
        }
        return instance;
    }

    public void initSDK(Context ctx, String sdkKey, final TJConnectListener listener) {
        DAULogger.LogDByDebug("TapjoyManager initSDK sdkKey : " + sdkKey);
        // Connects with the application context and an empty options table. The given listener is
        // called after the flag update, so it must not be null.
        Tapjoy.connect(ctx.getApplicationContext(), sdkKey, new Hashtable<String, Object>(), new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                DAULogger.LogDByDebug("TapjoyManager onConnectSuccess");
                isInit = true;
                listener.onConnectSuccess();
            }

            @Override
            public void onConnectFailure() {
                DAULogger.LogDByDebug("TapjoyManager onConnectFailure");
                listener.onConnectFailure();
            }
        });
    }

    public boolean isInit() {
        return isInit;
    }

    public boolean isCanRequestVideo() {
        return canRequestVideo;
    }

    public void setCanRequestVideo(boolean canRequestVideo) {
        this.canRequestVideo = canRequestVideo;
    }
}
