/*
 * Builds the shared query of an ad report from DAUAdzManager's appId and the app's package,
 * version and device id. It sends that query to the server's /report path through DBTHttpUtil.get.
 */
package com.jh.sdk;

import android.content.Context;

import com.valdarix.common.UserApp;
import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.DBTHttpUtil;

/**
 * Builds the query of an ad report and sends it to the server's /report.
 */
public class DAUConstant {
    private static DAUConstant instance;

    public static DAUConstant getInstance() {
        if (instance == null) {
            synchronized (DAUConstant.class) {
                if (instance == null) {
                    instance = new DAUConstant();
                }
            }
        }
        return instance;
    }

    /**
     * For example "appId=a1&adzId=B1&adzType=0&platId=108&pkg=com.x&appVer=1.0&deviceId=…"; the
     * caller appends "&upType=N".
     */
    public String getParam(int adzType, int platId, String adzId) {
        // The context comes from UserApp, not from the caller, so reporting code needs no context
        // passed in.
        Context ctx = UserApp.curApp();
        // String values pass through DBTHttpUtil.encode, while adzType and platId are appended as
        // plain numbers.
        return "appId=" + DBTHttpUtil.encode(DAUAdzManager.getInstance().appId)
                + "&adzId=" + DBTHttpUtil.encode(adzId)
                + "&adzType=" + adzType
                + "&platId=" + platId
                + "&pkg=" + DBTHttpUtil.encode(UserAppHelper.getAppPkgName(ctx))
                + "&appVer=" + DBTHttpUtil.encode(UserAppHelper.getVersionName(ctx))
                + "&deviceId=" + DBTHttpUtil.encode(UserAppHelper.getDeviceId(false));
    }

    public void reportSever(String param) {
        DBTHttpUtil.get("/report?" + param, null);
    }
}
