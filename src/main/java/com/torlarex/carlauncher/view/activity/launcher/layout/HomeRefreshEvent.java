package com.torlarex.carlauncher.view.activity.launcher.layout;

import com.torlarex.carlauncher.view.activity.set.event.LauncherPageSettingEvent;

/**
 * The home layout setting changed: a page setting, so the pages are built again.
 */
public class HomeRefreshEvent extends LauncherPageSettingEvent {
}
