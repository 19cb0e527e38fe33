/*
 * Checks the state UserApp leaves once Robolectric has created it as the application. UserApp must
 * be the running application, and both the launch counter and the per-version launch count must
 * read 1. The private isInitedAF flag of AppsFlyerCommon must also be set.
 */
package com.valdarix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weltaria.common.UserAppHelper;
import com.weltaria.common.utils.AppLuncherDayUtil;
import com.weltaria.third.manager.AppsFlyerCommon;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class UserAppTest extends SdkTestCase {

    @Test
    public void startKeepsAppCountsLaunchAndStartsAppsFlyer() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), UserApp.curApp());
        assertEquals(1, AppLuncherDayUtil.getInstance().getUserLauncherCount());
        assertEquals(1, UserAppHelper.getSharePrefParamIntValue(
                "DBT-UpdateUserLauncherCount_" + UserApp.getVersionName(UserApp.curApp()), 0));
        // Read by reflection because the flag is private and has no getter here.
        Field inited = AppsFlyerCommon.class.getDeclaredField("isInitedAF");
        inited.setAccessible(true);
        assertTrue((Boolean) inited.get(AppsFlyerCommon.getInstance()));
    }
}
