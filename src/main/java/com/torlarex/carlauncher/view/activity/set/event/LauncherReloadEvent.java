package com.torlarex.carlauncher.view.activity.set.event;

import com.torlarex.carlauncher.view.activity.launcher.layout.ReloadSignal;

/**
 * A home layout setting changed; the home screen is to be loaded again.
 */
public class LauncherReloadEvent extends ReloadSignal {
}
