package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.LunarCalendar;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.view.activity.CalendarActivity;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The clock card: time, weekday, date, lunar date and a day or night background, refreshed on the
 * once-a-second tick. Every view but rl_base is optional (LTimeView_ViewBinding).
 */
public class LTimeView extends BaseItemView {
    ImageView iv_beijing;
    TextView tv_title;
    TextView tv_shijian;
    TextView tv_week;
    TextView tv_day;
    TextView tv_lunar;
    View clockView;

    /**
     * Whole minutes since the epoch of the last redraw; 0 redraws at the next tick.
     */
    private long lastMinute = 0;
    /**
     * 0 no background yet, 1 the day image, 2 the night image.
     */
    private byte backgroundState = 0;

    public LTimeView(Context context) {
        super(context);
    }

    @Override
    protected int getContent() {
        return R.layout.launcher_l_time;
    }

    public void clickEvent(View view) {
        if (view.getId() == R.id.rl_base) {
            CarDialogs.runThrottled(() -> ActivityUtils.startActivity(getActivity(), CalendarActivity.class));
        }
    }

    public boolean longClickEvent(View view) {
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lastMinute = 0;
        onEvent((AdCodeRequestEvent) null);
    }

    /**
     * Ticks within the same minute change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdCodeRequestEvent event) {
        long currentMinute = System.currentTimeMillis() / 60 / 1000;
        if (currentMinute == lastMinute) {
            return;
        }
        lastMinute = currentMinute;
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        if (tv_shijian != null) {
            tv_shijian.setText(DateUtils.formatDate(date, "HH:mm"));
        }
        if (tv_week != null) {
            tv_week.setText(DateUtils.getChineseWeekday(date));
        }
        if (tv_day != null) {
            tv_day.setText(DateUtils.formatDate(date, "yyyy年MMMd日"));
        }
        if (tv_lunar != null) {
            tv_lunar.setText(new LunarCalendar(calendar).toString().split("-")[1]);
        }
        if (clockView != null) {
            clockView.postInvalidate();
        }
        if (iv_beijing != null) {
            // Night is before 06:00 or after 18:00 local time.
            int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            if (backgroundState != 2 && (minute < 360 || minute > 1080)) {
                backgroundState = 2;
                iv_beijing.setImageResource(R.drawable.aa_qj_yekk);
            } else if (backgroundState != 1 && minute >= 360 && minute <= 1080) {
                backgroundState = 1;
                iv_beijing.setImageResource(R.drawable.aa_qj_baitiankk);
            }
        }
    }
}
