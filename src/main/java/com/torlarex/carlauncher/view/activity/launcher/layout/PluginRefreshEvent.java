package com.torlarex.carlauncher.view.activity.launcher.layout;

/**
 * The plug-in items of the home screen changed.
 */
public class PluginRefreshEvent {
}
