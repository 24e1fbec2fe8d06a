/*
 * Lets the user pick an integer between min and max with a SeekBar whose progress is offset by
 * min, so progress p means the value p + min and the bar runs from 0 to max - min. The minus and
 * plus views move the value by step within the bounds. A drag lands on the nearest lower multiple
 * of step. OK sends the value to confirmListener only if it differs from the initial one, and
 * changeListener hears every progress change.
 */
package com.torlarex.carlauncher.view.activity.set.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.view.activity.set.SetActivity;
import com.torlarex.carlauncher.view.base.TitleDialog;

public class NumSelectDialog extends TitleDialog implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.seek_bar)
    SeekBar seek_bar;

    @BindView(R.id.tv_min)
    TextView tv_min;

    @BindView(R.id.tv_max)
    TextView tv_max;

    @BindView(R.id.tv_cur)
    TextView tv_cur;

    /**
     * Called on every progress change, whether it comes from the user or from code, with the value
     * including min.
     */
    public interface ValueChangeListener {
        void onValueChanged(int value);
    }

    /**
     * Return true to close the dialog; valueStr is the value followed by the unit.
     */
    public interface ValueConfirmListener {
        boolean onConfirm(int value, String valueStr);
    }

    private String unit;
    private int max;
    private int min;
    private int initial;
    /**
     * step must be positive, because onProgressChanged divides by it.
     */
    private int step;
    private ValueChangeListener changeListener;
    private ValueConfirmListener confirmListener;

    /**
     * No unit, a step of 1 and a confirm listener that always returns true, so OK just closes the
     * dialog; changeListener is assigned after the delegated constructor because that constructor
     * does not take it.
     */
    public NumSelectDialog(SetActivity activity, String title, int min, int max, int initialValue, ValueChangeListener changeListener) {
        this(activity, title, "", min, max, initialValue, 1, (value, valueStr) -> true);
        this.changeListener = changeListener;
    }

    public NumSelectDialog(SetActivity activity, String title, String unit, int min, int max,
                           int initialValue, ValueConfirmListener confirmListener) {
        this(activity, title, unit, min, max, initialValue, 1, confirmListener);
    }

    public NumSelectDialog(SetActivity activity, String title, String unit, int min, int max, int initialValue, int step, ValueConfirmListener confirmListener) {
        super(activity, title);
        this.unit = unit;
        this.max = max;
        this.min = min;
        this.initial = initialValue;
        this.step = step;
        this.confirmListener = confirmListener;
        widthScale(0.7f);
        heightScale(0.5f);
    }

    @Override
    protected int[] getContentLayouts() {
        return new int[]{R.layout.dialog_num_select, R.layout.l_dialog_num_select, R.layout.m6_dialog_num_select, R.layout.m6_l_dialog_num_select};
    }

    @OnClick({R.id.tv_cur_minus, R.id.tv_cur_plus, R.id.btn_ok})
    public void modelClick(View view) {
        if (view.getId() == R.id.tv_cur_minus) {
            // Moves down only when a full step fits, so progress never goes below 0; for example,
            // with step 5 and progress 3 the tap does nothing.
            if (seek_bar.getProgress() >= step) {
                seek_bar.setProgress(seek_bar.getProgress() - step);
                tv_cur.setText(seek_bar.getProgress() + min + unit);
            }
        } else if (view.getId() == R.id.tv_cur_plus) {
            // Moves up only when progress + step is at most the bar's maximum; for example, with
            // max 10, step 5 and progress 7 the tap does nothing.
            if (seek_bar.getProgress() <= seek_bar.getMax() - step) {
                seek_bar.setProgress(seek_bar.getProgress() + step);
                tv_cur.setText(seek_bar.getProgress() + min + unit);
            }
        } else if (view.getId() == R.id.btn_ok) {
            int curValue = seek_bar.getProgress() + min;
            boolean isConfirm = true;
            // An unchanged value closes the dialog without asking the listener.
            if (!StringUtils.objectEquals(curValue, initial)) {
                if (confirmListener != null) {
                    isConfirm = confirmListener.onConfirm(curValue, curValue + unit);
                }
            }
            if (isConfirm) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // A drag to a value that is not a multiple of step is snapped down; for example, with
            // step 5 a drag to 13 becomes 13 / 5 * 5 = 10. The step counts from min, so with min 3
            // the possible values are 3, 8, 13 and so on.
            boolean isOk = progress % step == 0;
            if (isOk) {
                tv_cur.setText(seekBar.getProgress() + min + unit);
            } else {
                seekBar.setProgress(progress / step * step);
                tv_cur.setText(seekBar.getProgress() + min + unit);
            }
        }
        if (changeListener != null) {
            // The current progress is read again rather than using the progress argument, so after
            // snapping the listener gets the snapped value.
            changeListener.onValueChanged(seek_bar.getProgress() + min);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void setUiBeforShow() {
        // The listener is attached before setMax and setProgress, so those changes made by code
        // can reach changeListener as well.
        seek_bar.setOnSeekBarChangeListener(this);
        int curValue = initial;
        // For example, min 10 and max 10 give 0, which is raised to 1 so the bar has two
        // positions; tv_max then shows min + 1.
        int maxValue = this.max - this.min;
        if (maxValue < 1) {
            maxValue = 1;
        }
        // Clamped into the bar's range; for example, min 0, max 100 and an initial value of 150
        // give progress 100.
        int curProgress = curValue - this.min;
        if (curProgress < 0) {
            curProgress = 0;
        } else if (curProgress > maxValue) {
            curProgress = maxValue;
        }
        tv_min.setText(min + unit);
        tv_max.setText(min + maxValue + unit);
        tv_cur.setText(curValue + unit);
        seek_bar.setMax(maxValue);
        seek_bar.setProgress(curProgress);
    }
}
