package com.torlarex.carlauncher.base;

import android.support.design.widget.TabLayout;

/** A tab listener for screens that only care about selection: unselect and reselect do nothing. */
public interface MyOnTabSelectedListener extends TabLayout.OnTabSelectedListener {

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
