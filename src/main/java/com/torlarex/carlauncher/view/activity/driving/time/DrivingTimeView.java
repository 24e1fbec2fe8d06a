/*
 * Shows a full-screen clock for driving mode whose background image, text position and text color
 * come from saved preferences. initView makes a tap send the task to the back, applies the style,
 * draws the time at once and logs an analytics event. After that, time-tick events redraw the text
 * only when the minute changes, and settings-change events reapply the style.
 */
package com.torlarex.carlauncher.view.activity.driving.time;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.torlarex.carlauncher.R;
import android.graphics.BitmapFactory;
import com.torlarex.carlauncher.ex.manager.time.event.TimeTickEvent;
import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.view.activity.driving.DrivingBaseView;
import com.torlarex.carlauncher.view.activity.set.event.SetChangedEvent;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrivingTimeView extends DrivingBaseView {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    /**
     * Minutes since the epoch at the last redraw; starting at 0 makes the first tick draw.
     */
    private long lastMinute = 0;

    public DrivingTimeView(Context context) {
        super(context);
    }

    @SuppressLint("RtlHardcoded")
    private void applyStyle(){
        // The background is replaced only when the stored path is non-empty, names an existing
        // file and decodes to a bitmap; otherwise iv_bg keeps whatever image it already had.
        String drivingBg = PrefUtils.getString("SDATA_DRIVING_TIME_BG");
        if (StringUtils.isNotEmpty(drivingBg) && new File(drivingBg).exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(drivingBg);
            if (bitmap != null) {
                iv_bg.setImageBitmap(bitmap);
            }
        }
        // Without a stored value the CENTER id is used; any position other than the four corners
        // falls to the default branch and centers the text.
        GravityPosition position = GravityPosition.fromId(PrefUtils.getInt("SDATA_DRIVING_TIME_GRAVITY", GravityPosition.CENTER.getId()));
        switch (position){
            case LT:{
                tv_time.setGravity(Gravity.LEFT | Gravity.TOP);
                break;
            }
            case RT:{
                tv_time.setGravity(Gravity.RIGHT | Gravity.TOP);
                break;
            }
            case LB:{
                tv_time.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                break;
            }
            case RB:{
                tv_time.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                break;
            }
            default:{
                tv_time.setGravity(Gravity.CENTER);
                break;
            }
        }
        // Falls back to light grey #bbbbbb when no color is stored.
        tv_time.setTextColor(PrefUtils.getInt("SDATA_DRIVING_TIME_TEXT_COLOR", Color.parseColor("#bbbbbb")));
    }

    @Override
    protected int getContent() {
        return R.layout.view_driving_time;
    }

    @Override
    protected void initView() {
        root.setOnClickListener(v -> getActivity().moveTaskToBack(true));
        applyStyle();
        // Calls the tick handler directly so the clock shows a time before the first tick event
        // arrives.
        onEvent(new TimeTickEvent());
        MobclickAgent.onEvent(getContext(), "driving-view-type", "time");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeTickEvent event) {
        // only redraw when the minute has changed
        long nowMinute = System.currentTimeMillis() / 60000;
        // Integer division by 60000 gives whole minutes, e.g. 125000 ms is minute 2, so further
        // ticks within the same minute return without touching the view.
        if (nowMinute != lastMinute) {
            lastMinute = nowMinute;
            Date date = new Date();
            String format = PrefUtils.getString("SDATA_DRIVING_TIME_FROMAT");
            if (StringUtils.isEmpty(format)) {
                format = "HH:mm";
            }
            String dateStr = null;
            // A stored pattern that the formatter rejects is ignored here, and the check below
            // then falls back to HH:mm, just as it does for an empty result.
            try {
                dateStr = DateUtils.format(date, format);
            } catch (Exception ignored) {

            }
            if (StringUtils.isEmpty(dateStr)){
                dateStr = DateUtils.format(date, "HH:mm");
            }
            tv_time.setText(dateStr);
        }
    }

    /**
     * Any settings change reapplies the whole style, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SetChangedEvent event) {
        applyStyle();
    }
}
