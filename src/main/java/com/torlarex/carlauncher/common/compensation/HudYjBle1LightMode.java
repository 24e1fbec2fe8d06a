/*
 * Keeps a three-level light mode setting under its own preference key, separate from the other
 * light mode classes. loadValue reads the code with 1 as the default and fromValue turns it into a
 * labelled item. save and saveSelected store a code, with null saved as 1. values returns the
 * items in the order 1, 0, 2, so the code-1 item leads the list. Items are equal when their codes
 * are, and the code is also the hashCode.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class HudYjBle1LightMode implements NamedItem {
    private final String label;
    private final int value;

    HudYjBle1LightMode(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 1;
        PrefUtils.putInt("SDATA_HUD_YJ_BLE1_LIGHT", value);
    }

    public static HudYjBle1LightMode load() {
        return HudYjBle1LightMode.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_HUD_YJ_BLE1_LIGHT", 1);
    }

    public static List<HudYjBle1LightMode> values() {
        // List order follows this array, not the numeric codes.
        int[] ids = {1, 0, 2};
        List<HudYjBle1LightMode> list = new ArrayList<>();
        for (int id : ids) list.add(HudYjBle1LightMode.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HudYjBle1LightMode) {
            return this.value == ((HudYjBle1LightMode) obj).value;
        }
        return super.equals(obj);
    }

    public static HudYjBle1LightMode fromValue(Integer value) {
        // Null becomes 1, matching the default of save and loadValue.
        if (value == null) value = 1;
        switch (value) {
            case 0:
                return new HudYjBle1LightMode("柔和", value);
            default:
                // Codes other than 0, 1 and 2 return the code-1 item, so fromValue(4) gives code
                // 1; case placement does not change which branch matches.
                return new HudYjBle1LightMode("正常", 1);
            case 1:
                return new HudYjBle1LightMode("正常", value);
            case 2:
                return new HudYjBle1LightMode("明亮", value);
        }
    }

    public static void saveSelected(HudYjBle1LightMode selected) {
        // Nothing is stored when the selection is null.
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
