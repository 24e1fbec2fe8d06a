/*
 * A settings row that inflates one of two layouts, picked by ActivityGuard.isAllowed, and fills
 * its title and summary from XML attributes. Depending on type, it places an arrow, a check box or
 * a switch in the widget_frame. For check box and switch rows the state lives in value as "0" or
 * "1". A click goes through a handler installed on the superclass, which calls the caller's click
 * listener, flips the widget through setValue and reports the new and old value. bindPreference
 * ties that value to a boolean preference, and disable and enable grey out and restore the text
 * colors.
 */
package com.torlarex.carlauncher.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.torlarex.carlauncher.R;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.guard.ActivityGuard;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;

public class SetView extends LinearLayout {

    // type: 0 = plain entry with arrow, 2 = check box, 3 = switch
    private int type;
    /**
     * Kept here rather than passed to the superclass, so the internal click handler stays
     * installed and can call it first, and only while the row is enabled.
     */
    private View.OnClickListener clickListener;
    private View rootView;
    private TextView titleView;
    private TextView summaryView;

    private int padding;
    private String title;
    private String summaryOn;
    private String summaryOff;
    private Drawable background;
    /**
     * Holds "0" or "1" for types 2 and 3; no code path sets it for other types, so it stays null
     * there.
     */
    private String value;
    private float textSize;
    private OnValueChangeListener valueListener;
    /**
     * Read by the click handler: while false, clicks are swallowed entirely, including the
     * caller's click listener.
     */
    private boolean enabled = true;
    /**
     * Captured by disable; while null, enable leaves the title color untouched.
     */
    private ColorStateList defaultTitleColors;
    private ColorStateList defaultSummaryColors;
    private boolean hideSummary = false;

    public SetView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Goes through setValue, so the widget and summary change but no value listener is notified;
     * rows of any other type ignore the call.
     */
    public void setChecked(boolean b) {
        if (type == 2 || type == 3) {
            if (b) {
                this.setValue("1");
            } else {
                this.setValue("0");
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setOnValueChangeListener(OnValueChangeListener l) {
        this.valueListener = l;
    }

    /**
     * The text is also stored as summaryOn, so a later setValue with anything but "0" shows it
     * again, while "0" shows summaryOff; this makes the summary visible even if hideSummary was
     * set.
     */
    public void setSummary(String text) {
        if (StringUtils.isEmpty(text)) {
            summaryView.setVisibility(View.GONE);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(text);
        }
        this.summaryOn = text;
    }

    /**
     * v must be non-null. Every string other than "0" checks the widget, but the string is stored
     * as given, so isChecked2 is true only for exactly "1". Only the first matching widget in the
     * frame is updated.
     */
    public void setValue(String v) {
        if (type == 2) {
            ViewGroup frame = rootView.findViewById(android.R.id.widget_frame);
            for (int i = 0; i < frame.getChildCount(); i++) {
                View childAt = frame.getChildAt(i);
                if (childAt instanceof CheckBox) {
                    if (v.equals("0")) {
                        ((CheckBox) childAt).setChecked(false);
                        summaryView.setText(summaryOff);
                    } else {
                        ((CheckBox) childAt).setChecked(true);
                        summaryView.setText(summaryOn);
                    }
                    break;
                }
            }
            // Stored even when the frame holds no check box.
            this.value = v;
        } else if (type == 3) {
            ViewGroup frame = rootView.findViewById(android.R.id.widget_frame);
            for (int i = 0; i < frame.getChildCount(); i++) {
                View childAt = frame.getChildAt(i);
                if (childAt instanceof Switch) {
                    if (v.equals("0")) {
                        ((Switch) childAt).setChecked(false);
                        summaryView.setText(summaryOff);
                    } else {
                        ((Switch) childAt).setChecked(true);
                        summaryView.setText(summaryOn);
                    }
                    break;
                }
            }
            this.value = v;
        }
    }

    /**
     * Replaces any earlier value listener. The initial setChecked does not fire it, so binding
     * neither writes the preference nor calls the listener; only later clicks do.
     */
    public void bindPreference(final String key, boolean defaultValue, final OnCheckedChangeListener listener) {
        valueListener = new PreferenceValueListener(key) {
            @Override
            public void onChanged(boolean v) {
                listener.onChanged(v);
            }
        };
        setChecked(PrefUtils.getBoolean(key, defaultValue));
    }

    public void enable() {
        enabled = true;

        if (defaultTitleColors != null) {
            titleView.setTextColor(defaultTitleColors);
        }

        if (defaultSummaryColors != null) {
            summaryView.setTextColor(defaultSummaryColors);
        }

        // Only the frame's first child is re-enabled, which is where initAttributes adds the
        // arrow, check box or switch.
        ViewGroup frame = rootView.findViewById(android.R.id.widget_frame);
        if (frame.getChildCount() > 0) {
            View childAt = frame.getChildAt(0);
            childAt.setEnabled(true);
        }
    }

    public boolean isChecked2() {
        // The type test comes first, so a type 0 row with a null value returns false instead of
        // failing.
        return (type == 2 || type == 3) && value.equals("1");
    }

    @SuppressLint("InflateParams")
    private void initAttributes(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetView);
            type = typedArray.getInt(9, 0);
            title = typedArray.getString(8);
            if (StringUtils.isEmpty(title)) {
                title = "";
            }
            summaryOn = typedArray.getString(2);
            if (StringUtils.isEmpty(summaryOn)) {
                summaryOn = "";
            }
            summaryOff = typedArray.getString(3);
            if (StringUtils.isEmpty(summaryOff)) {
                summaryOff = "";
            }
            background = typedArray.getDrawable(4);
            // Defaults to 16sp as pixels when the attribute is absent.
            textSize = typedArray.getDimension(7, DeviceUtils.sp2px(getContext(), 16));
            padding = (int) typedArray.getDimension(6, DeviceUtils.dp2px(getContext(), 16));
            hideSummary = typedArray.getBoolean(5, false);

            typedArray.recycle();
        }

        View inflate;
        //加载布局
        if (ActivityGuard.isAllowed(getContext())) {
            inflate = LayoutInflater.from(context).inflate(R.layout.general_widget_item_light, null);
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.general_widget_item, null);
        }
        this.rootView = inflate;

        if (background != null) {
            rootView.setBackground(background);
        }

        // A zero padding, whether explicit or from the attrs-less constructor, gives 16sp
        // horizontal and no vertical padding.
        if (padding == 0) {
            int middle = DeviceUtils.sp2px(getContext(), 16);
            rootView.setPadding(middle, padding, middle, padding);
        } else {
            rootView.setPadding(padding, padding, padding, padding);
        }

        // Must happen before the findViewById calls below only in the sense that rootView is set;
        // lookups are on rootView, not on this view.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, layoutParams);

        //设置标题
        titleView = rootView.findViewById(android.R.id.title);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);


