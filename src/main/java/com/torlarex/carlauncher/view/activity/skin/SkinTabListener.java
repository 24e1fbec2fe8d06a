/*
 * Forwards each tab selection from a TabLayout to the SkinActivity given at construction, which
 * handles it in its own onTabSelected.
 */
package com.torlarex.carlauncher.view.activity.skin;

import android.support.design.widget.TabLayout;

import com.torlarex.carlauncher.base.MyOnTabSelectedListener;

public final class SkinTabListener implements MyOnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.activity.onTabSelected(tab);
    }

    public SkinTabListener(SkinActivity activity) {
        super();
        this.activity = activity;
    }

    private final SkinActivity activity;
}
