/*
 * Sets a Firebase Analytics user property on the current application.
 */
package com.wedobest.common.statistic;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdarix.common.UserApp;

public class FirebaseHelper {

    public static void setUserProperty(String name, String value) {
        FirebaseAnalytics.getInstance(UserApp.curApp()).setUserProperty(name, value);
    }
}
