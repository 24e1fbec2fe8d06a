/*
 * Connects a TabLayout to one IconSelectDialog. Only selection reaches the dialog, which receives
 * the Tab object unchanged.
 */
package com.torlarex.carlauncher.view.dialog;

import android.support.design.widget.TabLayout;

import com.torlarex.carlauncher.base.MyOnTabSelectedListener;

/**
 * Forwards tab selection to the dialog. Unselect and reselect use the shared behaviour in
 * MyOnTabSelectedListener.
 */
public final class IconSelectTabListener implements MyOnTabSelectedListener {
    /**
     * Fixed at construction, so each listener instance serves exactly one dialog.
     */
    private final IconSelectDialog iconSelectDialog;

    public IconSelectTabListener(IconSelectDialog iconSelectDialog) {
        this.iconSelectDialog = iconSelectDialog;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        iconSelectDialog.onTabSelected(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Explicitly calls the interface default. This override and the reselect one add nothing
        // beyond it.
        MyOnTabSelectedListener.super.onTabUnselected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        MyOnTabSelectedListener.super.onTabReselected(tab);
    }
}
