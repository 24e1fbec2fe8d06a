/*
 * Models the app list style setting as a named choice with an int code, kept as an int preference
 * under one key. save stores a code, and loadValue reads it back with a default that depends on
 * the build edition. fromValue turns a code into an item whose label getName returns, values
 * builds the two selectable items, and equals and hashCode compare by code alone.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class AppListStyle implements NamedItem {
    private final String label;
    private final int value;

    AppListStyle(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        // A null code is stored as 0.
        if (value == null) value = 0;
        PrefUtils.putInt("SDATA_APP_LIST_STYLE_TYPE", value);
    }

    public static AppListStyle load() {
        return AppListStyle.fromValue(loadValue());
    }

    public static int loadValue() {
        // Trial builds pass 1 as the read default and other builds pass 0, so an unset key
        // resolves to a different style per edition.
        if (BuildEdition.isTrialEdition()) {
            return PrefUtils.getInt("SDATA_APP_LIST_STYLE_TYPE", 1);
        }
        return PrefUtils.getInt("SDATA_APP_LIST_STYLE_TYPE", 0);
    }

    public static List<AppListStyle> values() {
        int[] ids = {0, 1};
        List<AppListStyle> list = new ArrayList<>();
        for (int id : ids) list.add(AppListStyle.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AppListStyle) {
            return this.value == ((AppListStyle) obj).value;
        }
        return super.equals(obj);
    }

    public static AppListStyle fromValue(Integer value) {
        if (value == null) value = 0;
        switch (value) {
            // Codes other than 0 and 1 fall through to case 0, so fromValue(7) yields an item with
            // code 0 rather than 7.
            default:
            case 0:
                return new AppListStyle("嘟嘟默认风格", 0);
            case 1:
                return new AppListStyle("梁山默认风格", value);
        }
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int hashCode() {
        return this.value;
    }
}
