/*
 * Checks the JSON from UserInfo.toString: a GOOGLE user must give type 8, plat "A" and the device
 * id from UserApp.getDeviceId(false).
 */
package com.valdarix.common.login;

import static org.junit.Assert.assertEquals;

import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;

import org.json.JSONObject;
import org.junit.Test;

public class UserInfoTest extends SdkTestCase {

    @Test
    public void toStringSendsTypeOrdinalPlatformAndDeviceId() throws Exception {
        UserInfo user = new UserInfo();
        user.type = UserInfo.UserType.GOOGLE;
        JSONObject json = new JSONObject(user.toString(UserApp.curApp()));
        assertEquals(8, json.get("type"));
        assertEquals("A", json.get("plat"));
        assertEquals(UserApp.getDeviceId(false), json.get("deviceId"));
    }
}
