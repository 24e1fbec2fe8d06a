/*
 * Launcher item spacing setting, stored as an int from 0 to 4 under SDATA_LAUNCHER_ITEM_INTERVAL
 * through PrefUtils with 2 as the read default. fromValue and getAll give named items for a
 * picker, while computeSpacing turns the same stored int into a pixel gap scaled by screen width.
 * Items compare and hash by value alone, so getSaved's result equals its entry in getAll.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class ItemIntervalSettings implements NamedItem {
    ItemIntervalSettings(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static ItemIntervalSettings getSaved() {
        return fromValue(getSavedInterval());
    }

    public static int getSavedInterval(){
        return PrefUtils.getInt("SDATA_LAUNCHER_ITEM_INTERVAL", 2);
    }

    // Item spacing as a fraction of the screen size, chosen by the saved interval
    public static int computeSpacing() {
        // Reads the key directly rather than through getSavedInterval, with the same default 2.
        // The factors rise from 0.5% to 4.3% of screen width; on a 1280-pixel-wide screen, value 2
        // gives 1280 × 0.024 = 30.72, which the int cast truncates to 30.
        int interval =
                PrefUtils.getInt("SDATA_LAUNCHER_ITEM_INTERVAL", 2);
        int parentSpacing;
        switch (interval) {
            case 0:
                parentSpacing = (int) (DeviceUtils.getScreenWidth() * 0.005f);
                break;
            case 1:
                parentSpacing = (int) (DeviceUtils.getScreenWidth() * 0.0145f);
                break;
            case 2:
                parentSpacing = (int) (DeviceUtils.getScreenWidth() * 0.024f);
                break;
            case 3:
                parentSpacing = (int) (DeviceUtils.getScreenWidth() * 0.0335f);
                break;
            case 4:
                parentSpacing = (int) (DeviceUtils.getScreenWidth() * 0.0430f);
                break;
            // Unknown values use value 1's factor of 1.45%, whereas fromValue maps them to the
            // value-2 item.
            default:
                parentSpacing = (int) (DeviceUtils.getScreenWidth() * 0.0145f);
                break;
        }
        return parentSpacing;
    }

    public static List<ItemIntervalSettings> getAll() {
        final int[] VALUES = new int[]{0, 1, 2, 3, 4};
        List<ItemIntervalSettings> items = new ArrayList<>();
        for (int n : VALUES) {
            items.add(ItemIntervalSettings.fromValue(n));
        }
        return items;
    }

    private final int value;
    private final String name;

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ItemIntervalSettings) {
            return this.value == ((ItemIntervalSettings) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return value;
    }

    public static ItemIntervalSettings fromValue(Integer value) {
        // Null maps to the value-1 item here, although getSavedInterval defaults to 2; any other
        // unknown value maps to the value-2 item.
        if (value == null) value = 1;

        switch (value) {
            case 0:
                return new ItemIntervalSettings("超小", value);
            case 1:
                return new ItemIntervalSettings("小", value);
            case 2:
                return new ItemIntervalSettings("中", value);
            case 3:
                return new ItemIntervalSettings("大", value);
            case 4:
                return new ItemIntervalSettings("超大", value);
            default:
                return new ItemIntervalSettings("中", 2);
        }
    }
}
