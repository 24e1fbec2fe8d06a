/*
 * Models a device type choice with two int codes, stored as an int preference under one key. load
 * reads the code with 0 as the default, and fromValue maps it to a labelled item. saveSelected and
 * save write a code back, with null saved as 0, and values lists both items in code order. Items
 * are equal when their codes match, and hashCode returns the code.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class HudBle1Type implements NamedItem {
    private final String label;
    private final int value;

    HudBle1Type(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 0;
        PrefUtils.putInt("SDATA_HUD_CLB_BLE1_TYPE", value);
    }

    public static HudBle1Type load() {
        return HudBle1Type.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_HUD_CLB_BLE1_TYPE", 0);
    }

    public static List<HudBle1Type> values() {
        // Code 0 is listed first, and it is also what load yields when nothing else matches.
        int[] ids = {0, 1};
        List<HudBle1Type> list = new ArrayList<>();
        for (int id : ids) list.add(HudBle1Type.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HudBle1Type) {
            return this.value == ((HudBle1Type) obj).value;
        }
        return super.equals(obj);
    }

    public static HudBle1Type fromValue(Integer value) {
        if (value == null) value = 0;
        switch (value) {
            // Any code but 0 or 1 becomes the code-0 item, so fromValue(2) returns code 0, not 2.
            default:
                return new HudBle1Type("蓝牙版BT1", 0);
            case 0:
                return new HudBle1Type("蓝牙版BT1", value);
            case 1:
                return new HudBle1Type("蓝牙版BT1S", value);
        }
    }

    public static void saveSelected(HudBle1Type selected) {
        // With a null selection nothing is saved.
        if (selected != null) save(selected.getValue());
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
