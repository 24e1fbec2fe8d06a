/*
 * Static page-change notification hooks. Both bodies are empty, so calling them leaves the
 * listener untouched.
 */
package com.torlarex.carlauncher.common;

public final class ViewPagerHelper {

    public static void notifyPageSelected(ViewPagerOnPageChangeListener listener, int position) {
    }

    public static void notifyPageScrolled(ViewPagerOnPageChangeListener listener, int position, float positionOffset, int positionOffsetPixels) {
    }
}
