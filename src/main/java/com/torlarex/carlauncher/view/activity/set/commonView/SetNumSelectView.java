/*
 * Lets a settings page pick a whole number between min and max on a seek bar, with subclasses
 * supplying the current value and receiving the chosen one. A click prepares the bar from the
 * current value and opens the page; dragging snaps the bar to multiples of step and shows the
 * value with its unit; saving reports the value only when it differs from the current one.
 */
package com.torlarex.carlauncher.view.activity.set.commonView;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.activity.set.SetItemView2;

public abstract class SetNumSelectView extends SetItemView2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private SeekBar seekBar;
    private TextView tvMax;
    private TextView tvMin;
    private TextView tvCurrent;
    private String name;
    private String unit;
    /**
     * Seek bar progress is held as an offset from min, so progress 0 means min.
     */
    private Integer min;
    private Integer max;
    private Integer step;

    public SetNumSelectView(SetActivity activity, String name, String unit, Integer min, Integer max) {
        this(activity, name, unit, min, max, 1);
    }

    public SetNumSelectView(SetActivity activity, String name, String unit, Integer min, Integer max, Integer step) {
        super(activity);
        this.name = name;
        this.unit = unit;
        this.max = max;
        this.min = min;
        this.step = step;
    }

    @Override
    protected int getContent() {
        return R.layout.view_set_num_select;
    }

    @Override
    protected void initView() {
        tvMin = findViewById(R.id.tv_min);
        tvMax = findViewById(R.id.tv_max);
        tvCurrent = findViewById(R.id.tv_current);
        seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public boolean saveValue() {
        // Progress is turned back into the real value, e.g. progress 5 with min 10 gives 15.
        int value = seekBar.getProgress() + min;
        if (!StringUtils.objectEquals(value, getCurr())) {
            onValueSelected(value, value + unit);
        }
        return true;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSaveText() {
        return "保存";
    }

    @Override
    public boolean showSaveButton() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int curr = getCurr();
        int count = max - min;
        // The range is forced to at least 1: with min 10 and max 30, count is 20, and a current
        // value of 35 gives progress 25, clamped to 20. When max is not above min, the bar still
        // has one step and the max label shows min plus 1.
        count = count < 1 ? 1 : count;
        int progress = curr - min;
        progress = progress < 0 ? 0 : progress > count ? count : progress;
        tvMin.setText(min + unit);
        tvMax.setText((min + count) + unit);
        tvCurrent.setText(curr + unit);
        seekBar.setMax(count);
        seekBar.setProgress(progress);
        getActivity().openPage(this);
    }

    public abstract Integer getCurr();

    public abstract void onValueSelected(Integer value, String text);


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Off-step progress is rounded down to a multiple of step counted from min: with step
            // 5, progress 13 becomes 10. setProgress reports back with fromUser false, so it does
            // not recurse.
            if (progress % step == 0) {
                tvCurrent.setText((seekBar.getProgress() + min) + unit);
            } else {
                seekBar.setProgress(progress / step * step);
                tvCurrent.setText((seekBar.getProgress() + min) + unit);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
