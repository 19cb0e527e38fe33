/*
 * Rewarded-video adapter built on UnitySingleton. startRequestAd reads the game and placement ids,
 * registers its listener under the placement id and asks the singleton to start the SDK. Load
 * success arrives later through onUnityAdsReady, and playback events become the base class
 * notifications. The adLoaded flag allows one ready notice per load and is reset on show, timeout,
 * clear-cache and onUnityAdsPlayed.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;

import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUVideoConfig;
import com.jh.listenser.DAUVideoCoreListener;
import com.jh.utils.DAULogger;
import com.unity3d.ads.UnityAds;

/**
 * Unity视频广告的实现
 */

public class UnityVideoAdapter extends DAUVideoAdapter {

	public static final int ADPLAT_ID = 642;

	private boolean adLoaded = false;
	private String placementId = null;

	private UnitySingleton.UnityListener adsListener = new UnitySingleton.UnityListener() {
		@Override
		public void onUnityAdsStart(String pid) {
			if (placementId.equals(pid)) {
				log("onUnityAdsStart:" + pid);

				notifyVideoStarted();
			}

		}

		@Override
		public void onUnityAdsReady(String pid) {
			if (placementId.equals(pid)) {
				// The SDK can report ready more than once for a placement; only the first report
				// after a reset notifies success.
				if (adLoaded) {
					return;
				}
				log("onUnityAdsReady:" + pid);
				adLoaded = true;
				notifyRequestAdSuccess();
			}

		}

		@Override
		public void onUnityAdsFinish(String pid, UnityAds.FinishState result) {
			if (placementId.equals(pid)) {
				log("onUnityAdsFinish 广告关闭:" + pid);
				// Only a COMPLETED finish grants the reward. Other finish states still close the
				// ad below, but without it.
				if (UnityAds.FinishState.COMPLETED.equals(result)) {

					log("==onUnityAdsFinish== " + pid);

					notifyVideoCompleted();
					notifyVideoRewarded("");

				}
				notifyCloseVideoAd();

			}

		}

		@Override
		public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
			// The error callback carries the placement id in message, so the match is against
			// message.
			if (placementId.equals(message)) {
				log("onUnityAdsError 广告 error :" + error.name());
				notifyRequestAdFail(error.name());

			}

		}

		@Override
		public void onUnityAdsClick(String pid) {
			if (placementId.equals(pid)) {
				log("onUnityAdsClick 点击广告:" + pid);
				notifyClickAd();
			}

		}

		@Override
		public void onUnityAdsPlayed() {
			log("onUnityAdsPlayed:");
			adLoaded = false;

		}

		@Override
		public void onUnityAdsPlacementStateChanged(String pid, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
			// DISABLED and NO_FILL are only logged; no failure notice is sent from here.
			if (placementId.equals(pid) && (newState == UnityAds.PlacementState.DISABLED || newState == UnityAds.PlacementState.NO_FILL)) {
				// 填充失灵
				log("onUnityAdsPlacementStateChanged == no fill");
			}

		}
	};

	public UnityVideoAdapter(Context context, DAUVideoConfig vconfig, DAUAdPlatDistribConfig pconfig, DAUVideoCoreListener lis) {
		super(context, vconfig, pconfig, lis);

	}

	@Override
	public boolean startRequestAd() {
		// 开始请求

		String[] adIds = adPlatConfig.adIdVals.split(",");
		// adIdVals is expected as "gameId,placementId". For example, "G1,P1" gives game id G1 and
		// placement P1, while "G1" alone splits to one element and the request returns false.
		if (adIds.length >= 2) {
			String gameId = adIds[0];
			placementId = adIds[1];

			// The listener is registered before initialize so callbacks raised during start-up
			// reach it. A false result from initialize leaves it registered.
			UnitySingleton.getInstance().addListener(adsListener, placementId);
			if (UnitySingleton.getInstance().initialize((Activity) ctx, gameId, placementId)) {
				log("广告正在请求 placementId:" + placementId);
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean isLoaded() {
		// 判断是否获取到广告资源
		log("isLoaded" + UnityAds.isReady(placementId));
		// Asks the SDK directly rather than reading adLoaded, so the answer follows the SDK's
		// current readiness.
		return UnityAds.isReady(placementId);
	}

	@Override
	public void onFinishClearCache() {
		// 释放资源
		UnitySingleton.getInstance().removeListener(placementId);
		// The listener is removed even when the activity is gone; only the flag reset is skipped
		// in that case.
		if (ctx == null || ((Activity) ctx).isFinishing()) {
			return;
		}
		adLoaded = false;
	}

	@Override
	public void startShowAd() {
		// 广告展示
		log("startShowAd 展示广告");
		UnitySingleton.getInstance().startShowAd((Activity) ctx, placementId);
		// Cleared right after the show is posted so the next ready callback counts as a new load.
		adLoaded = false;
	}

	@Override
	public void onPause() {
		// 切换到其他界面

	}

	@Override
	public void onResume() {
		// 返回应用
	}

	@Override
	public void requestTimeOut() {
		// 请求超时
		log("requestTimeOut 请求超时");
		adLoaded = false;
		finish();
	}

	// 打印日志
	private void log(String msg) {
		String tag = adPlatConfig.platId + "------Unity Video ";
		DAULogger.LogDByDebug(tag + msg);
	}

}
