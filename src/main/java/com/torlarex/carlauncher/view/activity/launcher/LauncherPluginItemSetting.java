package com.torlarex.carlauncher.view.activity.launcher;

import com.torlarex.carlauncher.common.compensation.LauncherPlugin;

/**
 * One launcher plugin with its display order and whether it is shown, as loaded from and saved to
 * the settings by LauncherPlugin and edited in the plugin setting dialog.
 */
public class LauncherPluginItemSetting {

    public LauncherPlugin plugin;
    public int order;
    public boolean checked;

    public LauncherPluginItemSetting(LauncherPlugin plugin, int order, boolean checked) {
        this.plugin = plugin;
        this.order = order;
        this.checked = checked;
    }
}
