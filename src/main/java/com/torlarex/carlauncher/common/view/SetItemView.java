package com.torlarex.carlauncher.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;

/**
 * Row of the setting pages: a title, a summary line and, on the right, a value text. A row that
 * the page uses as a toggle (setChecked or setOnValueChangeListener) also shows a switch; a tap
 * runs the click listener first and then flips the switch, telling the value listener the new
 * state. setChecked alone never calls the listener.
 */
public class SetItemView extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    private final View rootView;
    private final TextView titleView;
    private final TextView summaryView;
    private final TextView valueView;
    private Switch switchView;
    private boolean checked;
    private OnClickListener clickListener;
    private OnCheckedChangeListener valueListener;

    public SetItemView(Context context) {
        this(context, null);
    }

    public SetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Light or dark row, as the other setting rows choose it.
        rootView = LayoutInflater.from(context).inflate(ActivityGuard.isAllowed(context)
                ? R.layout.general_widget_item_light : R.layout.general_widget_item, this, false);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = rootView.findViewById(android.R.id.title);
        summaryView = rootView.findViewById(android.R.id.summary);
        summaryView.setVisibility(GONE);
        // The row's title from its layout (app:svTitle); code that calls setTitleEx replaces it.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetView);
        titleView.setText(typedArray.getString(R.styleable.SetView_svTitle));
        typedArray.recycle();
        valueView = new TextView(context);
        valueView.setTextColor(titleView.getTextColors());
        ((ViewGroup) rootView.findViewById(android.R.id.widget_frame)).addView(valueView,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
            if (switchView != null) {
                setChecked(!checked);
                if (valueListener != null) {
                    valueListener.onCheckedChanged(checked);
                }
            }
        });
    }

    /** Makes this row a toggle: the switch is added once, display only (the row takes the taps). */
    private void ensureSwitch() {
        if (switchView != null) {
            return;
        }
        switchView = (Switch) LayoutInflater.from(getContext()).inflate(ActivityGuard.isAllowed(getContext())
                ? R.layout.widget_switch_light : R.layout.widget_switch, null);
        switchView.setClickable(false);
        switchView.setFocusable(false);
        ((ViewGroup) rootView.findViewById(android.R.id.widget_frame)).addView(switchView,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleEx(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /** An empty text hides the summary line. */
    public void setSummary(String summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(StringUtils.isEmpty(summary) ? GONE : VISIBLE);
    }

    /** Shows the summary line with the text, even an empty one. */
    public void setShowSummary(String summary) {
        summaryView.setText(summary);
        summaryView.setVisibility(VISIBLE);
    }

    public void setChecked(boolean checked) {
        ensureSwitch();
        this.checked = checked;
        switchView.setChecked(checked);
    }

    public void setOnValueChangeListener(OnCheckedChangeListener listener) {
        ensureSwitch();
        this.valueListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
