package com.torlarex.carlauncher.view.activity.launcher.event;

/**
 * Settings were restored from a backup; the home screen is to be built again.
 */
public class LauncherEvent {
}
