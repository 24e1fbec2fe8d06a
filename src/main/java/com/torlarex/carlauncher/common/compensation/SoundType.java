/*
 * Models a sound type setting with three int codes kept under a single preference key. loadValue
 * reads the code with 0 as the default, and fromValue maps it to a labelled item. save and
 * saveSelected store a code, with null saved as 0, and values builds the three items in code
 * order. Items are equal when their codes match, and hashCode returns the code.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class SoundType implements NamedItem {
    private final String label;
    private final int value;

    SoundType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 0;
        PrefUtils.putInt("SDATA_SOUND_TYPE", value);
    }

    public static SoundType load() {
        return SoundType.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_SOUND_TYPE", 0);
    }

    public static List<SoundType> values() {
        // Code 0 comes first and is also the item that unknown codes map to.
        int[] ids = {0, 1, 2};
        List<SoundType> list = new ArrayList<>();
        for (int id : ids) list.add(SoundType.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SoundType) {
            return this.value == ((SoundType) obj).value;
        }
        return super.equals(obj);
    }

    public static SoundType fromValue(Integer value) {
        if (value == null) value = 0;
        switch (value) {
            default:
                // Any code other than 0, 1 or 2 returns the code-0 item, so fromValue(3) gives
                // code 0 rather than 3.
                return new SoundType("警报", 0);
            case 0:
                return new SoundType("警报", value);
            case 1:
                return new SoundType("音乐", value);
            case 2:
                return new SoundType("通知", value);
        }
    }

    public static void saveSelected(SoundType selected) {
        // A null selection writes nothing, keeping the stored type as it was.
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
