package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The wallpaper changed.
 */
public class WallpaperChangeEvent {
}
