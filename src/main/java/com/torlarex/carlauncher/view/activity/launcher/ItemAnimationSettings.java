package com.torlarex.carlauncher.view.activity.launcher;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.Arrays;
import java.util.List;

/**
 * The home pages' switch animation stored under SDATA_LAUNCHER_ITEM_TRAN (0 slide, the default).
 */
public class ItemAnimationSettings implements NamedItem {
    private static final List<ItemAnimationSettings> OPTIONS = Arrays.asList(
            new ItemAnimationSettings(0, "滑动"), new ItemAnimationSettings(1, "无"));

    private final int value;
    private final String name;

    private ItemAnimationSettings(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public static List<ItemAnimationSettings> getOptions() {
        return OPTIONS;
    }

    /**
     * The stored option; an unknown value gives the default.
     */
    public static ItemAnimationSettings getCurrent() {
        int saved = PrefUtils.getInt("SDATA_LAUNCHER_ITEM_TRAN", 0);
        for (ItemAnimationSettings option : OPTIONS) {
            if (option.value == saved) {
                return option;
            }
        }
        return OPTIONS.get(0);
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }
}
