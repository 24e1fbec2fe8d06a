/*
 * Colour choices for a light, built on demand from an int code: 0 to 7 each have a display name,
 * with 0 as the multicolour entry. values lists all eight codes and isValid accepts the same
 * range. Equality and hashing use only the code, so fresh instances from fromValue compare equal.
 */
package com.torlarex.carlauncher.ex.light.color;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class LightColor implements NamedItem {
    private final String name;
    private final int value;

    LightColor(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static List<LightColor> values() {
        int[] values = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        List<LightColor> types = new ArrayList<>();
        for (int i : values) {
            types.add(LightColor.fromValue(i));
        }
        return types;
    }

    /**
     * Null becomes 0. A code outside 1 to 7 keeps its value but takes the multicolour name; for
     * example, 9 yields a multicolour entry whose getValue is 9.
     */
    public static LightColor fromValue(Integer value) {
        if (value == null) {
            value = 0;
        }
        switch (value) {
            case 1:
                return new LightColor("红色", value);
            case 2:
                return new LightColor("黄色", value);
            case 3:
                return new LightColor("绿色", value);
            case 4:
                return new LightColor("青色", value);
            case 5:
                return new LightColor("蓝色", value);
            case 6:
                return new LightColor("紫色", value);
            case 7:
                return new LightColor("白色", value);
            default:
                return new LightColor("彩色", value);
        }
    }

    public static boolean isValid(Integer value) {
        if (value == null) {
            return false;
        }
        switch (value) {
            case 0:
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
        // Compares by code only. Null, or an object of another type, is unequal, even a
        // LightColorBasic with the same code.
        if (obj instanceof LightColor) {
            return value == ((LightColor) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return value;
    }
}
