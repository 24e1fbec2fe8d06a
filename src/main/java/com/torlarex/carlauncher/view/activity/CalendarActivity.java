package com.torlarex.carlauncher.view.activity;

import android.widget.CalendarView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.LunarCalendar;
import com.torlarex.carlauncher.repertory.web.baidu.BaiduService;
import com.torlarex.carlauncher.repertory.web.baidu.res.HolidayRes;
import com.torlarex.carlauncher.view.base.BaseActivity;

import java.util.Calendar;
import java.util.Collections;

/**
 * Month calendar opened from the time card. Shows the picked day (today at first) with its weekday
 * and its lunar date, followed by the day's holiday when the holiday answer for its month names one.
 */
public class CalendarActivity extends BaseActivity {
    private TextView tv_date;
    private TextView tv_lunar;
    private Calendar picked;
    private HolidayRes holidays;
    // year * 12 + month of the answer asked for last; -1 before the first
    private int holidayMonth = -1;

    @Override
    public void initWindow() {
        setContentLayout(R.layout.activity_calendar);
    }

    @Override
    public void initViews() {
        setTitle("日历");
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_lunar = (TextView) findViewById(R.id.tv_lunar);
        CalendarView calendarView = (CalendarView) findViewById(R.id.calendar_view);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.set(year, month, dayOfMonth);
            showDay(day);
        });
        showDay(Calendar.getInstance());
    }

    private void showDay(Calendar day) {
        picked = day;
        tv_date.setText(DateUtils.formatDate(day.getTime(), "yyyy-MM-dd") + " " + DateUtils.getChineseWeekday(day.getTime()));
        int month = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH);
        if (month != holidayMonth) {
            holidayMonth = month;
            holidays = null;
            BaiduService.getHoliday(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, new BaiduService.CommonCallback<HolidayRes>() {
                @Override
                public void callback(HolidayRes res) {
                    runOnUiThread(() -> {
                        if (holidayMonth == month) {
                            holidays = res;
                            showDay(picked);
                        }
                    });
                }
            });
        }
        // LunarCalendar joins year and day with "-", e.g. 甲辰年-八月初五.
        tv_lunar.setText(new LunarCalendar(day).toString().replace("-", " ") + holidayName(day));
    }

    /** " name" of the holiday whose day or listed rest day (status 1) is day, else "". Dates read as 2024-10-1. */
    private String holidayName(Calendar day) {
        String date = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        if (holidays == null || holidays.getData() == null) {
            return "";
        }
        for (HolidayRes.Data data : holidays.getData()) {
            for (HolidayRes.Holiday holiday : data.getHoliday() == null ? Collections.<HolidayRes.Holiday>emptyList() : data.getHoliday()) {
                boolean rest = date.equals(String.valueOf(holiday.getFestival()).replace("-0", "-"));
                for (HolidayRes.HolidayItem item : holiday.getList() == null ? Collections.<HolidayRes.HolidayItem>emptyList() : holiday.getList()) {
                    rest |= date.equals(String.valueOf(item.getDate()).replace("-0", "-")) && "1".equals(item.getStatus());
                }
                if (rest) {
                    return " " + holiday.getName();
                }
            }
        }
        return "";
    }
}
