package com.torlarex.carlauncher.view.activity.launcher.layout;

import com.torlarex.carlauncher.view.activity.set.event.LauncherSettingEvent;

/**
 * The home pages' switch animation changed.
 */
public class ItemTranChangeEvent extends LauncherSettingEvent {
}
