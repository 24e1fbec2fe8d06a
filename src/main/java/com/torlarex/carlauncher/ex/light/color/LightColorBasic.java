/*
 * Colour choices 0 to 6, matching LightColor but without the white entry 7; 0 is the multicolour
 * default. ForwarderLightDevice validates mode 2's colour index with isValid here, so a 7 sent for
 * that mode becomes 0. Equality and hashing use only the code.
 */
package com.torlarex.carlauncher.ex.light.color;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class LightColorBasic implements NamedItem {
    private final String name;
    private final int value;

    LightColorBasic(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public static List<LightColorBasic> values() {
        // Kept in step with isValid: both cover 0 to 6.
        int[] values = new int[]{0, 1, 2, 3, 4, 5, 6};
        List<LightColorBasic> types = new ArrayList<>();
        for (int i : values) {
            types.add(LightColorBasic.fromValue(i));
        }
        return types;
    }

    /**
     * Null becomes 0. A code outside 1 to 6, including 7, takes the multicolour name while keeping
     * its value.
     */
    public static LightColorBasic fromValue(Integer value) {
        if (value == null) {
            value = 0;
        }
        switch (value) {
            case 1:
                return new LightColorBasic("红色", value);
            case 2:
                return new LightColorBasic("黄色", value);
            case 3:
                return new LightColorBasic("绿色", value);
            case 4:
                return new LightColorBasic("青色", value);
            case 5:
                return new LightColorBasic("蓝色", value);
            case 6:
                return new LightColorBasic("紫色", value);
            default:
                return new LightColorBasic("彩色", value);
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
        // A LightColor or LightColorAlt with the same code is not equal to this type.
        if (obj instanceof LightColorBasic) {
            return value == ((LightColorBasic) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return value;
    }
}