        summaryView = rootView.findViewById(android.R.id.summary);
        // Summary text is 2sp smaller than the title; for example, with 1sp equal to 3px and a
        // 48px title, the summary is 48 - 6 = 42px.
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - DeviceUtils.sp2px(getContext(), 2));

        //设置类型
        switch (type) {
            case 0:
                //显示摘要
                if (StringUtils.isEmpty(summaryOn)) {
                    summaryView.setVisibility(GONE);
                } else {
                    summaryView.setText(summaryOn);
                }
                ViewGroup frame = rootView.findViewById(android.R.id.widget_frame);
                if (frame != null) {
                    // A fixed 15dp square arrow, the only child for type 0 rows.
                    ImageView ivEnter = new ImageView(getContext());
                    ivEnter.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivEnter.setImageResource(R.mipmap.arrow);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dp2px(getContext(), 15), DeviceUtils.dp2px(getContext(), 15));
                    frame.addView(ivEnter, params);
                }
                break;
            case 2:
                //显示摘要
                if (StringUtils.isEmpty(summaryOn) || StringUtils.isEmpty(summaryOff)) {
                    summaryOn = getResources().getString(R.string.on);
                    summaryOff = getResources().getString(R.string.off);
                }
                // The row starts unchecked, so the off summary is shown first, matching the "0"
                // value set below.
                summaryView.setText(summaryOff);
                if (hideSummary) {
                    summaryView.setVisibility(GONE);
                }
                value = "0";
                ViewGroup frameCheckBox = rootView.findViewById(android.R.id.widget_frame);
                if (frameCheckBox != null) {
                    CheckBox checkBox;
                    if (ActivityGuard.isAllowed(getContext())) {
                        checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.widget_checkbox_light, null);
                    } else {
                        checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.widget_checkbox, null);
                    }

                    // The check box does not take clicks or focus itself, so every tap reaches
                    // this row's handler, which does the toggling and notifies listeners.
                    checkBox.setClickable(false);
                    checkBox.setFocusable(false);
                    checkBox.setBackgroundResource(android.R.color.transparent);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    frameCheckBox.addView(checkBox, params);
                }
                break;
            case 3:
                // Same setup as the check box case, with a Switch widget in the frame instead.
                if (StringUtils.isEmpty(summaryOn) || StringUtils.isEmpty(summaryOff)) {
                    summaryOn = getResources().getString(R.string.on);
                    summaryOff = getResources().getString(R.string.off);
                }
                summaryView.setText(summaryOff);
                if (hideSummary) {
                    summaryView.setVisibility(GONE);
                }
                value = "0";
                ViewGroup frameSwitch = rootView.findViewById(android.R.id.widget_frame);
                if (frameSwitch != null) {
                    Switch s;
                    if (ActivityGuard.isAllowed(getContext())) {
                        s = (Switch) LayoutInflater.from(context).inflate(R.layout.widget_switch_light, null);
                    } else {
                        s = (Switch) LayoutInflater.from(context).inflate(R.layout.widget_switch, null);
                    }
                    // Like the check box, the switch is display-only and is toggled through
                    // setValue.
                    s.setClickable(false);
                    s.setFocusable(false);
                    s.setBackgroundResource(android.R.color.transparent);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    frameSwitch.addView(s, params);
                }
                break;
        }

        // Installed on super directly because the public setOnClickListener is overridden to store
        // the caller's listener only.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!enabled) {
                    return;
                }

                if (clickListener != null) {
                    // Called before the toggle, so a click listener reading isChecked2 sees the
                    // state before this click.
                    clickListener.onClick(v);
                }
                if (type == 2) {
                    ViewGroup frame = rootView.findViewById(android.R.id.widget_frame);
                    for (int i = 0; i < frame.getChildCount(); i++) {
                        View childAt = frame.getChildAt(i);
                        if (childAt instanceof CheckBox) {
                            // The new state is taken from the widget, not from value. For example,
                            // a checked box with value "1" becomes "0", and the value listener
                            // receives ("0", "1").
                            if (((CheckBox) childAt).isChecked()) {
                                // Captured before setValue, which overwrites value.
                                String oldValue = value;
                                setValue("0");
                                if (valueListener != null) {
                                    valueListener.onValueChanged("0", oldValue);
                                }
                            } else {
                                String oldValue = value;
                                setValue("1");
                                if (valueListener != null) {
                                    valueListener.onValueChanged("1", oldValue);
                                }
                            }
                            break;
                        }
                    }
                } else if (type == 3) {
                    ViewGroup frame = rootView.findViewById(android.R.id.widget_frame);
                    for (int i = 0; i < frame.getChildCount(); i++) {
                        View childAt = frame.getChildAt(i);
                        if (childAt instanceof Switch) {
                            // Mirrors the check box branch: a switch that is on yields ("0", "1"),
                            // and one that is off yields ("1", "0").
                            if (((Switch) childAt).isChecked()) {
                                String oldValue = value;
                                setValue("0");
                                if (valueListener != null) {
                                    valueListener.onValueChanged("0", oldValue);
                                }
                            } else {
                                String oldValue = value;
                                setValue("1");
                                if (valueListener != null) {
                                    valueListener.onValueChanged("1", oldValue);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        });
    }

    public void disable() {
        // Colors are saved only when coming from the enabled state; otherwise a second disable
        // would store the grey colors as the defaults that enable later restores.
        boolean wasEnabled = enabled;
        enabled = false;

        // When the row is enabled, saves the current colors before greying them out, so that
        // enable can restore them.
        if (wasEnabled) {
            defaultTitleColors = titleView.getTextColors();
        }
        int titleColor;
        // The grey comes from the light or normal palette, following the same ActivityGuard choice
        // as the layouts.
        if (ActivityGuard.isAllowed(getContext())) {
            titleColor = ContextCompat.getColor(getContext(), R.color.set_text_low_color_light);
        } else {
            titleColor = ContextCompat.getColor(getContext(), R.color.set_text_low_color);
        }
        titleView.setTextColor(titleColor);

        if (wasEnabled) {
            defaultSummaryColors = summaryView.getTextColors();
        }
        int summaryColor;
        if (ActivityGuard.isAllowed(getContext())) {
            summaryColor = ContextCompat.getColor(getContext(), R.color.set_text_low_color_light);
        } else {
            summaryColor = ContextCompat.getColor(getContext(), R.color.set_text_low_color);
        }
        summaryView.setTextColor(summaryColor);

        ViewGroup frame = rootView.findViewById(android.R.id.widget_frame);
        // Greys out the arrow, check box or switch, but a disabled row is already blocked from
        // toggling by the enabled flag in the click handler.
        if (frame.getChildCount() > 0) {
            View childAt = frame.getChildAt(0);
            childAt.setEnabled(false);
        }
    }

    public interface OnValueChangeListener {
        void onValueChanged(String newValue, String oldValue);
    }

    public interface OnCheckedChangeListener {
        void onChanged(boolean b);
    }

    /**
     * Maps the row's string value to a boolean preference under key: only "1" stores true; any
     * other value, including null, stores false.
     */
    public static abstract class PreferenceValueListener implements OnValueChangeListener {
        private String key;

        public PreferenceValueListener(String key) {
            this.key = key;
        }

        @Override
        public void onValueChanged(String newValue, String oldValue) {
            if ("1".equals(newValue)) {
                // The preference is written before onChanged runs, so the callback can already
                // read the new stored value.
                PrefUtils.putBoolean(key, true);
                onChanged(true);
            } else {
                PrefUtils.putBoolean(key, false);
                onChanged(false);
            }
        }

        public abstract void onChanged(boolean b);
    }
}
