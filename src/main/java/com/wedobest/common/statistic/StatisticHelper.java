/*
 * Builds an /event query and passes it to DBTHttpUtil, which sends it in the background.
 */
package com.wedobest.common.statistic;

import com.google.gson.Gson;
import com.weltaria.common.utils.DBTHttpUtil;

import java.util.HashMap;

/**
 * Statistics events, sent to the server with their channels and parameters as JSON.
 */
public class StatisticHelper {

    public static void onNewEvent(String eventId, HashMap<String, Object> map, int[] channels) {
        StringBuilder query = new StringBuilder("/event?name=").append(DBTHttpUtil.encode(eventId));
        // With null channels the channels parameter is left out. With {1, 3} it becomes
        // "&channels=1,3".
        if (channels != null) {
            query.append("&channels=");
            for (int i = 0; i < channels.length; i++) {
                query.append(i == 0 ? "" : ",").append(channels[i]);
            }
        }
        // The whole map is sent as one encoded JSON value.
        query.append("&params=").append(DBTHttpUtil.encode(new Gson().toJson(map)));
        DBTHttpUtil.get(query.toString(), null);
    }
}
