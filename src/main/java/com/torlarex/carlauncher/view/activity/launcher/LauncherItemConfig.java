package com.torlarex.carlauncher.view.activity.launcher;

/**
 * One home item with its stored sort value and on/off state, as read from and written to the
 * preferences by LauncherItem.
 */
public class LauncherItemConfig {
    public final LauncherItem item;
    public int sort;
    public boolean open;

    public LauncherItemConfig(LauncherItem item, int sort, boolean open) {
        this.item = item;
        this.sort = sort;
        this.open = open;
    }
}
