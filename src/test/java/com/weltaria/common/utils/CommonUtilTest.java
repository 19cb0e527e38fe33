/*
 * Checks IMEI validation and that getIntervalDay counts calendar-day boundaries rather than
 * elapsed 24-hour spans. An IMEI passes only with 15 digits and a correct Luhn check digit; a
 * wrong check digit, 14 or 16 digits, a letter or null all fail.
 */
package com.weltaria.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdarix.common.SdkTestCase;

import org.junit.Test;

import java.util.Calendar;

public class CommonUtilTest extends SdkTestCase {

    @Test
    public void imeiNeeds15DigitsWithLuhnCheckDigit() {
        assertTrue(CommonUtil.checkIMEI("490154203237518"));
        assertFalse(CommonUtil.checkIMEI("490154203237517"));
        assertFalse(CommonUtil.checkIMEI("49015420323751"));
        assertFalse(CommonUtil.checkIMEI("4901542032375180"));
        assertFalse(CommonUtil.checkIMEI("49015420323751a"));
        assertFalse(CommonUtil.checkIMEI(null));
    }

    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.JUNE, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    @Test
    public void intervalCountsCalendarDays() {
        // Two minutes apart across midnight gives 1, while nearly 24 hours within one day gives 0.
        assertEquals(1, CommonUtil.getIntervalDay(at(10, 23, 59), at(11, 0, 1)));
        assertEquals(0, CommonUtil.getIntervalDay(at(11, 0, 1), at(11, 23, 59)));
    }
}
