package com.torlarex.carlauncher.common;

import android.support.v4.view.ViewPager;

/**
 * Subtype of the support-library page change listener that adds no methods of its own.
 */
public interface ViewPagerOnPageChangeListener extends ViewPager.OnPageChangeListener {
}
