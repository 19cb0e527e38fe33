/*
 * Counts app launches per app version and per launch day in shared preferences, and works out how
 * many days have passed since the first recorded play. A singleton loads the current version's
 * count when it is built. Each call to addeUserLauncher reloads that count, increments it and
 * saves it, then increments the count for the current launch day and may raise the
 * first-launch-of-the-day flag. The first-play time and play counts come from the Cocos2d-x
 * preferences file for Cocos game apps and from the app's own preferences otherwise, stored as int
 * seconds.
 */
package com.weltaria.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltaria.common.AppType;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.UserAppHelper;

import java.util.TimeZone;

/**
 * 用户启动次数
 */
public class AppLuncherDayUtil {
	 /**
	  * Launch count for the current version name, cached from preferences and refreshed by the
	  * constructor and by addeUserLauncher.
	  */
	 private int userLauncherCount = 0;
	 /**
	  * Launch count for the current launch day; only addUserLauncherEveryDay sets it, so it reads
	  * 0 until addeUserLauncher has run.
	  */
	 private int userLauncherCountEveryDay =0;
	 private final static String TAG = "DBT-AppLuncherDay";
	 /**
	  * Set to true when the day's stored count was 0 before incrementing, and never set back to
	  * false on this instance.
	  */
	 private boolean firstCountEveryDay = false;
	 

	 private static Object lock = new Object();
	 private static AppLuncherDayUtil instance;
	    /**
	     * Creates the instance lazily; the second null check inside the lock stops two threads
	     * that both passed the first check from each building one.
	     */
	    public static AppLuncherDayUtil getInstance(){
	        if(instance == null){
	            synchronized (lock){
	                if(instance == null){
	                    instance = new AppLuncherDayUtil();
	                }
	            }
	        }
	        return instance;
	    }

	 public AppLuncherDayUtil()
	 {
		 String version = UserAppHelper.getVersionName(UserAppHelper.curApp());
			String updateLauncherCountKey = "DBT-UpdateUserLauncherCount_"+version;
			userLauncherCount = UserAppHelper.getSharePrefParamIntValue(updateLauncherCountKey, 0);
	 }

	    
	    /***
	     * 获取当前App启动到现在的天数
	     * @param context
	     * @return   
	     */
	    public  int getLauncherDays(Context context) {
	    	if(context==null)
	    		context = UserAppHelper.curApp();
	    	int days = 0;
	    	if(context==null)
	    	{
	    		return days;
	    	}
	    	
	    	long firstPlayTime = 0;
	    	// Both branches read the same key from different preference stores; the Cocos branch
	    	// does not write a missing value, so it is the only way firstPlayTime can stay 0 here.
	    	if(AppType.COCOS_GAME_APP.equals(UserAppHelper.getAppType()))
	    	{
	    		 
	            SharedPreferences sp = context.getSharedPreferences(
	                    "Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	    		if (sp != null) {
	    			firstPlayTime = sp.getInt("user_firstPlayTime", 0) * 1000L;
	    		}

	    	}
	    	else
	    	{
	    		// The value is an int of seconds. A missing value is set to now and persisted, so
	    		// this branch never leaves firstPlayTime at 0.
	    		firstPlayTime = UserAppHelper.getSharePrefParamIntValue("user_firstPlayTime",0);
	    		if(firstPlayTime==0)
	    		{
	    			firstPlayTime = System.currentTimeMillis()/1000;
	    			UserAppHelper.setSharePrefParamIntValue("user_firstPlayTime", (int)firstPlayTime);
	    		}
	    		// Converts the stored seconds to milliseconds to match currentTimeMillis.
	    		firstPlayTime *=1000;
	    	}

			// The zone only formats the timestamps in the log lines; the day count itself does not
			// use it.
			TimeZone timeZone = TimeZone.getTimeZone("Asia/Shanghai");

	    	long curTime = System.currentTimeMillis();
	    	// Only reached with 0 through the Cocos branch when no first-play time is stored, and
	    	// that launch counts as day 1.
	    	if(firstPlayTime==0)
	    	{
	    		UserAppHelper.LogD(TAG,String.format("首次运行，记录时间:%s",CommonUtil.date2TimeStamp(curTime,"yyyy-MM-dd HH:mm:ss",timeZone)));
	    		days =1; // first launch
	    	}else if(firstPlayTime>0)
	    	{
	    		// Adding 1 makes the count start at 1, so an interval of 0 from the first play
	    		// gives day 1 and an interval of 2 gives day 3.
	    		days = CommonUtil.getIntervalDay(firstPlayTime,curTime)+1;
	    		UserAppHelper.LogD(TAG,String.format("获取启动日期，首次运行时间:%s, 当前时间:%s",
						CommonUtil.date2TimeStamp(firstPlayTime,"yyyy-MM-dd HH:mm:ss",timeZone),
						CommonUtil.date2TimeStamp(curTime,"yyyy-MM-dd HH:mm:ss",timeZone)));
	    	}
	    	
	    	
	    	return days;
	    }
	    
