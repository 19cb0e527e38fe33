/*
 * Decides when tt_register goes to AppsFlyer. Each public entry names a trigger point, and all of
 * them go through one check. An event is sent only when the trigger matches the online config and
 * has not been sent before. A preference flag then blocks every later send for this install.
 */
package com.weltaria.third.manager;

import android.content.Context;
import android.text.TextUtils;

import com.weltaria.common.onlineconfig.DBTOnlineConfigAgent;
import com.weltaria.common.utils.SharedPreferencesUtil;

/**
 * tt_register 事件：由在线参数 tt_register_type 指定的时机上报，每次安装只上报一次
 */
public class AppsFlyerEvent {
    private static final String KEY_TT_REGISTER_SENT = "dbt_appsflyer_tt_register_sent";

    public static void onEventTTRegisterToAFByInit(Context ctx) {
        onEventTTRegister(ctx, "init");
    }

    public static void onEventTTRegisterToAFByTime10(Context ctx) {
        onEventTTRegister(ctx, "time10");
    }

    public static void onEventTTRegisterToAFByTime40(Context ctx) {
        onEventTTRegister(ctx, "time40");
    }

    public static void onEventTTRegisterToAFByDay2(Context ctx) {
        onEventTTRegister(ctx, "day2");
    }

    public static void onEventTTRegisterToAFByDay3(Context ctx) {
        onEventTTRegister(ctx, "day3");
    }

    /**
     * Sends only from the trigger the online param names; an empty param means init.
     */
    private static void onEventTTRegister(Context ctx, String trigger) {
        String type = DBTOnlineConfigAgent.getConfigParams("tt_register_type");
        // An empty tt_register_type counts as "init". With "day2", only
        // onEventTTRegisterToAFByDay2 gets past this check, and every other entry returns here.
        if (!trigger.equals(TextUtils.isEmpty(type) ? "init" : type)) {
            return;
        }
        // Once the flag is true, a later matching trigger returns without sending.
        if (SharedPreferencesUtil.getInstance().getBoolean(ctx, KEY_TT_REGISTER_SENT, false)) {
            return;
        }
        AppsFlyerCommon.getInstance().onEvent(ctx, "tt_register");
        // The flag is written only after the send call, so a throw from onEvent leaves it unset
        // and a later trigger tries again.
        SharedPreferencesUtil.getInstance().setBoolean(ctx, KEY_TT_REGISTER_SENT, true);
    }
}
