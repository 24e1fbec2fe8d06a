package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The widget background setting (SDATA_WIDGET_USE_BG) changed.
 */
public class WidgetBackgroundEvent {
}
