package com.torlarex.carlauncher.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * One row of the personal centre: a value text (a state such as 已连接) and, once it is used, an
 * on/off switch whose every change reaches the OnValueChangeListener. A disabled row keeps its
 * state and ignores taps on the switch.
 */
public class PersionItemView extends LinearLayout {

    public interface OnValueChangeListener {
        void onValueChange(boolean checked);
    }

    private final TextView valueView;
    private final Switch switchView;
    private OnValueChangeListener listener;

    public PersionItemView(Context context) {
        this(context, null);
    }

    public PersionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueView.setVisibility(GONE);
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new Switch(context);
        switchView.setVisibility(GONE);
        switchView.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onValueChange(checked);
            }
        });
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setValue(String value) {
        valueView.setText(value);
        valueView.setVisibility(VISIBLE);
    }

    /** Sets the switch without telling the listener. */
    public void setChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        OnValueChangeListener l = listener;
        listener = null;
        switchView.setChecked(checked);
        listener = l;
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        this.listener = listener;
    }

    public void enable() {
        switchView.setEnabled(true);
        setAlpha(1f);
    }

    public void disable() {
        switchView.setEnabled(false);
        setAlpha(0.5f);
    }
}
