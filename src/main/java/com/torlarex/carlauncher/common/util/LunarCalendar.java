package com.torlarex.carlauncher.common.util;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The Chinese lunar date of a day from 1900-01-31 (lunar 1900, first month, first day) to the end
 * of 2100. toString gives the sexagenary year and the month and day, joined by "-", for example
 * 2024-09-07 gives 甲辰年-八月初五 and a day in a leap month reads 闰六月…
 */
public class LunarCalendar {

    /**
     * One entry per lunar year from 1900: bits 0-3 the leap month (0 for none), bit 4 set when the
     * leap month has 30 days, bit 4+m set when month m (1-12) has 30 days rather than 29.
     */
    private static final int[] YEAR_INFO = {
            0x17a48,0x0ea40,0x1d4a0,0x16545,0x0c960,0x15360,0x154d4,0x0ad40,0x16b20,0x17542,
            0x0ea40,0x1b4a6,0x164a0,0x14960,0x14975,0x055a0,0x0ad60,0x0b633,0x1b520,0x1d257,
            0x1d240,0x1a4a0,0x1a1b6,0x14ac0,0x056c0,0x15ab4,0x0da80,0x1d520,0x1e942,0x1d240,
            0x0d4c6,0x0a560,0x14ae0,0x12ad5,0x16b40,0x0da80,0x0ec33,0x0e920,0x16277,0x15260,
            0x0a560,0x0a376,0x155a0,0x0ad40,0x1b4b4,0x17480,0x16920,0x1a962,0x152a0,0x155a7,
            0x0a6c0,0x155a0,0x15955,0x1b640,0x1b480,0x1d433,0x1a940,0x0b2a8,0x152e0,0x0aac0,
            0x0aea6,0x15aa0,0x0da40,0x0eaa4,0x1d4a0,0x0c940,0x0c9e3,0x15360,0x15b47,0x0ad40,
            0x16d20,0x17645,0x16a40,0x164a0,0x16564,0x14960,0x15568,0x055a0,0x0ada0,0x0b536,
            0x1b520,0x1b240,0x1d2a4,0x1a4a0,0x1c9aa,0x14ac0,0x056c0,0x056b7,0x0daa0,0x1d520,
            0x1ea45,0x1d240,0x1a4c0,0x0a5c3,0x14ae0,0x15ac8,0x06b40,0x0daa0,0x0ed25,0x0e920,
            0x0d260,0x15364,0x0a560,0x14b60,0x155c2,0x0ad40,0x1baa7,0x17480,0x16920,0x1aa65,
            0x152a0,0x0a5a0,0x0a7a4,0x156a0,0x17549,0x0ba40,0x1b4a0,0x1d156,0x1c940,0x192a0,
            0x153c4,0x0aac0,0x156a0,0x15b42,0x0da40,0x0eca6,0x1e4a0,0x0c940,0x0cae5,0x09560,
            0x0ab60,0x0adc3,0x16d20,0x1ea4b,0x16a40,0x164a0,0x1a176,0x14960,0x09560,0x05765,
            0x0b5a0,0x16d40,0x1b542,0x1b240,0x1d4a7,0x1a4a0,0x14aa0,0x149b5,0x096c0,0x0b6a0,
            0x0da53,0x1d920,0x1f248,0x1d240,0x1a4c0,0x0a2d6,0x14ae0,0x09ac0,0x06cb4,0x0eaa0,
            0x0e920,0x0e963,0x0d260,0x15567,0x0a560,0x14b60,0x15745,0x0ad40,0x16ca0,0x17544,
            0x16920,0x1b2a8,0x152a0,0x0a5a0,0x0ada6,0x156a0,0x0b540,0x0baa4,0x1b4a0,0x1a940,
            0x1c9a3,0x192c0,0x199c7,0x0aac0,0x156a0,0x15a55,0x0da40,0x1d4a0,0x0e544,0x0d160,
            0x0d2e8,0x09560,0x0ab60,0x0aad6,0x16d40,0x0ea40,0x172a4,0x168a0,0x15160,0x149e2,
            0x09560
    };

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int year;
    private int month;
    private int day;
    private boolean leap;

    /** Reads the calendar's own year, month and day; its time of day does not matter. */
    public LunarCalendar(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Calendar base = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, Calendar.JANUARY, 31);
        int offset = (int) ((utc.getTimeInMillis() - base.getTimeInMillis()) / 86400000L);
        if (offset < 0) {
            throw new IllegalArgumentException("before 1900-01-31");
        }
        int y = 1900;
        while (offset >= yearDays(y)) {
            offset -= yearDays(y);
            y++;
            if (y - 1900 >= YEAR_INFO.length) {
                throw new IllegalArgumentException("after 2100");
            }
        }
        int leapMonth = YEAR_INFO[y - 1900] & 0xf;
        int m = 1;
        boolean isLeap = false;
        while (true) {
            int len = isLeap ? leapDays(y) : monthDays(y, m);
            if (offset < len) {
                break;
            }
            offset -= len;
            if (!isLeap && m == leapMonth) {
                isLeap = true;
            } else {
                isLeap = false;
                m++;
            }
        }
        year = y;
        month = m;
        day = offset + 1;
        leap = isLeap;
    }

    private static int monthDays(int y, int m) {
        return (YEAR_INFO[y - 1900] & (1 << (4 + m))) != 0 ? 30 : 29;
    }

    private static int leapDays(int y) {
        int info = YEAR_INFO[y - 1900];
        if ((info & 0xf) == 0) {
            return 0;
        }
        return (info & 0x10) != 0 ? 30 : 29;
    }

    private static int yearDays(int y) {
        int sum = leapDays(y);
        for (int m = 1; m <= 12; m++) {
            sum += monthDays(y, m);
        }
        return sum;
    }


    @Override
    public String toString() {
        int cycle = ((year - 4) % 60 + 60) % 60;
        String ganzhi = "" + STEMS.charAt(cycle % 10) + BRANCHES.charAt(cycle % 12);
        String dayText;
        if (day == 10) {
            dayText = "初十";
        } else if (day == 20) {
            dayText = "二十";
        } else if (day == 30) {
            dayText = "三十";
        } else {
            dayText = new String[]{"初", "十", "廿"}[day / 10] + DIGITS[day % 10 - 1];
        }
        return ganzhi + "年-" + (leap ? "闰" : "") + MONTHS[month - 1] + "月" + dayText;
    }
}
