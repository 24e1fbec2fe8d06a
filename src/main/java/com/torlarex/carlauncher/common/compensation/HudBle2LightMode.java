/*
 * Holds a three-step light mode setting under its own preference key, independent of the other
 * light mode classes here. loadValue reads the code with 1 as the default, load and fromValue turn
 * it into a labelled item, and saveSelected or save store a code, with null stored as 1. values
 * returns the items ordered 1, 0, 2, placing the code-1 item ahead of code 0. equals and hashCode
 * depend only on the code.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class HudBle2LightMode implements NamedItem {
    private final String label;
    private final int value;

    HudBle2LightMode(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 1;
        PrefUtils.putInt("SDATA_HUD_CLB_BLE2_LIGHT", value);
    }

    public static HudBle2LightMode load() {
        return HudBle2LightMode.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_HUD_CLB_BLE2_LIGHT", 1);
    }

    public static List<HudBle2LightMode> values() {
        // The list follows this array order rather than numeric order.
        int[] ids = {1, 0, 2};
        List<HudBle2LightMode> list = new ArrayList<>();
        for (int id : ids) list.add(HudBle2LightMode.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HudBle2LightMode) {
            return this.value == ((HudBle2LightMode) obj).value;
        }
        return super.equals(obj);
    }

    public static HudBle2LightMode fromValue(Integer value) {
        // A null code is treated as 1, the same default used when saving and loading.
        if (value == null) value = 1;
        switch (value) {
            case 0:
                return new HudBle2LightMode("柔和", value);
            default:
                // Unknown codes such as 3 or -1 fall back to the code-1 item, so the returned
                // value is 1 rather than the input.
                return new HudBle2LightMode("正常", 1);
            case 1:
                return new HudBle2LightMode("正常", value);
            case 2:
                return new HudBle2LightMode("明亮", value);
        }
    }

    public static void saveSelected(HudBle2LightMode selected) {
        // Passing null writes nothing.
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
