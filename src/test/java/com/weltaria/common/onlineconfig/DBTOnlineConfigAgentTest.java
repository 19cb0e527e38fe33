/*
 * Checks that an online config key reads as empty before any fetch, and after updateOnlineConfig
 * holds the values served by the test server. It also waits for the server to see a config request
 * carrying the package name.
 */
package com.weltaria.common.onlineconfig;

import static org.junit.Assert.assertEquals;

import com.valdarix.common.SdkTestCase;
import com.valdarix.common.UserApp;

import org.junit.Test;

public class DBTOnlineConfigAgentTest extends SdkTestCase {

    @Test
    public void fetchedConfigGivesItsValues() throws Exception {
        startServer("{\"tt_register_type\":\"day2\",\"g_startAFDelayTime\":\"2.5\"}");
        assertEquals("", DBTOnlineConfigAgent.getConfigParams("tt_register_type"));
        DBTOnlineConfigAgent.updateOnlineConfig(UserApp.curApp());
        // The fetch completes asynchronously, so this polls up to 50 times at 100 ms each, about 5
        // s, until the key has a value.
        for (int i = 0; i < 50 && DBTOnlineConfigAgent.getConfigParams("tt_register_type").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("day2", DBTOnlineConfigAgent.getConfigParams("tt_register_type"));
        assertEquals("2.5", DBTOnlineConfigAgent.getConfigParams("g_startAFDelayTime"));
        awaitRequests(1, "/config?pkg=" + UserApp.curApp().getPackageName() + "&appVer=");
    }
}
