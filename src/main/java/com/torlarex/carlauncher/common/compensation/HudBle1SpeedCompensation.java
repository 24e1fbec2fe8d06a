/*
 * Models a speed compensation setting with seven int codes, 0 to 6, each labelled with its
 * percentage and kept under one preference key. load reads the stored code with 0 as the default,
 * and fromValue maps it to an item. saveSelected writes a chosen item back through save, which
 * stores 0 for null. values builds the items in code order, and equals and hashCode rely only on
 * the code, so two separately built items with the same code are equal.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class HudBle1SpeedCompensation implements NamedItem {
    private final String label;
    private final int value;

    HudBle1SpeedCompensation(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 0;
        PrefUtils.putInt("SDATA_HUD_CLB_BLE1_SPEED", value);
    }

    public static HudBle1SpeedCompensation load() {
        return HudBle1SpeedCompensation.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_HUD_CLB_BLE1_SPEED", 0);
    }

    public static List<HudBle1SpeedCompensation> values() {
        // Each id here has its own case in fromValue; an id without one would come back as code 0
        // and show up as a second copy of the first item.
        int[] ids = {0, 1, 2, 3, 4, 5, 6};
        List<HudBle1SpeedCompensation> list = new ArrayList<>();
        for (int id : ids) list.add(HudBle1SpeedCompensation.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HudBle1SpeedCompensation) {
            return this.value == ((HudBle1SpeedCompensation) obj).value;
        }
        return super.equals(obj);
    }

    public static HudBle1SpeedCompensation fromValue(Integer value) {
        if (value == null) value = 0;
        switch (value) {
            // Codes outside 0 to 6, such as -1 or 7, map to the code-0 item, so an out-of-range
            // stored code loads as the uncompensated choice; code n otherwise gets the n percent
            // label.
            default:
                return new HudBle1SpeedCompensation("不补偿", 0);
            case 0:
                return new HudBle1SpeedCompensation("不补偿", value);
            case 1:
                return new HudBle1SpeedCompensation("补偿1%", value);
            case 2:
                return new HudBle1SpeedCompensation("补偿2%", value);
            case 3:
                return new HudBle1SpeedCompensation("补偿3%", value);
            case 4:
                return new HudBle1SpeedCompensation("补偿4%", value);
            case 5:
                return new HudBle1SpeedCompensation("补偿5%", value);
            case 6:
                return new HudBle1SpeedCompensation("补偿6%", value);
        }
    }

    public static void saveSelected(HudBle1SpeedCompensation selected) {
        // Null selections are ignored rather than stored as 0.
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
