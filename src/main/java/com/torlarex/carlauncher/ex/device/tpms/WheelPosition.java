/*
 * Named wheel position, 0 to 3, for settings lists. fromValue maps a number to its Chinese label
 * and values lists all four in order. Equality and hash depend on the position only.
 */
package com.torlarex.carlauncher.ex.device.tpms;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class WheelPosition implements NamedItem {
    private final String name;
    private final int position;

    WheelPosition(String name, int position) {
        this.name = name;
        this.position = position;
    }

    public static WheelPosition fromValue(Integer value) {
        if (value == null) {
            value = 0;
        }
        // Null and any value other than 1, 2 or 3 become position 0, left front; e.g. 7 yields 左前轮
        // with position 0, not 7.
        switch ((int) value) {
            case 1:
                return new WheelPosition("左后轮", value);
            case 2:
                return new WheelPosition("右前轮", value);
            case 3:
                return new WheelPosition("右后轮", value);
            default:
                return new WheelPosition("左前轮", 0);
        }
    }

    /**
     * Numbering matches the default slots TirePressureManager uses for its SDATA_OBD_TP keys; each
     * call builds new objects, so compare with equals.
     */
    public static List<WheelPosition> values() {
        int[] positions = new int[]{0, 1, 2, 3};
        List<WheelPosition> configList = new ArrayList<>();
        for (Integer position : positions) {
            configList.add(WheelPosition.fromValue(position));
        }
        return configList;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public boolean equals(Object obj) {
        // The name is ignored; for other types this falls back to Object identity.
        if (obj instanceof WheelPosition) {
            return position == ((WheelPosition) obj).position;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return position;
    }
}
