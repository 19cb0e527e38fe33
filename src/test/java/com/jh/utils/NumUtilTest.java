/*
 * Checks NumUtil.canBaseConfigReqMaxNum against counters keyed by adzType, adzId and a slot index,
 * such as "1_7_all_2". With no timesLimit, or with every limit at 0, nothing blocks. With a
 * non-zero third limit, the check fails once that slot's counter reaches it, here 2.
 */
package com.jh.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jh.config.DAUAdzBaseConfig;
import com.valdarix.common.SdkTestCase;

import org.junit.Test;

public class NumUtilTest extends SdkTestCase {

    @Test
    public void timesLimitBlocksOnceALimitedCountIsReached() {
        NumUtil num = NumUtil.getInstance();
        DAUAdzBaseConfig config = new DAUAdzBaseConfig();
        config.adzType = 1;
        config.adzId = "7";
        for (int i = 0; i < 3; i++) {
            // Three counts on slot 0, which every limit below leaves at 0, meaning no cap.
            num.setNumCount("1_7_all_0");
        }
        num.setNumCount("1_7_all_2");
        assertTrue(num.canBaseConfigReqMaxNum(config));
        config.timesLimit = "0,0,0,0";
        assertTrue(num.canBaseConfigReqMaxNum(config));
        // Three requests but no request limit; one show of two allowed.
        config.timesLimit = "0,0,2,0";
        assertTrue(num.canBaseConfigReqMaxNum(config));
        num.setNumCount("1_7_all_2");
        assertFalse(num.canBaseConfigReqMaxNum(config));
    }
}
