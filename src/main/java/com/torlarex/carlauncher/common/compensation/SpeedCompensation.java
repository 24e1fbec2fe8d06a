/*
 * Models a speed compensation setting with eleven int codes, 0 to 10, each labelled with its
 * percentage and kept under one preference key. loadValue reads the stored code with 0 as the
 * default, and load hands it to fromValue for a labelled item. save and saveSelected store a code,
 * turning null into 0, and values builds all eleven items in code order. equals and hashCode use
 * only the code, so items built at different times for the same code compare equal.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class SpeedCompensation implements NamedItem {
    private final String label;
    private final int value;

    SpeedCompensation(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 0;
        PrefUtils.putInt("SDATA_SPEED_JIZHENG", value);
    }

    public static SpeedCompensation load() {
        return SpeedCompensation.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_SPEED_JIZHENG", 0);
    }

    public static List<SpeedCompensation> values() {
        // Every id up to 10 has a case in fromValue; an id without one would come back as a
        // duplicate of the code-0 item.
        int[] ids = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        List<SpeedCompensation> list = new ArrayList<>();
        for (int id : ids) list.add(SpeedCompensation.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SpeedCompensation) {
            return this.value == ((SpeedCompensation) obj).value;
        }
        return super.equals(obj);
    }

    public static SpeedCompensation fromValue(Integer value) {
        // Null is read as 0, the same default used by save and loadValue.
        if (value == null) value = 0;
        switch (value) {
            default:
                // Codes outside 0 to 10, such as -2 or 11, map to the code-0 item, so an
                // out-of-range stored value loads as the uncompensated choice; within range, code
                // n gets the n percent label, for example 7 becomes seven percent.
                return new SpeedCompensation("不补偿", 0);
            case 0:
                return new SpeedCompensation("不补偿", value);
            case 1:
                return new SpeedCompensation("补偿1%", value);
            case 2:
                return new SpeedCompensation("补偿2%", value);
            case 3:
                return new SpeedCompensation("补偿3%", value);
            case 4:
                return new SpeedCompensation("补偿4%", value);
            case 5:
                return new SpeedCompensation("补偿5%", value);
            case 6:
                return new SpeedCompensation("补偿6%", value);
            case 7:
                return new SpeedCompensation("补偿7%", value);
            case 8:
                return new SpeedCompensation("补偿8%", value);
            case 9:
                return new SpeedCompensation("补偿9%", value);
            case 10:
                return new SpeedCompensation("补偿10%", value);
        }
    }

    public static void saveSelected(SpeedCompensation selected) {
        // A null selection is ignored rather than saved as 0.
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
