package com.torlarex.carlauncher.view.activity.set.items;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;

/**
 * Writes the switch state straight to the boolean preference under key on every change, with no
 * debounce. Pages that act on a change override onValueChanged and call super first, so the new
 * value is already stored when they run.
 */
public class PrefSwitchListener implements SetItemView.OnCheckedChangeListener {
    private String key;

    public PrefSwitchListener(String key) {
        this.key = key;
    }

    @Override
    public void onCheckedChanged(boolean b) {
        onValueChanged(b);
    }

    public void onValueChanged(boolean b) {
        if (b)
            PrefUtils.putBoolean(key, true);
        else
            PrefUtils.putBoolean(key, false);
    }
}
