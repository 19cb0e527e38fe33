/*
 * Payment manager that completes every flow locally without a payment platform. Purchases and
 * result notifications succeed at once, third-party login always fails with code -999, exit asks
 * the caller to show its own prompt, and limit and certification checks return false. Lifecycle
 * and init methods only log, and no state is kept between calls.
 */
package com.valdarix.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.valdarix.common.UserApp;
import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.pay.DBTPayInfo;
import com.weltaria.common.managers.CertificationDelegate;

@Keep
public class DBTPayManagerTest implements DBTPayManager {
    @Override
    public void init(Activity activity) {
        UserApp.LogD("DBTPayManagerTest init ");
    }

    @Override
    public void init(Activity activity, boolean showLogin) {
        UserApp.LogD("DBTPayManagerTest init isLogin:" + showLogin);
    }

    @Override
    public void thirdUserLogin(Activity activity, LoginDelegate loginDelegate) {
        UserApp.LogD("DBTPayManagerTest thirdUserLogin ");
        // A null delegate is skipped; the code -999 lets callers recognise that no platform login
        // is available.
        if(loginDelegate != null) {
            loginDelegate.onLoginFailed(-999, "没有集成支付平台登录");
        }
    }

    @Override
    public void initInApplication(Application activity) {
        UserApp.LogD("DBTPayManagerTest initInApplication ");
    }

    @Override
    public void initInStartAct(Context activity) {
        UserApp.LogD("DBTPayManagerTest initInStartAct ");
    }

    @Override
    public void initAfterPrivacy(Context activity) {
        UserApp.LogD("DBTPayManagerTest initAfterPrivacy ");

    }

    @Override
    public void initInGameFirstSceneLoadEnd(Context activity) {
        UserApp.LogD("DBTPayManagerTest initInGameFirstSceneLoadEnd ");
    }

    @Override
    public void buyProduct(Activity context, DBTPayInfo data, PayDelegate payDelegate) {
        // data must be non-null because it is dereferenced for logging before the delegate check,
        // and its cpOrderNo becomes the order reported back.
        UserApp.LogD("DBTPayManagerTest buyProduct data:" + data.toString());
        if(payDelegate != null) {
            // Success is reported synchronously and the product id passed back is always the
            // string 1, while the order is the caller's own cpOrderNo.
            payDelegate.onPayComplete(data.cpOrderNo, "1"); //成功
        }

    }

    @Override
    public void notifyProductResult(Activity context, String order, String responseCode, String verifyMsg, NotifyDelegate payDelegate) {
        UserApp.LogD("DBTPayManagerTest notifyProductResult ");
        if(payDelegate != null) {
            // The responseCode and verifyMsg arguments are not read; every notification is
            // reported as successful.
            payDelegate.onNotifySuccess();
        }
    }

    @Override
    public void start(Activity activity) {
        UserApp.LogD("DBTPayManagerTest start ");
    }

    @Override
    public void resume(Activity activity) {
        UserApp.LogD("DBTPayManagerTest resume ");

    }

    @Override
    public void pause(Activity activity) {
        UserApp.LogD("DBTPayManagerTest pause ");

    }

    @Override
    public void stop(Activity activity) {
        UserApp.LogD("DBTPayManagerTest stop ");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UserApp.LogD("DBTPayManagerTest onActivityResult ");

    }

    @Override
    public void exit(Activity activity, ExitDelegate exitDelegate) {
        UserApp.LogD("DBTPayManagerTest exit ");
        // Calls showExit, never onExit, so the caller's own exit prompt decides whether the app
        // quits.
        if(exitDelegate != null) exitDelegate.showExit();
    }

    @Override
    public void startCertification(CertificationDelegate certificationDelegate, int type) {
        UserApp.LogD("DBTPayManagerTest startCertification");
    }

    @Override
    public boolean isLimitPay() {
        UserApp.LogD("DBTPayManagerTest isLimitPay");
        // Payment is never limited in this implementation.
        return false;
    }

    @Override
    public boolean needCertification(boolean abortGameIfLimit) {
        UserApp.LogD("DBTPayManagerTest needCertification");
        // Certification is never required, whatever abortGameIfLimit is.
        return false;
    }

    @Override
    public int getMarketType() {
        UserApp.LogD("DBTPayManagerTest getMarketType ");
        // Always returns 0 as the market type.
        return 0;
    }

    @Override
    public void jumpLeisureSubject() {
        UserApp.LogD("DBTPayManagerTest jumpLeisureSubject ");
    }
}
