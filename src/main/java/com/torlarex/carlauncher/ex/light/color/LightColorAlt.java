/*
 * Colour choices 1 to 7 with display names. Unlike LightColor there is no 0 or multicolour entry,
 * and red (1) is the fallback. ForwarderLightDevice checks mode 13's colour with isValid here and
 * falls back to 1, which matches the default of fromValue. Equality and hashing use only the code.
 */
package com.torlarex.carlauncher.ex.light.color;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class LightColorAlt implements NamedItem {
    private final String name;
    private final int value;

    LightColorAlt(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static List<LightColorAlt> values() {
        int[] values = new int[]{1, 2, 3, 4, 5, 6, 7};
        List<LightColorAlt> types = new ArrayList<>();
        for (int i : values) {
            types.add(LightColorAlt.fromValue(i));
        }
        return types;
    }

    /**
     * Null becomes 1. Any code other than 2 to 7, such as 0 or 8, gets the red name but keeps its
     * own value.
     */
    public static LightColorAlt fromValue(Integer value) {
        if (value == null) {
            value = 1;
        }
        switch (value) {
            case 2:
                return new LightColorAlt("黄色", value);
            case 3:
                return new LightColorAlt("绿色", value);
            case 4:
                return new LightColorAlt("青色", value);
            case 5:
                return new LightColorAlt("蓝色", value);
            case 6:
                return new LightColorAlt("紫色", value);
            case 7:
                return new LightColorAlt("白色", value);
            default:
                return new LightColorAlt("红色", value);
        }
    }

    public static boolean isValid(Integer value) {
        if (value == null) {
            return false;
        }
        switch (value) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
        }
        return false;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another LightColorAlt with the same code is equal; null and other types are not.
        if (obj instanceof LightColorAlt) {
            return value == ((LightColorAlt) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return value;
    }
}
