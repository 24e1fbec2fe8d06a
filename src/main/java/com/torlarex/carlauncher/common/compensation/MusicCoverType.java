/*
 * Models the music cover style as four int codes stored under one preference key. loadValue reads
 * the code with 0 as the default, load passes it to fromValue to get a labelled item, and save
 * stores a code, turning null into 0. values lists the four items in code order. equals and
 * hashCode depend only on the code, so items built separately for the same code match.
 */
package com.torlarex.carlauncher.common.compensation;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class MusicCoverType implements NamedItem {
    private final String label;
    private final int value;

    MusicCoverType(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public static void save(Integer value) {
        if (value == null) value = 0;
        PrefUtils.putInt("SDATA_MUSIC_COVER_TYPE", value);
    }

    public static MusicCoverType load() {
        return MusicCoverType.fromValue(loadValue());
    }

    public static int loadValue() {
        return PrefUtils.getInt("SDATA_MUSIC_COVER_TYPE", 0);
    }

    public static List<MusicCoverType> values() {
        // Each id has its own case in fromValue, so the list has four distinct items.
        int[] ids = {0, 1, 2, 3};
        List<MusicCoverType> list = new ArrayList<>();
        for (int id : ids) list.add(MusicCoverType.fromValue(id));
        return list;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MusicCoverType) {
            return this.value == ((MusicCoverType) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public String getName() {
        return label;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    public static MusicCoverType fromValue(Integer value) {
        if (value == null) value = 0;
        switch (value) {
            // Codes outside 0 to 3 fall through to case 0 and return code 0 itself, so
            // fromValue(8) yields the code-0 item whose label follows the theme.
            default:
            case 0:
                return new MusicCoverType("封面风格跟随主题", 0);
            case 1:
                return new MusicCoverType("圆形封面(带边框)", value);
            case 2:
                return new MusicCoverType("圆角矩形封面", value);
            case 3:
                return new MusicCoverType("CD风格封面", value);
        }
    }
}
