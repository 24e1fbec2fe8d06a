package com.torlarex.carlauncher.view.activity.set.event;

/**
 * A home page setting changed.
 */
public class LauncherPageSettingEvent {
}
