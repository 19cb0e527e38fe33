/*
 * Shows a Unity banner through the static UnityBanners API once UnitySingleton has initialized the
 * SDK with the game id and placement id from adIdVals. startRequestAd destroys any earlier banner,
 * sets the bottom-centre position and listener, and loads. The listener places the loaded view
 * into rootView and maps unload, click, hide and error events to the base class notifiers.
 * onFinishClearCache detaches the listener and destroys the banner.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUBannerConfig;
import com.jh.listenser.DAUBannerCoreListener;
import com.jh.utils.DAULogger;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

public class UnityBannerAdapter extends DAUBannerAdapter {

    // 渠道ID
    public static final int ADPLAT_ID = 642;
    /**
     * Second comma-separated field of adIdVals. For "g1,p1", the game id is "g1" and the placement
     * is "p1".
     */
    private String placementId = null;

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public UnityBannerAdapter(ViewGroup rootView, Context ctx, DAUBannerConfig adsdkconfig,
            DAUAdPlatDistribConfig adconfig, DAUBannerCoreListener dauBannerCoreListener) {
        super(rootView, ctx, adsdkconfig, adconfig, dauBannerCoreListener);
    }

    @Override
    public boolean startRequestAd() {
        String values[] = adPlatConfig.adIdVals.split(",");
        if (values.length >= 2) {
            String gameID = values[0];
            placementId = values[1];

            // If the singleton's initialize returns false, nothing is loaded and the request
            // reports false. The earlier banner is destroyed first, so that the new load replaces
            // it.
            if (UnitySingleton.getInstance().initialize((Activity) ctx, gameID, placementId)) {
                log("广告开始请求 placementId:" + placementId);
                UnityBanners.destroy();
                UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER);
                UnityBanners.setBannerListener(bannerListener);
                UnityBanners.loadBanner((Activity) ctx, placementId);
                return true;
            }
        }
        return false;
    }

    // Unity 指定结束或超时以下方法需要重写finish()（执行之后不能有其他操作）
    @Override
    public void requestTimeOut() {
        log("requestTimeOut 请求超时");
        finish();
    }

    // 最后执行，手动释放资源等
    @Override
    public void onFinishClearCache() {
        log("onFinishClearCache");
        // The static banner API lets go of this adapter's listener and banner.
        UnityBanners.setBannerListener(null);
        UnityBanners.destroy();
        // When the activity is finishing, the method returns before clearing bannerListener. The
        // static API has already been detached above.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }

        if (bannerListener != null) {
            bannerListener = null;
        }
    }

    private void log(String msg) {
        String TAG = adPlatConfig.platId + "------Unity Banner ";
        DAULogger.LogDByDebug(TAG + msg);
    }

    private IUnityBannerListener bannerListener = new IUnityBannerListener() {
        // 收到广告数据的回调
        @Override
        public void onUnityBannerLoaded(String placementId, View view) {
            // Once the request has timed out or the activity is finishing, a late banner is
            // ignored, so no success follows requestTimeOut.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("onUnityBannerLoaded 请求成功:" + placementId);
            notifyRequestAdSuccess();

            // Clearing rootView first keeps a single banner view in it. Success is reported before
            // the view is attached, and show is reported after.
            rootView.removeAllViews();
            rootView.addView(view, view.getLayoutParams());
            notifyShowAd();
        }

        // 广告被卸载
        @Override
        public void onUnityBannerUnloaded(String placementId) {
            log("onUnityBannerUnloaded :" + placementId);
            // An unload is reported as a request failure, with the placement id as the message.
            notifyRequestAdFail(placementId);
        }

        // 广告显示
        @Override
        public void onUnityBannerShow(String placementId) {
            log("onUnityBannerShow :" + placementId);
        }

        // 广告点击
        @Override
        public void onUnityBannerClick(String placementId) {
            log("onUnityBannerClick :" + placementId);
            notifyClickAd();
        }

        // 广告隐藏
        @Override
        public void onUnityBannerHide(String placementId) {
            log("onUnityBannerHide :" + placementId);
            notifyCloseAd();
        }

        // 刷新或者展示广告失败
        @Override
        public void onUnityBannerError(String message) {
            // Errors are subject to the same timeout and finishing guard as loads, so a late error
            // cannot follow a timeout.
            if (isTimeOut || ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            log("onUnityBannerError :" + message);
            notifyRequestAdFail(message);
        }
    };

}
