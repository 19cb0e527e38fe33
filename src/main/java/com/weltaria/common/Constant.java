package com.weltaria.common;

public class Constant {
	public static boolean DEBUGMODE = false;
	/**
	 * A Cocos game sets COCOS_GAME_APP.
	 */
	public static AppType sAppType = AppType.ANDROID_APP;
}
