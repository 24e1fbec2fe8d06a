/*
 * Dialog for choosing a daily time range with two SeekBars whose progress counts minutes; the
 * first bar is the start and the second the end. Drags and the plus/minus buttons keep start at
 * least 1 and strictly below end, and refresh the labels with DateUtils.formatMinutes. Confirm
 * writes the range text to the SetItemView and stores both ends in preferences as milliseconds,
 * the unit setUiBeforShow reads back.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.common.util.DateUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.base.TitleDialog;

public class DayQujianSelectDialog extends TitleDialog implements SeekBar.OnSeekBarChangeListener {
    private final SetItemView itemView;
    @BindView(2131296761)
    SeekBar seek_bar1;
    @BindView(2131296762)
    SeekBar seek_bar2;
    @BindView(2131296358)
    TextView tv_cur1;
    @BindView(2131296359)
    TextView tv_cur2;

    public DayQujianSelectDialog(SetActivity activity, SetItemView itemView) {
        super(activity, "默认主题区间选择");
        this.itemView = itemView;
        widthScale(0.7f);
        heightScale(0.6f);
    }


    @Override
    protected int[] getContentLayouts() {
        return new int[]{2131493275, 2131493274, 2131493277, 2131493276};
    }

    @SuppressLint("SetTextI18n")
    @OnClick({2131297245, 2131297243})
    public void onClick1(View view) {
        // Steps start by one minute, then clamps it into [1, end - 1]. With end at 600 and start
        // at 599, increase gives 600, which is clamped back to 599.
        int cur = seek_bar1.getProgress();
        boolean changed = false;
        switch (view.getId()) {
            case 2131297243:
                cur += 1;
                changed = true;
                break;
            case 2131297245:
                cur -= 1;
                changed = true;
                break;
        }
        if (changed) {
            // Only an exact zero is caught, because zero is the only value a single decrement from
            // the minimum of 1 can reach.
            if (cur == 0) {
                seek_bar1.setProgress(1);
            } else if (cur >= seek_bar2.getProgress()) {
                seek_bar1.setProgress(seek_bar2.getProgress() - 1);
            } else {
                seek_bar1.setProgress(cur);
            }
            tv_cur1.setText(DateUtils.formatMinutes(seek_bar1.getProgress()));
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({2131297246, 2131297244})
    public void onClick2(View view) {
        // Steps end by one minute. Only the lower bound, end greater than start, is enforced here;
        // the upper bound is the SeekBar's own max.
        int cur = seek_bar2.getProgress();
        boolean changed = false;
        switch (view.getId()) {
            case 2131297244:
                cur += 1;
                changed = true;
                break;
            case 2131297246:
                cur -= 1;
                changed = true;
                break;
        }
        if (changed) {
            if (cur <= seek_bar1.getProgress()) {
                seek_bar2.setProgress(seek_bar1.getProgress() + 1);
            } else {
                seek_bar2.setProgress(cur);
            }
            tv_cur2.setText(DateUtils.formatMinutes(seek_bar2.getProgress()));
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({2131296324})
    public void onClick3(View view) {
        String start = DateUtils.formatMinutes(seek_bar1.getProgress());
        String end = DateUtils.formatMinutes(seek_bar2.getProgress());
        itemView.setValue(start + " - " + end);
        // Multiplying minutes by 60000 gives milliseconds; for example, 480 becomes 28800000.
        PrefUtils.putInt("SDATA_FIXED_TIME_START", seek_bar1.getProgress() * 60000);
        PrefUtils.putInt("SDATA_FIXED_TIME_END", seek_bar2.getProgress() * 60000);
        dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags are clamped. The setProgress calls below report fromUser as false, so
        // they re-enter this method without clamping again.
        if (b) {
            if (seekBar.equals(seek_bar1)) {
                if (i == 0) {
                    seek_bar1.setProgress(1);
                } else if (i >= seek_bar2.getProgress()) {
                    seek_bar1.setProgress(seek_bar2.getProgress() - 1);
                }
                tv_cur1.setText(DateUtils.formatMinutes(seek_bar1.getProgress()));
            } else if (seekBar.equals(seek_bar2)) {
                if (i <= seek_bar1.getProgress()) {
                    seek_bar2.setProgress(seek_bar1.getProgress() + 1);
                }
                tv_cur2.setText(DateUtils.formatMinutes(seek_bar2.getProgress()));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUiBeforShow() {
        // The listeners are attached before setProgress, but those programmatic changes are
        // skipped by the fromUser check, so the stored values are shown as read.
        seek_bar1.setOnSeekBarChangeListener(this);
        seek_bar2.setOnSeekBarChangeListener(this);
        // The defaults of 28800000 and 64800000 ms divide to 480 and 1080 minutes.
        int start = PrefUtils.getInt("SDATA_FIXED_TIME_START", 28800000) / 60000;
        int end = PrefUtils.getInt("SDATA_FIXED_TIME_END", 64800000) / 60000;
        seek_bar1.setProgress(start);
        seek_bar2.setProgress(end);
        tv_cur1.setText(DateUtils.formatMinutes(start));
        tv_cur2.setText(DateUtils.formatMinutes(end));
    }
}
