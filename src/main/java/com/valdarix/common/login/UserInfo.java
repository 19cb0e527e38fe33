/*
 * Mutable user record whose public fields a login provider fills in, and which toString(Context)
 * turns into a JSON object together with app and device details. Every string field starts empty
 * rather than null, so a field left untouched never puts a null into the map built in toString.
 * Location starts at 0,0 and country at CN until a provider sets them.
 */
package com.valdarix.common.login;

import android.content.Context;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.weltaria.common.UserAppHelper;

import java.util.HashMap;

/**
 * 注释：用户信息
 *
 */
@Keep
public class UserInfo {
    public String userId = "";
    public String userName = "";
    public String password = "";
    public String nickName = "";
    public String icon = "";//头像URL
    public String phone = "";
    public String email = "";
    public int age = 0;
    public int gender = 0;
    /**
     * Default type is QQ, not TOURIST, so a record built without setting type reports QQ.
     */
    public UserType type = UserType.QQ;
    public String openId = "";
    public String unionId = "";
    public int qq_vipLevel = 0;//v丰度
    public int qq_yellowVipLevel = 0; //黄钻丰度
    public String city = "";
    public String province = "";
    public String country = "CN";
    public Double lon = 0d; //经度
    public Double lat = 0d;//纬度
    public String ext = "";//扩展字段

    /**
     * Builds a new map on every call, so the JSON reflects the fields at call time. It needs a
     * Context because app version and package name are read through UserAppHelper rather than
     * stored in the record.
     */
    public String toString(Context context){
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("userName",userName);
        params.put("password",password);
        params.put("nickName",nickName);
        params.put("icon",icon);
        params.put("phone",phone);
        params.put("age",age);
        params.put("gender",gender);
        params.put("email",email);
        // Type is sent as its enum ordinal, so the number depends on constant order: TOURIST gives
        // 0 and QQ gives 1.
        params.put("type",type.ordinal());
        params.put("openId",openId);
        params.put("unionId",unionId);
        params.put("qq_vipLevel",qq_vipLevel);
        params.put("qq_yellowVipLevel",qq_yellowVipLevel);
        params.put("city",city);
        params.put("province",province);
        params.put("country",country);
        params.put("lon",lon);
        params.put("lat",lat);
        params.put("app_version",UserAppHelper.getVersionName(context));
        params.put("app_name",UserAppHelper.getAppPkgName(context));
        // The plat value is the fixed string A for every payload built here.
        params.put("plat","A");
        params.put("ext",ext);

        String deviceId = UserAppHelper.getDeviceId(false);
        // A null device id becomes an empty string, so the deviceId key always carries a string
        // value.
        if (deviceId == null) deviceId = "";
        params.put("deviceId",deviceId);
        
        // Gson writes the HashMap in its own iteration order, not the order of the put calls
        // above, so a receiver must read values by key.
        return new Gson().toJson(params);
    }

    /**
     * Order is part of the payload because toString sends ordinal(): TOURIST is 0, QQ 1, WECHAT 2
     * and so on up to LINE at 9. Inserting or reordering constants changes the numbers already
     * sent.
     */
    public enum UserType {
        TOURIST,
        QQ,
        WECHAT,
        SINA,
        SDK,
        PHONE,
        APP,
        FACEBOOK,
        GOOGLE,
        LINE,
    }
}
