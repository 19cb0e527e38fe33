package com.jh.adapters;

import android.app.Application;

import com.jh.config.DAUAdPlatDistribConfig;

/**
 * Application-level start of one ad platform's SDK.
 */
public abstract class DAUAdsApp {

    public abstract void initAppPlatID(Application application, DAUAdPlatDistribConfig platConfig);

    public interface onInitListener {
        void onInitSucceed();
    }
}
