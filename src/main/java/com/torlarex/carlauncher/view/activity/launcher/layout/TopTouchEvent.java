package com.torlarex.carlauncher.view.activity.launcher.layout;

/**
 * The strip at the top of the home screen was touched.
 */
public class TopTouchEvent {
}
