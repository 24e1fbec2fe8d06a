/*
 * Converts between dates, text and day counts. It parses and formats with SimpleDateFormat under
 * the China locale and names weekdays in Chinese. It renders minute counts as [dd:]hh:mm and maps
 * dates to and from whole days since the epoch.
 */
package com.torlarex.carlauncher.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final Date parseDateTime(String datetime) {
        //创建一个字符位置，后面代码中要用到
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition form returns null instead of throwing when parsing fails, and accepts
        // extra text after a full match.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return simpleDateFormat.parse(datetime, pos);
    }

    public static String getChineseWeekday(Date date) {
        String[] weekDay = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // 指示一个星期中的某天。
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the minus one indexes the array with Sunday
        // first.
        if (w < 0) {
            w = 0;
        }
        return weekDay[w];
    }

    public static final Date parseDate(String datetime, String pattern) {
        //创建一个字符位置，后面代码中要用到
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.parse(datetime, pos);
    }

    public static Date daysToDate(int days) {
        // Counts whole days in milliseconds from the epoch and adds one hour: days = 1 gives
        // 90,000,000 ms.
        return new Date((long) days * 24 * 60 * 60 * 1000 + 60 * 60 * 1000);
    }

    public static final String formatDate(Date date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    public static String formatMinutes(int minutes) {
        // sec holds milliseconds, and the parts are derived from it. 1500 minutes is 90,000,000
        // ms, giving day 1, hour 1, minute 0 and "01:01:00", while 90 minutes gives "01:30".
        long sec = (long) minutes * 60 * 1000;
        long day = sec / (24 * 60 * 60 * 1000);

        String day_s = day + "";
        String hour_s = (sec % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000) + "";
        String min_s = (sec % (60 * 60 * 1000)) / (60 * 1000) + "";

        if (day_s.equals("0")) {
            day_s = "00";
        }
        if (day_s.length() == 1) {
            day_s = "0" + day_s;
        }
        if (hour_s.equals("0")) {
            hour_s = "00";
        }
        if (hour_s.length() == 1) {
            hour_s = "0" + hour_s;
        }
        if (min_s.equals("0")) {
            min_s = "00";
        }
        if (min_s.length() == 1) {
            min_s = "0" + min_s;
        }

        // The day field appears only when it is non-zero; 100 or more days print unpadded.
        if (day_s.equals("00")) {
            return hour_s + ":" + min_s;
        } else {
            return day_s + ":" + hour_s + ":" + min_s;
        }

    }

    public static int toEpochDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Date date2 = calendar.getTime();
        Calendar calendar2 = Calendar.getInstance();
        TimeZone zone = calendar2.getTimeZone();
        // Shifts the instant by the default zone's offset taken at the current moment, then
        // divides by 86,400,000 to get whole days.
        long temp = date2.getTime() + zone.getOffset(System.currentTimeMillis());
        return (int) (temp / (1000 * 60 * 60 * 24));
    }

}
