package com.torlarex.carlauncher.view.activity.set.event;

/**
 * A home screen setting changed.
 */
public class LauncherSettingEvent {
}
