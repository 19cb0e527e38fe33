/*
 * Runs DBTLoginManagerTest and DBTPayManagerTest with delegates that record each callback into one
 * shared list, then checks that DBTLoginManagerCom.init fills appInfo from the manifest and the
 * device. The first test passes null for the context-like arguments, and these managers accept
 * that.
 */
package com.valdarix.common.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;

import com.google.gson.Gson;
import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;
import com.valdarix.common.login.LoginDelegate;
import com.valdarix.common.login.UserInfo;
import com.valdarix.common.pay.DBTPayInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestManagersTest extends SdkTestCase {

    @Test
    public void testManagersLogInAndPay() {
        final List<String> got = new ArrayList<>();
        LoginDelegate delegate = new LoginDelegate() {
            public void onLoginSuccess(UserInfo user) {
                got.add(user.openId);
            }

            public void onLoginFailed(int code, String message) {
                got.add("failed " + code);
            }
        };
        DBTLoginManagerTest login = new DBTLoginManagerTest();
        // The expected list gives each call's result in order: login 123456, switchLogin 654321,
        // thirdUserLogin failure -999 and buyProduct the order number.
        login.login(null, null, delegate);
        login.switchLogin(null, null, delegate);
        assertEquals("654321", login.getUserInfo(null).openId);
        DBTPayManagerTest pay = new DBTPayManagerTest();
        pay.thirdUserLogin(null, delegate);
        DBTPayInfo info = new DBTPayInfo();
        info.cpOrderNo = "order-7";
        // The pay manager is expected to hand back the cpOrderNo it was given.
        pay.buyProduct(null, info, new DBTPayManager.PayDelegate() {
            public void onPayComplete(String order, String productId) {
                got.add(order);
            }

            public void onPayFailed(String errCode, String msg) {
                got.add("failed " + errCode);
            }
        });
        assertEquals(Arrays.asList("123456", "654321", "failed -999", "order-7"), got);
    }

    @Test
    public void loginManagerInitFillsAppInfo() throws Exception {
        // UMENG_CHANNEL is expected to fill both chnl and oriChnl.
        setMetaData("UMENG_CHANNEL", "huawei");
        UserApp app = UserApp.curApp();
        // Version "2.1" is expected both as fstInstVer and as appVer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.1";
        // An anonymous subclass with no overrides, so only the inherited init runs.
        DBTLoginManagerCom manager = new DBTLoginManagerCom() {
        };
        manager.init();
        // Gson turns appInfo into JSON so its fields can be looked up by name.
        JSONObject info = new JSONObject(new Gson().toJson(manager.appInfo));
        String[] expected = {"dbtId", app.getPackageName(), "pkg", app.getPackageName(), "fstInstVer", "2.1",
                "appVer", "2.1", "chnl", "huawei", "oriChnl", "huawei", "deviceId", UserApp.getDeviceId(false),
                "osVer", "35", "brand", Build.BRAND, "deviceModel", Build.MODEL, "lang", "en"};
        for (int i = 0; i < expected.length; i += 2) {
            // optString with a null default makes a missing key fail, with the key as the message.
            assertEquals(expected[i], expected[i + 1], info.optString(expected[i], null));
        }
    }
}
