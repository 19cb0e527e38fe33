/*
 * Connects AdMob interstitial loading and showing to the DAUInterstitialAdapter callbacks.
 * startRequestAd takes the first comma-separated entry of adPlatConfig.adIdVals as the placement
 * id, then loads on the UI thread using the request from getRequest. The load callback stores the
 * ad, records whether revenue is reported and when it loaded, attaches paid-event and full-screen
 * callbacks, and notifies success or failure. isLoaded combines the loaded flag with the age check
 * in isReadyShow, and startShowAd shows the stored ad on the UI thread. Each request resets the
 * loaded and shown flags, so later load results and repeated show callbacks are ignored.
 */
package com.jh.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.ads.consent.GDPRHelper;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.jh.config.DAUAdPlatDistribConfig;
import com.jh.config.DAUInterstitialConfig;
import com.jh.listenser.DAUInterstitialCoreListener;
import com.jh.utils.DAULogger;

public class AdmobInterstitialAdapter extends DAUInterstitialAdapter {
public static final int ADPLAT_ID = 108;
// Loaded ads older than this many seconds are no longer shown
private static long ONE_HOUR_TIME=60*60;
private String mPid ;
private InterstitialAd mInterstitialAd;
/**
 * Set by the first onAdLoaded after a request; any further onAdLoaded before the next
 * startRequestAd is ignored.
 */
private boolean interstialLoaded =false;
/**
 * Keeps notifyShowAd to one call per request even if the showed callback fires again.
 */
private boolean isShow =false;
/**
 * Load time in epoch seconds, or 0 when the ad came through another mediation network, which makes
 * isReadyShow skip the age limit.
 */
private long mInterLoadedTime =0;
private String mIntersLoadName="";
	public AdmobInterstitialAdapter(Context ctx, DAUInterstitialConfig config, DAUAdPlatDistribConfig platConfig, DAUInterstitialCoreListener listener) {
		super(ctx, config, platConfig, listener);

	}

	@Override
	public boolean startRequestAd() {
		log( "广告开始");
		interstialLoaded =false;
		isShow=false;
		// At least two comma-separated parts are required although only the first is used, so
		// "p1,p2" loads placement "p1" while "p1" alone fails the request.
		String[] key = adPlatConfig.adIdVals.split(",");
		if (key.length >= 2) {
			mPid = key[0];
			log("pid : " + mPid);
			if (TextUtils.isEmpty(mPid)) {
				return false;
			}
			// ctx is cast to Activity, so the adapter needs an Activity context; returning true
			// only means the load was queued, and the outcome arrives later through
			// mInterAdLoadListener.
			if (ctx != null  && !((Activity) ctx).isFinishing()) {
				((Activity) ctx).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						log("loadInters mInterstitialAd : "+mInterstitialAd);
						if (mInterstitialAd !=null) {
							mInterstitialAd =null ;
						}
						InterstitialAd.load(ctx, mPid,
								getRequest(), mInterAdLoadListener);

					}
				});
			} else {
				
				return false;
			}
			log("return true");
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void startShowAd() {
		log(" startShowAd  ");
		if (ctx != null && !((Activity) ctx).isFinishing()) {
			((Activity) ctx).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(mInterstitialAd!=null) {
						mInterstitialAd.show((Activity) ctx);
					}
				}
			});
		}
	}

	@Override
	public boolean isLoaded() {
		// Example: loaded at 1000 s and checked at 4700 s gives an age of 3700, above 3600, so the
		// ad counts as not loaded.
		return interstialLoaded && isReadyShow();
	}

	@Override
	public void onFinishClearCache() {
		log(" onFinishClearCache");
		interstialLoaded =false;
		if(mInterAdLoadListener!=null) {
			mInterAdLoadListener = null;
		}
		if(mInterstitialAd!=null) {
			mInterstitialAd = null;
		}
	}

	@Override
	public void requestTimeOut() {

		log(" requestTimeOut");
		finish();
	}

	private InterstitialAdLoadCallback mInterAdLoadListener = new InterstitialAdLoadCallback() {

		@Override
		public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
			if(!interstialLoaded){
				interstialLoaded =true;
				log(" Loaded" );
				mInterstitialAd = interstitialAd;
				if (mInterstitialAd.getResponseInfo() != null) {
					mIntersLoadName=mInterstitialAd.getResponseInfo().getMediationAdapterClassName();
				}
				log("  Loaded name : "+mIntersLoadName);
				// Only ads served by AdMob itself are reported and expire after an hour
				if(!TextUtils.equals(mIntersLoadName,AdmobManager.ADMOB_ADAPTER_NAME)){
					canReportData =false;
					mInterLoadedTime =0;
				} else{
					canReportData =true;
					mInterLoadedTime=System.currentTimeMillis()/1000;
				}
				notifyRequestAdSuccess();
				// Only positive revenue is forwarded, tagged with the mediation class name
				// captured at load so the manager can shorten it.
				mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
					@Override
					public void onPaidEvent(AdValue adValue) {
						DAULogger.LogE(" onPaidEvent mInterstitialAd adValue.getValueMicros() : "+adValue.getValueMicros());
						if(adValue!=null&&adValue.getValueMicros()>0) {
							AdmobManager.getInstance().reportAppPurchase(adValue.getValueMicros(), adPlatConfig.platId,
									adzConfig.adzCode, mIntersLoadName,adValue.getPrecisionType());
						}
					}
				});
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
					@Override
					public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
						log(" onAdFailedToShowFullScreenContent");
						// A failed show goes through the same close notification as a dismissal.
						notifyCloseAd();
					}

					@Override
					public void onAdShowedFullScreenContent() {
						log( " Opened");
						if(!isShow){
							notifyShowAd();
							isShow =true;
						}
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						log(" Closed");
						notifyCloseAd();
					}

					@Override
					public void onAdImpression() {
						log(" onAdImpression");
					}
				});
			}
		}

		@Override
		public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
			interstialLoaded =false;
			log( "FailedToLoad = " + loadAdError.getCode());
			notifyRequestAdFail( "FailedToLoad = " + loadAdError.getCode());
		}
	};

	private AdRequest getRequest() {
		Bundle bundle = new Bundle();
		// Request non-personalized ads when no consent is available
		if (!GDPRHelper.getInstance().needInitSDK(ctx)) {
			bundle.putString("npa", "1");
		}
		return new AdRequest.Builder()
				.addNetworkExtrasBundle(AdMobAdapter.class, bundle)
				.build();
	}

private boolean  isReadyShow(){
	long current = System.currentTimeMillis()/1000;
	long time = current - mInterLoadedTime;
	DAULogger.LogE("showInterstitial time : "+time);
	// Returns false only when a load time was recorded and more than ONE_HOUR_TIME seconds have
	// passed since it.
	if(mInterLoadedTime !=0&&time>ONE_HOUR_TIME){
		DAULogger.LogE("showInterstitial over time  ");
		return false;
	}
	return true;
}
	
	private void log(String msg) {
		String adzType ="Interstitial";
		// Log lines for the zone code "INTERSTITAL3" get the "Home Interstitial" label, while
		// every other zone is labelled "Interstitial".
		if (TextUtils.equals("INTERSTITAL3", adzConfig.adzCode)){
			adzType ="Home Interstitial";
		}
		String str = adPlatConfig.platId + "------" + ("Admob "+adzType);
		DAULogger.LogDByDebug(str + msg);
	}
}
