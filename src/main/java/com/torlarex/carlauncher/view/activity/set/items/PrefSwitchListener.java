package com.torlarex.carlauncher.view.activity.set.items;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.view.SetItemView;

/**
 * Writes the switch state straight to the boolean preference under key on every change, with no
 * debounce.
 */
public class PrefSwitchListener implements SetItemView.OnCheckedChangeListener {
    private String key;

    public PrefSwitchListener(String key) {
        this.key = key;
    }

    @Override
    public void onCheckedChanged(boolean b) {
        if (b)
            PrefUtils.putBoolean(key, true);
        else
            PrefUtils.putBoolean(key, false);
    }
}
