package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The wallpaper changed: a home setting, applied at once.
 */
public class WallpaperChangeEvent extends LauncherSettingEvent {
}
