/*
 * Represents a UI style setting with five int codes, 0 to 4, stored under one preference key.
 * loadValue reads the code with 0 as the default, and fromValue maps it to an item carrying the
 * style label. save and saveSelected store a code, turning null into 0, and values lists all five
 * items in code order. Two items compare equal exactly when their codes match, and hashCode
 * returns the code.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class HudBle2UiStyle implements NamedItem {
    private final String label;
    private final int value;

    HudBle2UiStyle(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 0;
        PrefUtils.putInt("SDATA_HUD_CLB_BLE2_UI_STYLE", value);
    }

    public static HudBle2UiStyle load() {
        return HudBle2UiStyle.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_HUD_CLB_BLE2_UI_STYLE", 0);
    }

    public static List<HudBle2UiStyle> values() {
        // Every id here has a matching case in fromValue, so the list holds five distinct items.
        int[] ids = {0, 1, 2, 3, 4};
        List<HudBle2UiStyle> list = new ArrayList<>();
        for (int id : ids) list.add(HudBle2UiStyle.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HudBle2UiStyle) {
            return this.value == ((HudBle2UiStyle) obj).value;
        }
        return super.equals(obj);
    }

    public static HudBle2UiStyle fromValue(Integer value) {
        if (value == null) value = 0;
        switch (value) {
            // Codes outside 0 to 4 fall through to case 0 and return code 0 itself, not the input,
            // so fromValue(9) yields an item with code 0.
            default:
            case 0:
                return new HudBle2UiStyle("默认", 0);
            case 1:
                return new HudBle2UiStyle("OBD风格", value);
            case 2:
                return new HudBle2UiStyle("极简", value);
            case 3:
                return new HudBle2UiStyle("大黄蜂", value);
            case 4:
                return new HudBle2UiStyle("仪表盘", value);
        }
    }

    public static void saveSelected(HudBle2UiStyle selected) {
        // A null selection leaves the stored style unchanged.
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
