/*
 * Lists the selectable light effects, each pairing a display label with an integer id. all()
 * builds the list shown to the user in a fixed order by calling fromId for each id. fromId turns
 * any id, including null or unknown ones, into an instance. Equality and hash depend on the id
 * alone, so an instance rebuilt from an id equals the matching entry in the list.
 */
package com.torlarex.carlauncher.ex.base.forward.ble.light;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class LightEffectMode implements NamedItem {

    /**
     * Builds fresh instances on every call: 23 entries in display order, ids 0x25 through 0x38
     * followed by 0x61 through 0x63.
     */
    public static List<LightEffectMode> all() {
        int[] ids = {
                FLASH_MODE, RED_FLASH_MODE, GREEN_FLASH_MODE, BLUE_FLASH_MODE, YELLOW_FLASH_MODE,
                CYAN_FLASH_MODE, PURPLE_FLASH_MODE, WHITE_FLASH_MODE,
                RED_GREEN_MODE, RED_BLUE_MODE, BLUE_GREEN_MODE,
                DYE_COLOR_MODE, DYE_RED_COLOR_MODE, DYE_GREEN_COLOR_MODE, DYE_BLUE_COLOR_MODE, DYE_YELLOW_COLOR_MODE,
                DYE_CYAN_COLOR_MODE, DYE_PURPLE_COLOR_MODE, DYE_WHITE_COLOR_MODE,
                DYE_JUMP_MODE, RGB_COLOR_MODE, RGB_FLASH_MODE, RGB_JUMP_MODE
        };
        List<LightEffectMode> list = new ArrayList<>();
        for (int id : ids) list.add(fromId(id));
        return list;
    }

    /**
     * The null check is needed because the switch unboxes the Integer and would throw
     * NullPointerException on null; unknown ids such as 0x40 come back as the FLASH_MODE entry
     * with id 0x25, not 0x40.
     */
    public static LightEffectMode fromId(Integer id) {
        if (id == null) id = FLASH_MODE;
        switch (id) {
            case FLASH_MODE:
                return new LightEffectMode("七彩渐变", id);
            case RED_FLASH_MODE:
                return new LightEffectMode("红色渐变", id);
            case GREEN_FLASH_MODE:
                return new LightEffectMode("绿色渐变", id);
            case BLUE_FLASH_MODE:
                return new LightEffectMode("蓝色渐变", id);
            case YELLOW_FLASH_MODE:
                return new LightEffectMode("黄色渐变", id);
            case CYAN_FLASH_MODE:
                return new LightEffectMode("青色渐变", id);
            case PURPLE_FLASH_MODE:
                return new LightEffectMode("紫色渐变", id);
            case WHITE_FLASH_MODE:
                return new LightEffectMode("白色渐变", id);
            case RED_GREEN_MODE:
                return new LightEffectMode("红绿渐变", id);
            case RED_BLUE_MODE:
                return new LightEffectMode("红蓝渐变", id);
            case BLUE_GREEN_MODE:
                return new LightEffectMode("绿蓝渐变", id);
            case DYE_COLOR_MODE:
                return new LightEffectMode("七彩频闪", id);
            case DYE_RED_COLOR_MODE:
                return new LightEffectMode("红色频闪", id);
            case DYE_GREEN_COLOR_MODE:
                return new LightEffectMode("绿色频闪", id);
            case DYE_BLUE_COLOR_MODE:
                return new LightEffectMode("蓝色频闪", id);
            case DYE_YELLOW_COLOR_MODE:
                return new LightEffectMode("黄色频闪", id);
            case DYE_CYAN_COLOR_MODE:
                return new LightEffectMode("青色频闪", id);
            case DYE_PURPLE_COLOR_MODE:
                return new LightEffectMode("紫色频闪", id);
            case DYE_WHITE_COLOR_MODE:
                return new LightEffectMode("白色频闪", id);
            case DYE_JUMP_MODE:
                return new LightEffectMode("七彩跳变", id);
            case RGB_COLOR_MODE:
                return  new LightEffectMode("三色渐变", id);
            case RGB_FLASH_MODE:
                return  new LightEffectMode("三色频闪", id);
            case RGB_JUMP_MODE:
                return  new LightEffectMode("三色跳变", id);
            default:
                return new LightEffectMode("七彩渐变", FLASH_MODE);
        }
    }

    /**
     * Label shown in the settings list; not part of equality.
     */
    private final String name;
    /**
     * The value fromId switches on and the only field that equals and hashCode compare.
     */
    private final int id;

    /**
     * Package-private, so code outside this package gets instances through fromId or all.
     */
    LightEffectMode(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }


    /**
     * Returns the id so it agrees with equals, which compares ids only.
     */
    public int hashCode() {
        return this.id;
    }


    /**
     * Two modes with the same id are equal even if their labels differ; an object of another type,
     * or null, falls through to Object identity and compares unequal.
     */
    public boolean equals(Object object) {
        if (object instanceof LightEffectMode)
            return this.id == ((LightEffectMode) object).id;
        return super.equals(object);
    }


    /**
     * The ids form two contiguous runs, 0x25 to 0x38 and 0x61 to 0x63; fromId recognizes these
     * values and no others.
     */
    public static final int FLASH_MODE = 0x25;
    public static final int RED_FLASH_MODE = 0x26;
    public static final int GREEN_FLASH_MODE = 0x27;
    public static final int BLUE_FLASH_MODE = 0x28;
    public static final int YELLOW_FLASH_MODE = 0x29;
    public static final int CYAN_FLASH_MODE = 0x2a;
    public static final int PURPLE_FLASH_MODE = 0x2b;
    public static final int WHITE_FLASH_MODE = 0x2c;
    public static final int RED_GREEN_MODE = 0x2d;
    public static final int RED_BLUE_MODE = 0x2e;
    public static final int BLUE_GREEN_MODE = 0x2f;
    public static final int DYE_COLOR_MODE = 0x30;
    public static final int DYE_RED_COLOR_MODE = 0x31;
    public static final int DYE_GREEN_COLOR_MODE = 0x32;
    public static final int DYE_BLUE_COLOR_MODE = 0x33;
    public static final int DYE_YELLOW_COLOR_MODE = 0x34;
    public static final int DYE_CYAN_COLOR_MODE = 0x35;
    public static final int DYE_PURPLE_COLOR_MODE = 0x36;
    public static final int DYE_WHITE_COLOR_MODE = 0x37;
    public static final int DYE_JUMP_MODE = 0x38;
    public static final int RGB_COLOR_MODE = 0x61;
    public static final int RGB_FLASH_MODE = 0x62;
    public static final int RGB_JUMP_MODE = 0x63;

}
