package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the IAB TCF consent values that a consent platform keeps in the default
 * SharedPreferences.
 */
public class GDPRHelper {
    private static final GDPRHelper instance = new GDPRHelper();

    public static GDPRHelper getInstance() {
        return instance;
    }

    /**
     * False only when GDPR applies (IABTCF_gdprApplies 1) and purpose 1 (store and access
     * information on a device) has no consent.
     */
    public boolean needInitSDK(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean gdprApplies = prefs.getInt("IABTCF_gdprApplies", 0) == 1;
        return !gdprApplies || prefs.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }
}
