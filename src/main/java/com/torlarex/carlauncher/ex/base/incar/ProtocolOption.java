/*
 * Sensor protocol choices shown in settings and stored as an int under one preference key. fromId
 * maps 1 to the Bluetooth sensor and 0, null or any other id to the unused option with id 0. A
 * stored value outside 0 and 1 therefore reads back as option 0. Equality and hashing depend only
 * on the id.
 */
package com.torlarex.carlauncher.ex.base.incar;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class ProtocolOption implements NamedItem {
    private final String name;
    private final int id;

    ProtocolOption(String name, int id) {
        this.name = name;
        this.id = id;
    }

    /**
     * A null id is stored as 0.
     */
    public static void saveSelected(Integer id) {
        if (id == null) {
            id = 0;
        }
        PrefUtils.putInt("SDATA_INCAR_CONTROLLER", id);
    }

    public static ProtocolOption getSelected() {
        return fromId(Integer.valueOf(loadSelected()));
    }

    public static int loadSelected() {
        return PrefUtils.getInt("SDATA_INCAR_CONTROLLER", 0);
    }

    public static List<ProtocolOption> getAll() {
        // These ids must match the cases fromId knows, or the list will hold duplicates of option
        // 0.
        int[] values = new int[]{0, 1};
        List<ProtocolOption> list = new ArrayList<>();
        for (int v : values) {
            list.add(fromId(v));
        }
        return list;
    }

    public int getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ProtocolOption) {
            return this.id == ((ProtocolOption) obj).id;
        }
        // Anything that is not a ProtocolOption falls back to identity comparison.
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    public static ProtocolOption fromId(Integer id) {
        if (id == null) {
            id = 0;
        }
        int intValue = id;
        if (intValue == 0) {
            return new ProtocolOption("不使用(不会占用系统资源)", id);
        }
        // For example, fromId(7) returns the unused option with id 0, not 7, so saving it back
        // writes 0.
        if (intValue != 1) {
            return new ProtocolOption("不使用(不会占用系统资源)", 0);
        }
        return new ProtocolOption("小米蓝牙电子温湿度计2(蓝牙4.0)", id);
    }

    public static void save(ProtocolOption item) {
        if (item != null) {
            saveSelected(item.getId());
        }
    }
}
