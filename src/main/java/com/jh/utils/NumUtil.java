package com.jh.utils;

import com.jh.config.DAUAdzBaseConfig;
import com.valdarix.common.UserApp;
import com.weltaria.common.utils.SharedPreferencesUtil;

/**
 * Kept counts of ad events, checked against a config's timesLimit.
 */
public class NumUtil {
    private static NumUtil instance;

    public static NumUtil getInstance() {
        if (instance == null) {
            synchronized (NumUtil.class) {
                if (instance == null) {
                    instance = new NumUtil();
                }
            }
        }
        return instance;
    }

    public void setNumCount(String key) {
        int num = SharedPreferencesUtil.getInstance().getInt(UserApp.curApp(), key, 0);
        SharedPreferencesUtil.getInstance().setInt(UserApp.curApp(), key, num + 1);
    }

    /**
     * timesLimit "a,b,c,d" limits the request, success, show and click counts kept under
     * adzType_adzId_all_0 to _3; 0 means no limit. For example "0,0,5,0" allows five shows.
     */
    public boolean canBaseConfigReqMaxNum(DAUAdzBaseConfig config) {
        if (config.timesLimit == null || "0,0,0,0".equals(config.timesLimit)) {
            return true;
        }
        String[] limits = config.timesLimit.split(",");
        for (int i = 0; i < limits.length && i < 4; i++) {
            int limit = Integer.parseInt(limits[i].trim());
            String key = config.adzType + "_" + config.adzId + "_all_" + i;
            int num = SharedPreferencesUtil.getInstance().getInt(UserApp.curApp(), key, 0);
            if (limit > 0 && num >= limit) {
                DAULogger.LogDByDebug("NumUtil 达到上限 " + key + " : " + num + " / " + limit);
                return false;
            }
        }
        return true;
    }
}
