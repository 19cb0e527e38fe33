package com.valdarix.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import dbtserver.DbtServer;

/**
 * Base of the tests: the application is UserApp (robolectric.properties). Robolectric keeps the
 * SDK's singletons for the whole run, so they are dropped after each test, and the next test starts
 * as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    private static final String[] SINGLETONS = {"com.jh.manager.DAUAdsManagerAdmob",
            "com.weltaria.third.manager.AppsFlyerCommon", "com.weltaria.common.utils.AppLuncherDayUtil",
            "com.jh.adapters.UnitySingleton", "com.jh.adapters.VungleApp", "com.jh.adapters.TapjoyManager",
            "com.jh.adapters.AppOpenAdManager", "com.jh.sdk.DAUAdzManager"};
    protected DbtServer server;

    @After
    public void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            staticField(name, "instance").set(null, null);
        }
        ((Map<?, ?>) staticField("com.weltaria.common.managers.DBTClient", "managers").get(null)).clear();
        Object global = staticField("com.weltaria.common.utils.GlobalInfoUtils", "instance").get(null);
        Field params = global.getClass().getDeclaredField("params");
        params.setAccessible(true);
        ((Map<?, ?>) params.get(global)).clear();
        if (server != null) {
            server.stop();
        }
    }

    private static Field staticField(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Sets a meta-data value of the application's manifest. */
    protected static void setMetaData(String key, Object value) {
        UserApp app = UserApp.curApp();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString(key, String.valueOf(value));
    }

    /** Starts the server stand-in on a free port and points DBT_SERVER_URL at it. */
    protected DbtServer startServer(String configJson) {
        server = DbtServer.start(0, configJson);
        setMetaData("DBT_SERVER_URL", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    /** The requests that hold every part, once at least count of them arrived (10 s at most). */
    protected List<String> awaitRequests(int count, String... parts) throws InterruptedException {
        List<String> found = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            found.clear();
            for (String request : server.getRequests()) {
                boolean all = true;
                for (String part : parts) {
                    all &= request.contains(part);
                }
                if (all) {
                    found.add(request);
                }
            }
            if (found.size() >= count) {
                return found;
            }
            Thread.sleep(100);
        }
        assertTrue("expected " + count + " requests with " + String.join(" ", parts) + " in " + server.getRequests(), false);
        return found;
    }

    protected static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A resumed game Activity whose content is a RelativeLayout root. */
    protected static Activity gameActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new RelativeLayout(activity));
        return activity;
    }
}
