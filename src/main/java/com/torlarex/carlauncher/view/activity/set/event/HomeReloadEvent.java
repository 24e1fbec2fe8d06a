package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The home wallpaper setting changed; the home screen is to be loaded again.
 */
public class HomeReloadEvent {
}
