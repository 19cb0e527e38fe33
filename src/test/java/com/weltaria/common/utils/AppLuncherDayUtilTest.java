/*
 * Checks the launch counter kept for each app version. The app's own start is the first launch of
 * the day, and one more recorded launch brings the count to 2, which is no longer first. A changed
 * version name resets the count to 0, and the next launch is first again.
 */
package com.weltaria.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;
import com.weltaria.common.UserAppHelper;

import org.junit.Test;

public class AppLuncherDayUtilTest extends SdkTestCase {

    @Test
    public void launchDaysCountPerVersionAndFirstLaunchOfDay() {
        UserApp app = UserApp.curApp();
        assertTrue(AppLuncherDayUtil.getInstance().isFirstLuncherEveryDay());
        AppLuncherDayUtil second = new AppLuncherDayUtil();
        second.addeUserLauncher(app);
        assertEquals(2, second.getUserLauncherCount());
        assertFalse(second.isFirstLuncherEveryDay());

        int now = (int) (System.currentTimeMillis() / 1000);
        UserAppHelper.setSharePrefParamIntValue("user_firstPlayTime", now - 2 * 86400);
        // A first play 2 × 86400 s ago gives 3, so the first-play day is counted along with the
        // day between and today.
        assertEquals(3, second.getLauncherDays(app));
        // Setting the shadowed package's versionName makes a new instance see a new version, so
        // its count starts over.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "9.9";
        AppLuncherDayUtil updated = new AppLuncherDayUtil();
        assertEquals(0, updated.getUserLauncherCount());
        updated.addeUserLauncher(app);
        assertEquals(1, updated.getUserLauncherCount());
        assertTrue(updated.isFirstLuncherEveryDay());
    }
}
