package com.jh.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUAdzBaseConfig;
import com.jh.sdk.DAUConstant;
import com.jh.utils.DAULogger;

/**
 * What every platform adapter shares: the request with its timer, and the notify calls that
 * report to the server (upType 1 request, 2 success, 3 show, 4 click) while canReportData is set.
 * Each adapter kind adds its core listener's call to the notify methods.
 */
public abstract class DAUAdsAdapter {
    protected Context ctx;
    protected DAUAdzBaseConfig adzConfig;
    protected DAUAdPlatDistribConfig adPlatConfig;
    /**
     * Cleared by an adapter whose ad was served by another network, so that it is not reported.
     */
    protected boolean canReportData = true;
    protected boolean isTimeOut;

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            DAULogger.LogDByDebug(adPlatConfig.platId + " 请求超时");
            isTimeOut = true;
            requestTimeOut();
        }
    };

    protected DAUAdsAdapter(Context ctx, DAUAdzBaseConfig adzConfig, DAUAdPlatDistribConfig adPlatConfig) {
        this.ctx = ctx;
        this.adzConfig = adzConfig;
        this.adPlatConfig = adPlatConfig;
    }

    /**
     * Returns true when a request began; its result comes later through the notify methods.
     */
    public abstract boolean startRequestAd();

    public abstract void requestTimeOut();

    public abstract void onFinishClearCache();

    /**
     * Starts the request. When it began and neither success nor failure is notified within
     * timeOutMillis, isTimeOut is set and requestTimeOut() is called.
     */
    public boolean startRequest(int timeOutMillis) {
        isTimeOut = false;
        // Armed before the call, so that a failure notified inside startRequestAd stops it.
        mHandler.removeCallbacks(mTimeOutRunnable);
        mHandler.postDelayed(mTimeOutRunnable, timeOutMillis);
        boolean started = startRequestAd();
        if (started) {
            report(1);
        } else {
            mHandler.removeCallbacks(mTimeOutRunnable);
        }
        return started;
    }

    public void finish() {
        mHandler.removeCallbacks(mTimeOutRunnable);
        onFinishClearCache();
    }

    public void notifyRequestAdSuccess() {
        mHandler.removeCallbacks(mTimeOutRunnable);
        report(2);
    }

    public void notifyRequestAdFail(String error) {
        mHandler.removeCallbacks(mTimeOutRunnable);
    }

    public void notifyShowAd() {
        report(3);
    }

    public void notifyClickAd() {
        report(4);
    }

    public void notifyCloseAd() {
    }

    private void report(int upType) {
        if (!canReportData) {
            return;
        }
        String param = DAUConstant.getInstance().getParam(adzConfig.adzType, adPlatConfig.platId, adzConfig.adzId)
                + "&upType=" + upType;
        DAUConstant.getInstance().reportSever(param);
    }
}