	    public void addeUserLauncher(Context context)
	    {
	    	String version = UserAppHelper.getVersionName(context);
			String updateLauncherCountKey = "DBT-UpdateUserLauncherCount_"+version;
			// Reloads instead of trusting the cached field, so the count follows the version name
			// of the given context and anything saved since construction.
			userLauncherCount = UserAppHelper.getSharePrefParamIntValue(updateLauncherCountKey, 0);
			userLauncherCount++;
			UserAppHelper.setSharePrefParamIntValue(updateLauncherCountKey,userLauncherCount);
			
			// Runs after the version count is saved, so the log line below shows both updated
			// counts.
			addUserLauncherEveryDay(context);
			
			UserAppHelper.LogD(TAG,version+"版本启动"+userLauncherCount+"次"+", 当前启动"+userLauncherCountEveryDay+"次");
			
	    }

	private void addUserLauncherEveryDay(Context context)  //每天启动次数控制
	{
		// The day number comes from BaseActivityHelper, not from getLauncherDays in this class,
		// and keys one counter per day.
		int day = BaseActivityHelper.getLauncherDays(context);
		String key = "DBT-UpdateUserLauncherCount_"+day;

		userLauncherCountEveryDay = UserAppHelper.getSharePrefParamIntValue(key, 0);

		if (userLauncherCountEveryDay == 0)
		{
			firstCountEveryDay = true;
		}
		userLauncherCountEveryDay++;
		UserAppHelper.setSharePrefParamIntValue(key, userLauncherCountEveryDay);

	}

	public boolean isFirstLuncherEveryDay()
	{
		return firstCountEveryDay;
	}
	    public int getUserLauncherCount()
	    {

	    	return userLauncherCount;
	    }
	    
	    public int getUpdateUserLauncherCount()
	    {
	    	// Returns 0 when BaseActivityHelper.isInstallVersion reports true, otherwise the
	    	// cached version count.
	    	if(BaseActivityHelper.isInstallVersion(UserAppHelper.curApp()))
	    		return 0;
	    	
	    	return userLauncherCount;
	    }
	    
	    public boolean isFirstLuncherInLife()
	    {
	    	boolean isInstall = InstallUtils.getInstance().isInstallVersion(UserAppHelper.curApp());
	    	boolean isFirstLaunch = InstallUtils.getInstance().isFirstLaunch(UserAppHelper.curApp());
	    	
	    	// True only when both InstallUtils checks report true.
	    	return isInstall&&isFirstLaunch;
	    }
	    

		/***
		 * 获取当前App的统计启动次数
		 * @param context
		 * @return   
		 */
		 static public int getPlayTimes(Context context) {
			// Returns at least 1 whenever a context is given, because a stored 0 or a missing
			// value becomes 1.
			int playTimes = 0;
			if(context==null)
				return playTimes;

			if(AppType.COCOS_GAME_APP.equals(UserAppHelper.getAppType()))
			{
				SharedPreferences sp = context.getSharedPreferences(
						"Cocos2dxPrefsFile", Context.MODE_PRIVATE);
				playTimes = sp.getInt("user_playTimes", 0);
				// The Cocos branch reports 1 without writing it back, while the other branch saves
				// it.
				if (playTimes == 0){
					playTimes = 1;
				}
			}
			else
			{
				playTimes = UserAppHelper.getSharePrefParamIntValue("user_playTimes", 0);
				if (playTimes == 0)
				{
					playTimes = 1;
					UserAppHelper.setSharePrefParamIntValue("user_playTimes",playTimes);
				}
			}
			return playTimes;
		}

		static public int getFirstPlayTime(Context context) {
			int firstPlayTime = 0;
			if (context == null)
				return firstPlayTime;
			if (AppType.COCOS_GAME_APP.equals(UserAppHelper.getAppType())) {
				SharedPreferences sp = context.getSharedPreferences(
						"Cocos2dxPrefsFile", Context.MODE_PRIVATE);
				// Returns seconds, not milliseconds. With no stored value it falls back to the
				// current time and saves it only outside the Cocos branch, so repeated Cocos calls
				// can return different values.
				firstPlayTime = sp.getInt("user_firstPlayTime", 0);
				if (firstPlayTime == 0) {
					firstPlayTime = (int) (System.currentTimeMillis() / 1000L);
				}
			} else {
				firstPlayTime = UserAppHelper.getSharePrefParamIntValue("user_firstPlayTime", 0);
				if (firstPlayTime == 0) {
					firstPlayTime = (int) (System.currentTimeMillis() / 1000L);
					UserAppHelper.setSharePrefParamIntValue("user_firstPlayTime", firstPlayTime);
				}
			}
			return firstPlayTime;
		}
	
	   
} // class
