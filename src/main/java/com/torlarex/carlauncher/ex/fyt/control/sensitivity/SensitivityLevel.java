/*
 * A named choice among five levels (15, 13, 11, 9 and 7), each with a fixed display label, offered
 * through NamedItem. fromLevel maps a number to its level and falls back to 11 for null or unknown
 * values. Equality and hashing use only the number, so two instances built separately for the same
 * level compare equal. getDefaultLevel reads the saved level through PrefUtils, defaulting to 11.
 */
package com.torlarex.carlauncher.ex.fyt.control.sensitivity;

import com.torlarex.carlauncher.ex.fyt.control.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class SensitivityLevel implements NamedItem {

    private final String name;
    private final int level;

    SensitivityLevel(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public static int getDefaultLevel() {
        // Returns the stored int as is, which may lie outside the five levels; passing it to
        // fromLevel maps such values to 11.
        return PrefUtils.getInt2("FYTDATA_FANGKONG_MGD",11);
    }

    public static List<SensitivityLevel> getAllLevels() {
        // The list follows this order, from 15 down to 7.
        final int[] levels = {15, 13, 11, 9, 7};
        List<SensitivityLevel> list = new ArrayList<>();
        for (int level : levels)
            list.add(fromLevel(level));
        return list;
    }

    public int getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SensitivityLevel)
            return level == ((SensitivityLevel) o).level;
        // Any other type falls through to Object.equals, which compares identity and so returns
        // false here.
        return super.equals(o);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return level;
    }

    public static SensitivityLevel fromLevel(Integer level) {
        if (level == null)
            level = 11;
        switch (level) {
            case 15:
                return new SensitivityLevel("极低敏感度", 15);
            case 13:
                return new SensitivityLevel("低敏感度", 13);
            case 11:
            // default shares the 11 branch, e.g. fromLevel(12) returns the level-11 entry.
            default:
                return new SensitivityLevel("中敏感度", 11);
            case 9:
                return new SensitivityLevel("高敏感度", 9);
            case 7:
                return new SensitivityLevel("超高敏感度", 7);
        }
    }
}
