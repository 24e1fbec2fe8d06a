/*
 * Persistent choice of what the top center slot shows, stored as an int under
 * SDATA_TOP_CENTER_TYPE through PrefUtils with 1 as the default. fromValue maps a stored int to an
 * item with a display name, getAll lists the two choices for a picker, and saveSelected writes the
 * picked item's value back. Items compare and hash by value alone, so a fresh instance from
 * getSaved equals the matching entry from getAll.
 */
package com.torlarex.carlauncher.view.activity.launcher;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class CenterPluginStore implements NamedItem {
    CenterPluginStore(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * A null argument is stored as 1, the same default that getSavedValue and fromValue use.
     */
    public static void saveValue(Integer cppValue) {
        if (cppValue == null) cppValue = 1;
        PrefUtils.putInt("SDATA_TOP_CENTER_TYPE", cppValue);
    }

    public static CenterPluginStore getSaved() {
        return fromValue(getSavedValue());
    }


    public static int getSavedValue() {
        return PrefUtils.getInt("SDATA_TOP_CENTER_TYPE", 1);
    }

    public static List<CenterPluginStore> getAll() {
        final int[] VALUES = new int[]{1, 2};
        List<CenterPluginStore> items = new ArrayList<>();
        for (int n : VALUES) {
            items.add(CenterPluginStore.fromValue(n));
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
        // Objects of other types fall through to Object's identity comparison.
        if (obj instanceof CenterPluginStore) {
            return this.value == ((CenterPluginStore) obj).value;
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

    /**
     * Null becomes 1, and any unknown value, such as a stored 5, falls back to a value-1 item
     * rather than failing.
     */
    public static CenterPluginStore fromValue(Integer value) {
        if (value == null) value = 1;

        switch (value) {
            case 1:
                return new CenterPluginStore("时间", value);
            case 2:
                return new CenterPluginStore("指南针", value);
            default:
                return new CenterPluginStore("时间", 1);
        }
    }

    public static void saveSelected(CenterPluginStore selected) {
        if (selected != null) {
            saveValue(selected.getValue());
        }
    }
}
