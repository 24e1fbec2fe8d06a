/*
 * A selectable compensation level from 0 to 6, shown in settings lists through NamedItem with a
 * label, and persisted as one int preference. fromValue maps an int to a level, and getAll lists
 * all seven levels in ascending order. loadCurrent reads the stored int back through fromValue,
 * while apply and saveLevel write it. A null maps to 0, and any stored value outside 0–6 reads
 * back as level 0.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class CompensationLevel implements NamedItem{

    private final String label;
    private final int level;

    /**
     * Package-private, so outside code obtains instances through fromValue or getAll.
     */
    CompensationLevel(String label, int level) {
        this.label = label;
        this.level = level;
    }


    /**
     * A null level is saved as 0; other values are stored unchecked. For example, saveLevel(9)
     * stores 9, loadSavedLevel returns 9, and loadCurrent returns level 0.
     */
    public static void saveLevel(Integer level) {
        if (null == level) {
            level = 0;
        }
        PrefUtils.putInt("SDATA_HUD_YJ_BLE1_SPEED", level);
    }

    public static CompensationLevel loadCurrent() {
        int level = loadSavedLevel();
        return fromValue(level);
    }

    public static int loadSavedLevel() {
        return PrefUtils.getInt("SDATA_HUD_YJ_BLE1_SPEED", 0);
    }


    public static List<CompensationLevel> getAll(){
        int[] ints = {0, 1,2,3,4,5,6};
        List<CompensationLevel> compensationLevels = new ArrayList<>();
        for (int i : ints) {
            compensationLevels.add(fromValue(i));
        }
        return  compensationLevels;
    }
    public int getLevel() {
        return level;
    }

    /**
     * Equality compares only the level. Each fromValue call creates a new object, so this lets
     * fromValue(3) match an element of getAll() in contains or indexOf; hashCode uses the same
     * level to stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CompensationLevel){
            return this.level == ((CompensationLevel) obj).level;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return label;
    }


    @Override
    public int hashCode() {
        return level;
    }

    public static CompensationLevel fromValue(Integer level) {
        if (null == level) {
            level = 0;
        }
        switch (level) {
            case 0:
                return new CompensationLevel("不补偿", level);
            case 1:
                return new CompensationLevel("补偿1%", level);
            case 2:
                return new CompensationLevel("补偿2%", level);
            case 3:
                return new CompensationLevel("补偿3%", level);
            case 4:
                return new CompensationLevel("补偿4%", level);
            case 5:
                return new CompensationLevel("补偿5%", level);
            case 6:
                return new CompensationLevel("补偿6%", level);
            // Out-of-range values fall back to level 0, not to the input value.
            default:
                return new CompensationLevel("不补偿", 0);
        }
    }

    /**
     * A null item is ignored and the stored preference is left unchanged.
     */
    public static void apply(CompensationLevel item) {
        if (null == item){
            return;
        }
        saveLevel(item.getLevel());
    }
}
