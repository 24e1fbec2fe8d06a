package com.torlarex.carlauncher.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torlarex.carlauncher.common.util.PrefUtils;

/**
 * Toggle row for a built-in shortcut shown among the apps: tied by setup to a boolean preference,
 * it shows the stored state and on every tap stores the new state before telling the listener.
 */
public class SetNeizhiView extends SetItemView {

    public interface OnChangeListener {
        void onChange(boolean use);
    }

    public SetNeizhiView(Context context) {
        super(context);
    }

    public SetNeizhiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(final String key, boolean defaultValue, final OnChangeListener listener) {
        setChecked(PrefUtils.getBoolean(key, defaultValue));
        setOnValueChangeListener(checked -> {
            PrefUtils.putBoolean(key, checked);
            if (listener != null) {
                listener.onChange(checked);
            }
        });
    }
}
