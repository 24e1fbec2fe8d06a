/*
 * Shows a compact clock item: the time as HH:mm, a date line, a redrawn clock face and a day or
 * night background picture, each only if the current theme layout contains that view. applySkin
 * inflates the layout chosen by ThemeSettings and rebinds the fields. onEvent refreshes the views
 * at most once per wall-clock minute, whether it is called by TimeTickEvent, by attaching to the
 * window or by a layout change. lastMinute and backgroundState are the state these paths share.
 */
package com.torlarex.carlauncher.view.activity.launcher.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.appmenu.CarDialogs;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.ex.skin2.ThemeSettings;
import com.torlarex.carlauncher.ex.manager.time.event.TimeTickEvent;
import com.torlarex.carlauncher.view.activity.CalendarActivity;
import com.torlarex.carlauncher.view.activity.launcher.BaseItemView;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LTimeMiniView extends BaseItemView {

    @BindView(R.id.tv_shijian)
    TextView tv_shijian;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.clock_base)
    View clockView;
    @BindView(R.id.iv_beijing)
    ImageView iv_beijing;
    private int layoutId;
    /**
     * Whole minutes since the epoch at the last refresh; 0 forces the next onEvent to redraw.
     */
    private long lastMinute = 0;
    /**
     * 0 means no background chosen yet, 1 the day picture and 2 the night picture, so the drawable
     * is set only when the period changes.
     */
    private byte backgroundState = 0;

    public LTimeMiniView(Context context) {
        super(context);
    }

    @Override
    public void applySkin() {
        int layoutId2 = ThemeSettings.getTimeMiniLayout();
        if (layoutId != layoutId2) {
            layoutId = layoutId2;
            removeAllViews();
            View view = View.inflate(getContext(), layoutId, null);
            addView(view, -1, -1);
            // Any of these views may be absent from the new layout, so references into the
            // discarded layout are dropped first.
            tv_shijian = null;
            tv_date = null;
            clockView = null;
            iv_beijing = null;
            ButterKnife.bind(this, view);
            // Resetting both states makes onEvent(null) redraw the text and pick the background
            // afresh for the new views; the event argument is never read, so null is accepted.
            lastMinute = 0;
            backgroundState = 0;
            onEvent(null);
            // onEvent has normally set backgroundState for this minute already, so this check
            // changes the image only if the two still disagree.
            if (iv_beijing != null) {
                Calendar calendar = Calendar.getInstance();
                // local minute of the day
                int minute = (int) ((lastMinute + calendar.getTimeZone().getOffset(System.currentTimeMillis()) / 60000) % 1440);
                // Night is before 06:00 or after 18:00, and day is 06:00 to 18:00 inclusive.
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

    @OnClick(R.id.rl_base)
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.rl_base:
                CarDialogs.runThrottled(() -> ActivityUtils.startActivity(getActivity(), CalendarActivity.class));
                break;
        }
    }

    @Override
    protected int getContent() {
        // Recording the id lets applySkin skip re-inflating while the theme setting is unchanged.
        layoutId = ThemeSettings.getTimeMiniLayout();
        return layoutId;
    }

    @OnLongClick(R.id.rl_base)
    public boolean longClickEvent(View view) {
        // Re-issues the long press on this item view itself, and returning true tells rl_base the
        // press is consumed.
        performLongClick();
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes right away on attach instead of waiting for the next TimeTickEvent.
        onEvent(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeTickEvent event) {
        // Integer division gives whole minutes since the epoch, so repeated ticks within one
        // minute do nothing.
        long currentMinute = System.currentTimeMillis() / 60 / 1000;
        if (currentMinute != lastMinute) {
            lastMinute = currentMinute;
            Date date = new Date();
            if (tv_shijian != null) {
                tv_shijian.setText(DateUtils.formatDate(date, "HH:mm"));
            }
            if (clockView != null) {
                clockView.postInvalidate();
            }
            if (tv_date != null) {
                tv_date.setText(DateUtils.formatDate(date, "yyyy年MMMd日"));
            }
            if (iv_beijing != null) {
                Calendar calendar = Calendar.getInstance();
                // local minute of the day
                int minute = (int) ((lastMinute + calendar.getTimeZone().getOffset(System.currentTimeMillis()) / 60000) % 1440);
                // Example at UTC+8: lastMinute % 1440 = 600 plus 28800000 / 60000 = 480 gives
                // 1080, which is 18:00 and still takes the day branch; a value of 1081 switches to
                // night.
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
}
