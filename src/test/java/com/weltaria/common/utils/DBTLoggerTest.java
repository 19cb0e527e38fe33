/*
 * Checks how DBTLogger decides whether logging is on, re-running init before each read of
 * isShowLog. An apptool_log preference of "true" turns logging on. With that preference cleared, a
 * google channel follows the adb setting. Another channel turns logging on only while
 * ProductionApp.txt in the public Downloads folder holds this app's key; adb being on is not
 * enough there.
 */
package com.weltaria.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.os.Environment;
import android.provider.Settings;

import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;
import com.weltaria.common.Constant;

import org.junit.Test;

import java.io.File;
import java.io.FileWriter;

public class DBTLoggerTest extends SdkTestCase {

    private static boolean logsOn() {
        // Because init runs on every call, each result reflects the current preference, settings,
        // channel and file.
        DBTLogger.init(UserApp.curApp());
        return DBTLogger.isShowLog();
    }

    // Android reads adb_enabled (moved to Global) through Secure too; Robolectric keeps them apart.
    private static void adb(int state) {
        ContentResolver resolver = UserApp.curApp().getContentResolver();
        Settings.Global.putInt(resolver, Settings.Global.ADB_ENABLED, state);
        Settings.Secure.putInt(resolver, Settings.Global.ADB_ENABLED, state);
    }

    private static void write(File file, String line) throws Exception {
        try (FileWriter out = new FileWriter(file)) {
            out.write("other\n" + line + "\n");
        }
    }

    @Test
    public void logSwitchFromPreferenceGoogleAdbOrProductionFile() throws Exception {
        UserApp app = UserApp.curApp();
        // Nothing has been set yet, so logging starts off.
        assertFalse(logsOn());
        SharedPreferencesUtil.getInstance().setString(app, "apptool_log", "true");
        assertTrue(logsOn());
        // Clearing the preference lets the later cases test the other switches on their own.
        SharedPreferencesUtil.getInstance().setString(app, "apptool_log", "");

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File file = new File(dir, "ProductionApp.txt");
        try {
            // The key goes on the file's second line, after a non-matching one, so a match need
            // not be on the first line.
            write(file, CommonUtil.getAppKey(Constant.sAppType.name, app));
            // A google channel ignores the file.
            setMetaData("UMENG_CHANNEL", "google_play");
            adb(0);
            assertFalse(logsOn());
            adb(1);
            assertTrue(logsOn());

            setMetaData("UMENG_CHANNEL", "huawei");
            assertTrue(logsOn());
            write(file, "ANDROID_APP_other.package");
            // The file now lists only another package, so logging turns off even though adb is
            // still 1.
            assertFalse(logsOn());
        } finally {
            file.delete();
        }
    }
}
