package com.torlarex.carlauncher.view.activity.launcher.layout;

/**
 * The home layout setting changed.
 */
public class HomeRefreshEvent {
}
