/*
 * Abstract base for login managers: init gathers package, version, channel, device and OS details
 * into the shared appInfo bean, and the other DBTLoginManager methods do nothing or return null
 * until a subclass overrides them. init must run before appInfo is read, because the field stays
 * null until then.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valdarix.common.UserApp;
import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.login.UserInfo;
import com.weltaria.common.BaseActivityHelper;
import com.weltaria.common.managers.AppInfoBean;
import com.weltaria.common.managers.LoginConfigBean;

public abstract class DBTLoginManagerCom implements DBTLoginManager {
    /**
     * Null until init runs; each init call replaces it with a newly filled bean.
     */
    public AppInfoBean appInfo;

    public void init(){
        appInfo = new AppInfoBean();
        // The package name fills both the dbt id and the pkg field.
        appInfo.setDbtId(UserApp.curApp().getPackageName());
        appInfo.setPkg(UserApp.curApp().getPackageName());
        appInfo.setFstInstVer(BaseActivityHelper.getInstallVersion(UserApp.curApp()));
        appInfo.setAppVer(UserApp.getVersionName(UserApp.curApp()));
        appInfo.setChnl(UserApp.getAppChannel());
        appInfo.setOriChnl(UserApp.getUmengChannel());//原始渠道
        appInfo.setAdrId(  UserApp.getAndroidId());
        appInfo.setDeviceId(UserApp.getDeviceId(false)); //机器码
        appInfo.setImei(UserApp.getIMEI());
        // OS version is the numeric API level turned into text, so API level 33 is stored as "33".
        appInfo.setOsVer(String.valueOf(Build.VERSION.SDK_INT));
        appInfo.setBrand(Build.BRAND);
        appInfo.setDeviceModel(UserApp.getMode());
        appInfo.setLang(UserApp.getOsLanguage(UserApp.curApp()));
    }

    @Override
    public UserInfo getUserInfo(Context context) {
        // Returns null, so callers of a subclass that keeps this default must handle a missing
        // user.
        return null;
    }

    @Override
    public void login(Activity context, LoginConfigBean loginConfigBean, LoginDelegate delegate) {

    }

    @Override
    public void switchLogin(Activity context, LoginConfigBean loginConfigBean, LoginDelegate delegate) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void overrideUserInfo(Activity activity, String overrideUserInfoInner) {
    }
}
