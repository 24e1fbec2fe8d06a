package com.torlarex.carlauncher.view.activity;

import android.widget.CalendarView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.LunarCalendar;
import com.torlarex.carlauncher.view.base.BaseActivity;

import java.util.Calendar;

/**
 * Month calendar opened from the time card. Shows the picked day (today at first) with its weekday
 * and its lunar date.
 */
public class CalendarActivity extends BaseActivity {
    private TextView tv_date;
    private TextView tv_lunar;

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
        tv_date.setText(DateUtils.formatDate(day.getTime(), "yyyy-MM-dd") + " " + DateUtils.getChineseWeekday(day.getTime()));
        // LunarCalendar joins year and day with "-", e.g. 甲辰年-八月初五.
        tv_lunar.setText(new LunarCalendar(day).toString().replace("-", " "));
    }
}
