package com.weltaria.common;

/**
 * The kind of app the SDK runs in; a Cocos game keeps some values in the engine's own files.
 */
public class AppType {
	public static final AppType COCOS_GAME_APP = new AppType("COCOS_GAME_APP");
	public static final AppType ANDROID_APP = new AppType("ANDROID_APP");

	public final String name;

	private AppType(String name) {
		this.name = name;
	}
}
