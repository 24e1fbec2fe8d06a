/*
 * Enumerates three light-mode choices, ids 1 to 3, as NamedItem entries with labels; equality and
 * hashing use the id only.
 */
package com.torlarex.carlauncher.ex.forward.ble.light;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class LightMode implements NamedItem {
    private final String name;
    private final int id;

    LightMode(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public static List<LightMode> values() {
        // Listed in ascending id order, with one fresh instance per id.
        int[] lis = new int[]{1, 2, 3};
        List<LightMode> list = new ArrayList<>();
        for (int i : lis) {
            list.add(of(i));
        }
        return list;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LightMode) {
            return id == ((LightMode) obj).id;
        }
        // Other types use identity and never compare equal.
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public static LightMode of(Integer id) {
        if (id == null) {
            id = 1;
        }
        switch (id) {
            case 1:
                return new LightMode("渐变模式", id);
            case 2:
                return new LightMode("音乐模式", id);
            case 3:
                return new LightMode("固定模式", id);
            default:
                // Null and unknown ids, e.g. 0 or 4, fall back to the id-1 entry, so getId can
                // differ from the argument.
                return new LightMode("渐变模式", 1);
        }
    }
}
