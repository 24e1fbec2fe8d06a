package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The home screen style changed.
 */
public class LauncherStyleSettingEvent {
}
