package com.torlarex.carlauncher.ex.manager.speed;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the shown speed comes from: 0 the GPS fix, 1 the OBD reading, 2 the navigation app.
 * Equality and hash use only the value.
 */
public class SpeedReceiveSetting implements NamedItem {
    private final String label;
    private final int value;

    SpeedReceiveSetting(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static int getValue() {
        return PrefUtils.getInt("SDATA_SPEED_RECEIVE_TYPE", 0);
    }

    public static SpeedReceiveSetting load() {
        return fromValue(getValue());
    }

    public static List<SpeedReceiveSetting> getAll() {
        List<SpeedReceiveSetting> list = new ArrayList<>();
        for (int id : new int[]{0, 1, 2}) {
            list.add(fromValue(id));
        }
        return list;
    }

    /**
     * Unknown values read as 0, the GPS.
     */
    public static SpeedReceiveSetting fromValue(int value) {
        switch (value) {
            case 1:
                return new SpeedReceiveSetting("OBD", 1);
            case 2:
                return new SpeedReceiveSetting("导航", 2);
            default:
                return new SpeedReceiveSetting("GPS", 0);
        }
    }

    public static void saveSelected(SpeedReceiveSetting selected) {
        if (selected != null) {
            PrefUtils.putInt("SDATA_SPEED_RECEIVE_TYPE", selected.value);
        }
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SpeedReceiveSetting && ((SpeedReceiveSetting) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
