package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The home wallpaper setting changed; the home screen is built again, as for a new style.
 */
public class HomeReloadEvent extends LauncherStyleSettingEvent {
}
