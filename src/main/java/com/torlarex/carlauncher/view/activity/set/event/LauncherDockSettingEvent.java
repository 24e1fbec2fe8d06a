package com.torlarex.carlauncher.view.activity.set.event;

/**
 * A dock setting changed.
 */
public class LauncherDockSettingEvent {
}
