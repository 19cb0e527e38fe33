/*
 * A single shared instance builds the game properties that are attached to ad events.
 */
package com.wedobest.common.statistic;

import com.valdarix.common.UserApp;
import com.weltaria.common.utils.AppLuncherDayUtil;

import java.util.HashMap;
import java.util.Map;

public class StatisticFilter {
    private static final StatisticFilter instance = new StatisticFilter();

    public static StatisticFilter getInstance() {
        return instance;
    }

    /**
     * The game's properties that go with every ad event.
     */
    public Map<String, Object> getGameProperties() {
        // A new map is built on each call, so a caller can add its own keys without changing what
        // the next caller gets.
        Map<String, Object> properties = new HashMap<>();
        // launch_day comes from the launch-day counter and app_ver from the version name; app_ver
        // is "" if the package is not found.
        properties.put("launch_day", AppLuncherDayUtil.getInstance().getLauncherDays(UserApp.curApp()));
        properties.put("app_ver", UserApp.getVersionName(UserApp.curApp()));
        return properties;
    }
}
