/*
 * Reporting interface: a setup call with app name, channel and numeric app id, register and
 * purchase events carrying a success flag, and pause and resume hooks.
 */
package com.valdarix.common.manager;

import android.content.Context;

/**
 * 注释：头条数据上报
 *
 */
public interface DBTToutiaoManager {

    void initToutiao(Context context, String app_name, String channel, int AppId);

    void setRegister(String method, boolean is_success);

    void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount);

    void onPause(Context context);

    void onResume(Context context);

}
