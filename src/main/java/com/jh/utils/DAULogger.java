package com.jh.utils;

import com.weltaria.common.utils.DBTLogger;

/**
 * Log lines of the ad code, all under one tag.
 */
public class DAULogger {
    private static final String TAG = "DAU-Ads";

    public static void LogDByDebug(String msg) {
        DBTLogger.LogD(TAG, msg);
    }

    public static void LogD(String msg) {
        DBTLogger.LogD(TAG, msg);
    }

    public static void LogE(String msg) {
        DBTLogger.LogE(TAG, msg);
    }
}
