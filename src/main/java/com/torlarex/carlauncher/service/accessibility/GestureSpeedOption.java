/*
 * Wraps the long-press check time as a named option and keeps the chosen int in preferences under
 * one key, defaulting to 2. values() builds the options 1, 2 and 3 through of(), and loadSaved()
 * maps the stored int the same way. Options compare and hash by value alone, so a loaded option
 * matches the list entry holding the same value.
 */
package com.torlarex.carlauncher.service.accessibility;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class GestureSpeedOption implements NamedItem {

    private final String name;

    private final int value;

    GestureSpeedOption(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static void setCheckLongTime(Integer checkLongTime) {
        // A null argument stores 2, the same default that getCheckLongTime returns when nothing is
        // saved.
        if (checkLongTime == null) {
            checkLongTime = 2;
        }
        PrefUtils.putInt("SDATA_EG_CHECK_LONG_TIME", checkLongTime);
    }

    public static GestureSpeedOption loadSaved() {
        return of(getCheckLongTime());
    }

    public static int getCheckLongTime() {
        return PrefUtils.getInt("SDATA_EG_CHECK_LONG_TIME", 2);
    }

    public static List<GestureSpeedOption> values() {
        int[] values = new int[]{1, 2, 3};
        List<GestureSpeedOption> options = new ArrayList<>();
        for (int value : values) {
            options.add(of(value));
        }
        return options;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GestureSpeedOption) {
            return value == ((GestureSpeedOption) o).value;
        }
        return super.equals(o);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return value;
    }

    public static GestureSpeedOption of(Integer checkLongTime) {
        if (checkLongTime == null) {
            checkLongTime = 2;
        }
        // A value outside 1 to 3, such as 7, takes the default branch: it gets the name for 2 but
        // keeps 7 as its value, so it equals no values() entry.
        switch (checkLongTime) {
            case 1:
                return new GestureSpeedOption("快速", checkLongTime);
            case 2:
            default:
                return new GestureSpeedOption("正常", checkLongTime);
            case 3:
                return new GestureSpeedOption("慢速", checkLongTime);
        }
    }
}
