/*
 * Lists the three light mode choices as labeled ids for a settings list. fromId falls back to
 * FIXED for null or unknown ids, and equality depends on the id alone.
 */
package com.torlarex.carlauncher.ex.base.forward.ble.light;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class LightModeOption implements NamedItem {

    /**
     * Returns new instances each call, in the order FIXED, MUSIC_MODE, MANUAL.
     */
    public static List<LightModeOption> all() {
        int[] ids = {FIXED, MUSIC_MODE, MANUAL};
        List<LightModeOption> list = new ArrayList<>();
        for (int id : ids) list.add(fromId(id));
        return list;
    }

    /**
     * Labels come only from this switch; for example fromId(7) returns the FIXED entry with id 1.
     */
    public static LightModeOption fromId(Integer id) {
        if (id == null) id = FIXED;
        switch (id) {
            case FIXED:
                return new LightModeOption("渐变模式", id);
            case MUSIC_MODE:
                return new LightModeOption("音乐模式", id);
            case MANUAL:
                return new LightModeOption("固定模式", id);
            default:
                return new LightModeOption("渐变模式", FIXED);
        }
    }

    private final String name;
    private final int id;

    LightModeOption(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }


    public int hashCode() {
        return this.id;
    }


    /**
     * The label is ignored; anything that is not a LightModeOption compares by identity.
     */
    public boolean equals(Object object) {
        if (object instanceof LightModeOption)
            return this.id == ((LightModeOption) object).id;
        return super.equals(object);
    }

    /**
     * Ids 1 to 3 are the values fromId accepts; any other value maps to 1.
     */
    public static final int FIXED = 1;
    public static final int MUSIC_MODE = 2;
    public static final int MANUAL = 3;

}
