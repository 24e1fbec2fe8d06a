package com.torlarex.carlauncher.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class LunarCalendarTest {

    private static String lunar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 23, 59);
        return new LunarCalendar(c).toString();
    }

    @Test
    public void knownDatesAcrossNewYearAndALeapMonth() {
        assertEquals("甲辰年-八月初五", lunar(2024, 9, 7));
        assertEquals("癸卯年-腊月三十", lunar(2024, 2, 9));
        assertEquals("甲辰年-正月初一", lunar(2024, 2, 10));
        // 2025 repeats the sixth month; the repeat starts on 25 July
        assertEquals("乙巳年-六月三十", lunar(2025, 7, 24));
        assertEquals("乙巳年-闰六月初八", lunar(2025, 8, 1));
        assertEquals("庚子年-正月初一", lunar(1900, 1, 31));
    }
}
