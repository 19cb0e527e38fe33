package com.weltaria.common.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class CommonUtil {
	private static final Random random = new Random();

	/**
	 * The time in millis formatted with the pattern in the given zone.
	 */
	public static String date2TimeStamp(long millis, String pattern, TimeZone timeZone) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
		format.setTimeZone(timeZone);
		return format.format(new Date(millis));
	}

	/**
	 * Calendar days between the two times in the default time zone: the same day gives 0, the
	 * next day 1, whatever the hours.
	 */
	public static int getIntervalDay(long fromMillis, long toMillis) {
		long fromDay = startOfDay(fromMillis);
		long toDay = startOfDay(toMillis);
		// Rounded, so a day of 23 or 25 hours (daylight saving) still counts as one.
		return (int) Math.round((toDay - fromDay) / (24 * 60 * 60 * 1000.0));
	}

	private static long startOfDay(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * A uniform draw from min to max, both included.
	 */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * True for 15 digits whose last one is the Luhn check digit of the first 14.
	 */
	public static boolean checkIMEI(String imei) {
		if (imei == null || !imei.matches("\\d{15}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 15; i++) {
			int digit = imei.charAt(i) - '0';
			// Every second digit from the left, starting at the second, is doubled.
			if (i % 2 == 1) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
		}
		return sum % 10 == 0;
	}

	public static String getReverseString(String str) {
		return new StringBuilder(str).reverse().toString();
	}

	public static String getAppKey(String appTypeName, Context context) {
		return appTypeName + "_" + context.getPackageName();
	}
}
