package com.weltaria.common.utils;

import com.weltaria.common.ContantReader;

/**
 * The app's channel: the meta-data UMENG_CHANNEL, null when absent.
 */
public class ChannelUtil {
	private static final ChannelUtil instance = new ChannelUtil();

	public static ChannelUtil instance() {
		return instance;
	}

	public String getAppChannel() {
		return ContantReader.getAdsContantValueString("UMENG_CHANNEL", null);
	}
}
