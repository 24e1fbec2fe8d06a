package com.torlarex.carlauncher.view.activity.set.event;

/**
 * A home layout setting changed; the home screen is to be loaded again.
 */
public class LauncherReloadEvent {
}
