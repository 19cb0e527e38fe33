// Stand-in for the AdMob SDK (Google Mobile Ads): plain local behaviour, no network.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> statusMap;

    public InitializationStatus(Map<String, AdapterStatus> statusMap) {
        this.statusMap = Collections.unmodifiableMap(new HashMap<String, AdapterStatus>(statusMap));
    }

    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return statusMap;
    }
}
