/*
 * Sends an event with its parameters to Firebase Analytics.
 */
package com.weltaria.common.managers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valdarix.common.UserApp;

import java.util.Map;

public class FirebaseManager {

    public void onEventMap(String eventName, Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Every value is sent as text through String.valueOf, so a number 3 arrives as "3" and
            // a null value as "null".
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        FirebaseAnalytics.getInstance(UserApp.curApp()).logEvent(eventName, bundle);
    }
}
