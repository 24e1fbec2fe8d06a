/*
 * Lists the 29 color-effect codes 0x80 to 0x9C with display labels as NamedItem entries. of() maps
 * a code to a fresh instance and values() walks the codes in ascending order. Equality and hashing
 * use the code alone, so instances from separate of() calls compare equal.
 */
package com.torlarex.carlauncher.ex.forward.ble.light;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class ColorMode implements NamedItem {
    private final String name;
    private final int id;

    ColorMode(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public static List<ColorMode> values() {
        // Codes run without gaps from 0x80 to 0x9C: 0x9C - 0x80 = 28, plus one gives the 29
        // entries.
        int[] lis = new int[]{
                0x80,
                0x81,
                0x82,
                0x83,
                0x84,
                0x85,
                0x86,
                0x87,
                0x88,
                0x89,
                0x8A,
                0x8B,
                0x8C,
                0x8D,
                0x8E,
                0x8F,
                0x90,
                0x91,
                0x92,
                0x93,
                0x94,
                0x95,
                0x96,
                0x97,
                0x98,
                0x99,
                0x9A,
                0x9B,
                0x9C};
        List<ColorMode> list = new ArrayList<>();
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
        if (obj instanceof ColorMode) {
            return id == ((ColorMode) obj).id;
        }
        // Objects of other types fall back to identity and so never equal a ColorMode.
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only id, so ColorMode works as a HashMap or HashSet key.
        return id;
    }

    public static ColorMode of(Integer id) {
        if (id == null) {
            // A null code is treated as 0x80, the first entry.
            id = 0x80;
        }
        // Each case keeps the requested code as id; only the default branch substitutes one.
        switch (id) {
            // The labels group the codes: 0x80-0x86 static single colors, 0x87-0x8A three- and
            // seven-color jumps and fades, 0x8B-0x94 single- and two-color fades, and 0x95-0x9C
            // strobes.
            case 0x80:
                return new ColorMode("静态红色", id);
            case 0x81:
                return new ColorMode("静态蓝色", id);
            case 0x82:
                return new ColorMode("静态绿色", id);
            case 0x83:
                return new ColorMode("静态青色", id);
            case 0x84:
                return new ColorMode("静态黄色", id);
            case 0x85:
                return new ColorMode("静态紫色", id);
            case 0x86:
                return new ColorMode("静态白色", id);
            case 0x87:
                return new ColorMode("三色跳变", id);
            case 0x88:
                return new ColorMode("七色跳变", id);
            case 0x89:
                return new ColorMode("三色渐变", id);
            case 0x8A:
                return new ColorMode("七色渐变", id);
            case 0x8B:
                return new ColorMode("红色渐变", id);
            case 0x8C:
                return new ColorMode("绿色渐变", id);
            case 0x8D:
                return new ColorMode("蓝色渐变", id);
            case 0x8E:
                return new ColorMode("黄色渐变", id);
            case 0x8F:
                return new ColorMode("青色渐变", id);
            case 0x90:
                return new ColorMode("紫色渐变", id);
            case 0x91:
                return new ColorMode("白色渐变", id);
            case 0x92:
                return new ColorMode("红绿渐变", id);
            case 0x93:
                return new ColorMode("红蓝渐变", id);
            case 0x94:
                return new ColorMode("绿蓝渐变", id);
            case 0x95:
                return new ColorMode("七色频闪", id);
            case 0x96:
                return new ColorMode("红色频闪", id);
            case 0x97:
                return new ColorMode("绿色频闪", id);
            case 0x98:
                return new ColorMode("蓝色频闪", id);
            case 0x99:
                return new ColorMode("黄色频闪", id);
            case 0x9A:
                return new ColorMode("青色频闪", id);
            case 0x9B:
                return new ColorMode("紫色频闪", id);
            case 0x9C:
                return new ColorMode("白色频闪", id);
            default:
                // Any other code, e.g. 0x7F or 0x9D, yields the 0x80 entry, so getId can differ
                // from the argument.
                return new ColorMode("静态红色", 0x80);
        }
    }
}
