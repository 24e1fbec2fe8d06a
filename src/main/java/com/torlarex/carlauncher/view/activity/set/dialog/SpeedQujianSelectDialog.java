/*
 * Shows a dialog with two seek bars that choose two speed thresholds in KM/H. The plus and minus
 * buttons and user drags pass through the same clamping, so the first bar stays at least 1 and
 * below the second, and the second stays above the first. Each change also refreshes the matching
 * label. setUiBeforShow loads the stored pair and registers this class as the seek bar listener.
 * Confirm writes both values to PrefUtils, shows the full range on the owning SetItemView, drops
 * the HUD connection when the saved mode is 4, and closes the dialog.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;
import com.torlarex.carlauncher.ex.base.hud.HudModeOption;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.base.TitleDialog;

public class SpeedQujianSelectDialog extends TitleDialog implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.seek_bar1)
    SeekBar seek_bar1;
    @BindView(R.id.seek_bar2)
    SeekBar seek_bar2;
    @BindView(R.id.tv_cur1)
    TextView tv_cur1;
    @BindView(R.id.tv_cur2)
    TextView tv_cur2;

    /**
     * Settings row that receives the range summary text when the user confirms.
     */
    private SetItemView setItemView;

    public SpeedQujianSelectDialog(SetActivity setActivity, SetItemView setItemView) {
        super(setActivity, "速度区间选择");
        this.setItemView = setItemView;
        widthScale(0.7f);
        heightScale(0.6f);
    }

    @Override
    protected int[] getContentLayouts() {
        // layout resource ids
        return new int[]{2131493338, 2131493337, 2131493340, 2131493339};
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_decrease1, R.id.btn_increase1})
    public void onClick1(View v) {
        // changed stays false for any other view id, so no clamping or label update happens.
        boolean changed = false;
        int result = seek_bar1.getProgress();
        switch (v.getId()) {
            case R.id.btn_increase1:
                changed = true;
                result = seek_bar1.getProgress() + 1;
                break;
            case R.id.btn_decrease1:
                changed = true;
                result = seek_bar1.getProgress() - 1;
                break;
        }

        if (changed) {
            // A step down to 0 is lifted back to 1. A step that reaches the second bar is pulled
            // back one below it; for example, with bar2 at 70 and bar1 at 69, a plus gives 70 and
            // is set to 69.
            if (result == 0) {
                seek_bar1.setProgress(1);
            } else if (result >= seek_bar2.getProgress()) {
                seek_bar1.setProgress(seek_bar2.getProgress() - 1);
            } else {
                seek_bar1.setProgress(result);
            }
            tv_cur1.setText(seek_bar1.getProgress() + "KM/H");
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_decrease2, R.id.btn_increase2})
    public void onClick2(View v) {
        boolean changed = false;
        int result = seek_bar2.getProgress();
        switch (v.getId()) {
            case R.id.btn_increase2:
                changed = true;
                result = seek_bar2.getProgress() + 1;
                break;
            case R.id.btn_decrease2:
                changed = true;
                result = seek_bar2.getProgress() - 1;
                break;
        }

        if (changed) {
            // A step that would reach or pass the first bar is pushed to one above it; for
            // example, with bar1 at 30 and bar2 at 31, a minus gives 30 and is reset to 31.
            if (result <= seek_bar1.getProgress()) {
                seek_bar2.setProgress(seek_bar1.getProgress() + 1);
            } else {
                seek_bar2.setProgress(result);
            }
            tv_cur2.setText(seek_bar2.getProgress() + "KM/H");
        }
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.btn_confirm})
    public void onClick3(View v) {
        // The two thresholds sit between fixed ends of 0 and 255, so 30 and 70 give "0KM/H -
        // 30KM/H - 70KM/H - 255KM/H".
        setItemView.setValue("0KM/H - " + seek_bar1.getProgress() + "KM/H - " + seek_bar2.getProgress() + "KM/H - 255KM/H");
        PrefUtils.putInt("SDATA_HUD_CLB_BLE2_SPEED1_QUJIAN", seek_bar1.getProgress());
        PrefUtils.putInt("SDATA_HUD_CLB_BLE2_SPEED2_QUJIAN", seek_bar2.getProgress());
        // The new values are saved first, then the HUD protocol connection is dropped only while
        // the saved HUD mode is 4.
        if (HudModeOption.getSavedMode() == 4) {
            HudProtocolManager.getInstance().disconnect();
        }
        dismiss();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are clamped. The setProgress calls below report fromUser as false, so
        // they re-enter this method without clamping again.
        if (fromUser) {
            if (seekBar.equals(seek_bar1)) {
                // These are the same limits as the buttons use; a drag that is already in range
                // keeps its position, and only the label is refreshed.
                if (progress == 0) {
                    seek_bar1.setProgress(1);
                } else if (progress >= seek_bar2.getProgress()) {
                    seek_bar1.setProgress(seek_bar2.getProgress() - 1);
                }
                tv_cur1.setText(seek_bar1.getProgress() + "KM/H");
            } else if (seekBar.equals(seek_bar2)) {
                if (progress <= seek_bar1.getProgress()) {
                    seek_bar2.setProgress(seek_bar1.getProgress() + 1);
                }
                tv_cur2.setText(seek_bar2.getProgress() + "KM/H");
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void setUiBeforShow() {
        // Listeners are registered before the stored values are applied, but those setProgress
        // calls report fromUser as false, so the loaded values are not clamped.
        seek_bar1.setOnSeekBarChangeListener(this);
        seek_bar2.setOnSeekBarChangeListener(this);
        // Falls back to 30 and 70 when no values have been stored yet.
        int s1 = PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED1_QUJIAN", 30);
        int s2 = PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED2_QUJIAN", 70);
        seek_bar1.setProgress(s1);
        seek_bar2.setProgress(s2);
        tv_cur1.setText(s1 + "KM/H");
        tv_cur2.setText(s2 + "KM/H");
    }
}
