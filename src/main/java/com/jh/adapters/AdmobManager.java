/*
 * Turns an ad's paid-event value into an "ads_revenue" event for BaseActivityHelper.onNewEvent.
 * The event carries revenue, platform id, ad zone code, short adapter class name and precision
 * type, all reported through a lazily created singleton.
 */
package com.jh.adapters;

import com.jh.utils.DAULogger;
import com.weltaria.common.BaseActivityHelper;

import java.util.HashMap;

public class AdmobManager {
	/**
	 * Compared against the mediation class name of each loaded ad to decide whether it is reported
	 * and expires.
	 */
	public static String ADMOB_ADAPTER_NAME ="com.google.ads.mediation.admob.AdMobAdapter";
	private static String  EVENT_ID ="ads_revenue";
	private static String KEY_ADZCODE ="adzCode";
	private static String KEY_CLASSNAME ="ad_class_name";
	private static String KEY_PLATID ="platId";
	private static String KEY_REVENUT ="revenue";
	private static String KEY_PRECISION ="precision_type";
	static AdmobManager instance =null;
	
	/**
	 * The second null check inside the class lock keeps concurrent first calls from creating two
	 * instances.
	 */
	public static AdmobManager getInstance( ){
		if(instance==null){
			synchronized (AdmobManager.class){
				if(instance==null){
					instance=new AdmobManager();
				}
			}
		}
		return instance;
	}
	
	public void init( ){
	}
	
	public void reportAppPurchase(float revenue,int platId,String adType,String className,int precisionType) {
		// Keep only the simple class name of the mediation adapter
		String[] strs =className.split("\\.");
		 // For example, "com.google.ads.mediation.admob.AdMobAdapter" becomes "AdMobAdapter", and
		 // a name without dots is kept whole.
		 className =strs[strs.length-1];
		// Revenue arrives in micros
		float revenuntVaule = revenue / 1000000f;
		DAULogger.LogDByDebug("Admob reportAppPurchase revenut : "+(revenuntVaule)+" platId : "+platId+"  adzType : "+adType+" name : "+className+"  precisionType : "+precisionType);
		HashMap<String, Object> eventValues = new HashMap<String, Object>();
		eventValues.put(KEY_REVENUT,   revenuntVaule);
		eventValues.put(KEY_PLATID,  platId);
		eventValues.put(KEY_ADZCODE,   adType);
		eventValues.put(KEY_CLASSNAME,   className);
		eventValues.put(KEY_PRECISION,  precisionType);

		BaseActivityHelper.onNewEvent(EVENT_ID,eventValues);
	}
	
}
