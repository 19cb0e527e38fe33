/*
 * Contract for a payment platform adapter: setup at several app stages, purchases followed by
 * result notification, lifecycle forwarding, exit handling and certification checks. Purchase,
 * notification and exit outcomes come back through the nested PayDelegate, NotifyDelegate and
 * ExitDelegate callbacks rather than as return values.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.pay.DBTPayInfo;
import com.weltaria.common.managers.CertificationDelegate;

/**
 * 注释：支付
 *
 */
@Keep
public interface DBTPayManager {
    /**
     * Shared log tag that implementations inherit as a constant.
     */
    String TAG = "DBT-DBTPayManager";


    /**
     * 初始化
     *
     *
     */
    void init(Activity activity);
    void init(Activity activity, boolean showLogin);


    /**
     * 第三方用户登陆接口
     *
     * @param loginDelegate
     */
    void thirdUserLogin(final Activity activity, final LoginDelegate loginDelegate);

    void initInApplication(Application activity);
    void initInStartAct(Context activity);
    /**
     * Called once the privacy agreement is accepted, after the earlier application and
     * start-activity setup calls.
     */
    void initAfterPrivacy(Context context);//隐私协议同意后的初始化方法
    void initInGameFirstSceneLoadEnd(Context activity);//游戏第一个场景加载完成之后的初始化方法
    void buyProduct(Activity context, DBTPayInfo data, PayDelegate payDelegate);
    /**
     * Passes the verification result for an order back to the implementation, which answers
     * through NotifyDelegate.
     */
    void notifyProductResult(Activity context,String order, String responseCode, String verifyMsg, NotifyDelegate payDelegate);
    void start(Activity activity);
    void resume(Activity activity);
    void pause(Activity activity);
    void stop(Activity activity);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void exit(Activity activity, ExitDelegate exitDelegate);
    void startCertification(CertificationDelegate certificationDelegate, int type);
    boolean isLimitPay();
    boolean needCertification(boolean abortGameIfLimit);
    int getMarketType();

    void jumpLeisureSubject();

    /**
     * Exit callbacks: showExit and onExit let an implementation pick which exit path the caller
     * runs.
     */
    @Keep
    interface ExitDelegate {
        void showExit();

        void onExit();
    }

    /**
     * Purchase result: the order and product id on success, or an error code and message as
     * strings on failure.
     */
    @Keep
    interface PayDelegate {
        void onPayComplete(String order, String productId);

        void onPayFailed(String errCode, String msg);
    }

    /**
     * Answer to notifyProductResult, with string error code and message on failure.
     */
    @Keep
    interface NotifyDelegate {
        void onNotifySuccess();

        void onNotifyFailed(String errCode, String msg);
    }


}
