package com.valdarix.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.login.UserInfo;
import com.weltaria.common.managers.LoginConfigBean;

/**
 * 注释：登陆
 *
 */
@Keep
public interface DBTLoginManager {

    /**
     * 初始化
     *
     *
     */
    void init();

    /**
     * 获取用户信息
     * @param context
     * @return
     */
    UserInfo getUserInfo(Context context);

    /**
     * 用户登录
     *
     * @param context
     * @param delegate
     */
    void login(Activity context, LoginConfigBean loginConfigBean, LoginDelegate delegate);


    /**
     * 切换用户
     *
     * @param context
     * @param delegate
     */
    void switchLogin(Activity context, LoginConfigBean loginConfigBean, LoginDelegate delegate);

    /**
     * 结果回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 覆盖用户信息
     * @param activity
     */
    void overrideUserInfo(Activity activity,String overrideUserInfoInner);

}
