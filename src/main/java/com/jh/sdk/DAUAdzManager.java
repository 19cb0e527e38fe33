package com.jh.sdk;

import com.jh.config.DAUAdzBaseConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the ad positions the game hands in (adzId to config) and the app id used in reports.
 */
public class DAUAdzManager {
    private static DAUAdzManager instance;
    public String appId;
    public Map<String, DAUAdzBaseConfig> adzConfigMap = new HashMap<>();

    public static DAUAdzManager getInstance() {
        if (instance == null) {
            synchronized (DAUAdzManager.class) {
                if (instance == null) {
                    instance = new DAUAdzManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first config of that adzType in the map's order, or null.
     */
    public DAUAdzBaseConfig getConfig(int adzType) {
        for (DAUAdzBaseConfig config : adzConfigMap.values()) {
            if (config.adzType == adzType) {
                return config;
            }
        }
        return null;
    }

    public boolean canShowBanner() {
        return getConfig(0) != null;
    }
}
