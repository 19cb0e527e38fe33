/*
 * Logs each call and its arguments through UserApp.LogD without reporting anything; it holds no
 * state, so no call order is required.
 */
package com.valdarix.common.manager;

import android.content.Context;

import com.valdarix.common.UserApp;

/**
 * 注释：头条数据上报，测试类
 *
 */
public class DBTToutiaoManagerTest implements DBTToutiaoManager {

    @Override
    public void initToutiao(Context context, String app_name, String channel, int AppId) {
        // Log labels differ from the parameter names: app_name appears as toutiaoName and AppId as
        // toutiaoId.
        UserApp.LogD("DBTToutiaoManagerTest initToutiao toutiaoName:" + app_name + " channel:" + channel + " toutiaoId:" + AppId);
    }

    @Override
    public void setRegister(String method, boolean is_success){
        UserApp.LogD("DBTToutiaoManagerTest setRegister method:" + method + " is_success:" + is_success);
    }

    @Override
    public void setPurchase(String content_type, String content_name, String content_id, int content_num, String payment_channel, String currency, boolean is_success, int currency_amount){
        // Purchase calls appear in the log under the setRegister prefix; the content_type field
        // that follows tells them apart from register calls, which log method instead.
        UserApp.LogD("DBTToutiaoManagerTest setRegister content_type:" + content_type + " content_name:" + content_name + " content_id:" + content_id + " content_num:" + content_num + " payment_channel:" + payment_channel + " currency:" + currency + " is_success:" + is_success + " currency_amount:" + currency_amount);
    }

    @Override
    public void onPause(Context context) {
        UserApp.LogD("DBTToutiaoManagerTest onPause");
    }

    @Override
    public void onResume(Context context) {
        UserApp.LogD("DBTToutiaoManagerTest onResume");
    }
}
