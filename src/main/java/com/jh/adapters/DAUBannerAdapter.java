/*
 * Banner form of the platform adapter. It keeps the view container and forwards each notify to a
 * DAUBannerCoreListener only after the base class has cleared its timer or sent its report, so the
 * server hears first.
 */
package com.jh.adapters;

import android.content.Context;
import android.view.ViewGroup;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;

public abstract class DAUBannerAdapter extends DAUAdsAdapter {
    /**
     * The container the banner view is put into.
     */
    protected ViewGroup rootView;
    protected DAUBannerCoreListener coreListener;

    public DAUBannerAdapter(ViewGroup rootView, Context ctx, DAUBannerConfig config, DAUAdPlatDistribConfig platConfig,
                            DAUBannerCoreListener listener) {
        super(ctx, config, platConfig);
        this.rootView = rootView;
        this.coreListener = listener;
    }

    /**
     * Lifecycle hooks each banner platform implements; nothing in DAUAdsAdapter calls them.
     */
    public abstract void onPause();

    public abstract void onResume();

    @Override
    public void notifyRequestAdSuccess() {
        super.notifyRequestAdSuccess();
        coreListener.onReceiveAdSuccess(this);
    }

    @Override
    public void notifyRequestAdFail(String error) {
        super.notifyRequestAdFail(error);
        coreListener.onReceiveAdFailed(this, error);
    }

    @Override
    public void notifyShowAd() {
        super.notifyShowAd();
        coreListener.onShowAd(this);
    }

    @Override
    public void notifyClickAd() {
        super.notifyClickAd();
        coreListener.onClickAd(this);
    }

    @Override
    public void notifyCloseAd() {
        super.notifyCloseAd();
        coreListener.onCloseAd(this);
    }
}
