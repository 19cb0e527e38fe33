/*
 * Login manager that fakes accounts locally. init installs a not-logged-in tourist record, login
 * and switchLogin each replace it with a fixed test user and report success to the delegate
 * straight away, and getUserInfo returns whichever record was set last. The single userInfo field
 * is the shared state, so getUserInfo returns null if none of those three has run.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.valdarix.common.UserApp;
import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.login.UserInfo;
import com.weltaria.common.managers.LoginConfigBean;

@Keep
public class DBTLoginManagerTest implements DBTLoginManager {

    /**
     * Null until the first init, login or switchLogin; each of them assigns a new object instead
     * of editing the old one, so a reference handed out earlier keeps its previous values.
     */
    private UserInfo userInfo = null;

    @Override
    public void init() {
        UserApp.LogD("DBTLoginManagerTest init ");
        userInfo = new UserInfo();
        userInfo.userName = "未登录";
        userInfo.password = "";
        userInfo.nickName = "";
        // icon, phone and email hold the text null, not a Java null, so the JSON from
        // UserInfo.toString shows the word null.
        userInfo.icon = "null";
        userInfo.phone = "null";
        userInfo.email = "null";
        userInfo.age = 0;
        userInfo.gender = 0;
        userInfo.type = UserInfo.UserType.TOURIST;
        userInfo.openId = "";
        userInfo.unionId = "";
        userInfo.qq_vipLevel = 0; //丰度
        userInfo.qq_yellowVipLevel = 0; //黄钻丰度
        userInfo.city = "";
        userInfo.province = "";
        // Country is emptied here, while a fresh UserInfo defaults to CN and both login methods
        // set CN.
        userInfo.country = "";
        userInfo.lon = 0.0; //经度
        userInfo.lat = 0.0;//纬度
    }

    @Override
    public UserInfo getUserInfo(Context context) {
        UserApp.LogD("DBTLoginManagerTest getUserInfo ");
        // Returns the live object, so a caller that changes its fields changes what later calls
        // return.
        return userInfo;
    }

    @Override
    public void login(Activity context, LoginConfigBean loginConfigBean, LoginDelegate delegate) {
        UserApp.LogD("DBTLoginManagerTest login ");
        userInfo = new UserInfo();
        userInfo.userName = "测试用户";
        userInfo.password = "******";
        userInfo.nickName = "测试用户";
        userInfo.icon = "null";
        userInfo.phone = "null";
        userInfo.email = "null";
        userInfo.age = 0;
        userInfo.gender = 0;
        userInfo.type = UserInfo.UserType.TOURIST;
        userInfo.openId = "123456";
        userInfo.unionId = "123456";
        userInfo.qq_vipLevel = 0; //丰度
        userInfo.qq_yellowVipLevel = 0; //黄钻丰度
        userInfo.city = "";
        userInfo.province = "";
        userInfo.country = "CN";
        userInfo.lon = 0.0; //经度
        userInfo.lat = 0.0;//纬度
        // Success is reported synchronously on the caller's thread before login returns; delegate
        // must be non-null or this line throws NullPointerException.
        delegate.onLoginSuccess(userInfo);
    }

    @Override
    public void switchLogin(Activity context, LoginConfigBean loginConfigBean, LoginDelegate delegate) {
        UserApp.LogD("DBTLoginManagerTest switchLogin ");
        userInfo = new UserInfo();
        userInfo.userName = "测试切换用户";
        userInfo.password = "******";
        userInfo.nickName = "测试切换用户";
        userInfo.icon = "null";
        userInfo.phone = "null";
        userInfo.email = "null";
        userInfo.age = 0;
        userInfo.gender = 0;
        userInfo.type = UserInfo.UserType.TOURIST;
        // Ids 654321 differ from login's 123456, so a switched account can be told apart from a
        // first login.
        userInfo.openId = "654321";
        userInfo.unionId = "654321";
        userInfo.qq_vipLevel = 0; //丰度
        userInfo.qq_yellowVipLevel = 0; //黄钻丰度
        userInfo.city = "";
        userInfo.province = "";
        userInfo.country = "CN";
        userInfo.lon = 0.0; //经度
        userInfo.lat = 0.0;//纬度
        // Same synchronous path as login: userInfo is replaced before the delegate is called, so
        // getUserInfo inside the callback already sees the switched user.
        delegate.onLoginSuccess(userInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UserApp.LogD("DBTLoginManagerTest onActivityResult ");
    }

    @Override
    public void overrideUserInfo(Activity activity, String overrideUserInfoInner) {
        UserApp.LogD("DBTLoginManagerTest overrideUserInfo ");
    }
}
