package com.torlarex.carlauncher.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class SunTimeUtilsTest {

    // SkinManager's default place (Qingdao); the sun rises there near 04:45 and sets near 19:20
    // Beijing time on 21 June, and near 07:05 and 16:50 on 21 December.
    private static final double LON = 120.3210639954;
    private static final double LAT = 36.0577034969;

    private static Date beijing(int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        c.clear();
        c.set(2024, month - 1, day, hour, minute);
        return c.getTime();
    }

    @Test
    public void nightIsBeforeSunriseAndAfterSunset() {
        assertTrue(SunTimeUtils.isNight(LON, LAT, beijing(6, 21, 4, 30)));
        assertFalse(SunTimeUtils.isNight(LON, LAT, beijing(6, 21, 5, 0)));
        assertFalse(SunTimeUtils.isNight(LON, LAT, beijing(6, 21, 19, 0)));
        assertTrue(SunTimeUtils.isNight(LON, LAT, beijing(6, 21, 19, 40)));
        assertTrue(SunTimeUtils.isNight(LON, LAT, beijing(12, 21, 6, 50)));
        assertFalse(SunTimeUtils.isNight(LON, LAT, beijing(12, 21, 12, 0)));
        assertTrue(SunTimeUtils.isNight(LON, LAT, beijing(12, 21, 17, 10)));
    }
}
