/*
 * Describes the seven launcher plugins, each with a label, id, default sort position and icon, and
 * keeps a position and an on/off flag per plugin in preferences whose keys end with the plugin id.
 * values builds the plugins through fromId. loadAll and loadVisible pair each plugin with its
 * stored order and flag as LauncherPluginItemSetting objects, saveAll writes such settings back,
 * and resetDefaults rewrites every plugin's keys to its default position with the flag on.
 * Equality and hashCode use the id alone.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.launcher.LauncherPluginItemSetting;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LauncherPlugin implements NamedItem {

    private final String label;
    private final int id;
    /**
     * Order passed as the default when reading a plugin's sort key, and written back by
     * resetDefaults; for each plugin built in fromId it equals the id.
     */
    private final int defaultSort;
    private final int iconRes;

    LauncherPlugin(String label, int id, int defaultSort, int iconRes) {
        this.label = label;
        this.id = id;
        this.defaultSort = defaultSort;
        this.iconRes = iconRes;
    }

    public static List<LauncherPluginItemSetting> loadAll() {
        List<LauncherPluginItemSetting> list = new ArrayList<>();
        // Every plugin is included whether enabled or not, in values() order, with no sorting;
        // true is the flag default and defaultSort the order default.
        for (LauncherPlugin value : values()) {
            list.add(
                    new LauncherPluginItemSetting(
                            value,
                            PrefUtils.getInt("SDATA_LAUNCHER_PLUGIN_ITEM_SORT_" + value.getId(), value.defaultSort),
                            PrefUtils.getBoolean("SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + value.getId(), true)
                    )
            );
        }
        return list;
    }

    public static List<LauncherPluginItemSetting> loadVisible() {
        List<LauncherPluginItemSetting> list = new ArrayList<>();
        for (LauncherPlugin value : values()) {
            // Plugins whose flag reads false are skipped; the flag is then read again under the
            // same key for the setting's checked field.
            if (PrefUtils.getBoolean("SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + value.getId(), true)) {
                list.add(
                        new LauncherPluginItemSetting(
                                value,
                                PrefUtils.getInt("SDATA_LAUNCHER_PLUGIN_ITEM_SORT_" + value.getId(), value.defaultSort),
                                PrefUtils.getBoolean("SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + value.getId(), true)
                        )
                );
            }
        }
        // Sorts ascending by stored order, so a plugin saved with order 0 comes before one left at
        // its default of 1; Collections.sort is stable, so equal orders keep the id order of
        // values().
        Collections.sort(list, (left, right) -> left.order - right.order);
        return list;
    }

    public static void resetDefaults() {
        for (LauncherPlugin value : values()) {
            // After this runs, every flag is true and each order equals its id, so loadVisible
            // returns all seven plugins in id order 1 to 7.
            PrefUtils.putInt("SDATA_LAUNCHER_PLUGIN_ITEM_SORT_" + value.getId(), value.defaultSort);
            PrefUtils.putBoolean("SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + value.getId(), true);
        }
    }

    public static List<LauncherPlugin> values() {
        int[] ids = {1, 2, 3, 4, 5, 6, 7};
        List<LauncherPlugin> list = new ArrayList<>();
        for (int id : ids) list.add(LauncherPlugin.fromId(id));
        return list;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LauncherPlugin) {
            return this.id == ((LauncherPlugin) obj).id;
        }
        return super.equals(obj);
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    // The last argument is a drawable resource id.
    public static LauncherPlugin fromId(Integer id) {
        // A null id becomes 1, and ids outside 1 to 7 fall through to case 1, so fromId(9) returns
        // the plugin with id 1.
        if (id == null) id = 1;
        switch (id) {
            default:
            case 1:
                return new LauncherPlugin("HUD", 1, 1, 2131231525);
            case 2:
                return new LauncherPlugin("OBD", 2, 2, 2131231532);
            case 3:
                return new LauncherPlugin("胎压", 3, 3, 2131231547);
            case 4:
                return new LauncherPlugin("方控", 4, 4, 2131231522);
            case 5:
                return new LauncherPlugin("氛围灯", 5, 5, 2131231523);
            case 6:
                return new LauncherPlugin("车内环境", 6, 6, 2131231555);
            case 7:
                return new LauncherPlugin("LED", 7, 7, 2131231526);
        }
    }

    public static void saveAll(List<LauncherPluginItemSetting> settings) {
        // Each setting's plugin id selects its two keys; an empty list writes nothing, and plugins
        // absent from the list keep their stored values.
        for (LauncherPluginItemSetting setting : settings) {
            PrefUtils.putInt("SDATA_LAUNCHER_PLUGIN_ITEM_SORT_" + setting.plugin.getId(), setting.order);
            PrefUtils.putBoolean("SDATA_LAUNCHER_PLUGIN_ITEM_OPEN_" + setting.plugin.getId(), setting.checked);
        }
    }
}
