/*
 * Names the scenes a key mapping applies in: the default scene, a popup being shown, and the
 * instrument screen. Their codes 0 to 2 match the scene keys of the ActionKeyMaps tables. fromCode
 * builds a new instance on each call, so equality and hash use the code only, and listAll returns
 * all three scenes in code order.
 */
package com.torlarex.carlauncher.ex.action;

import com.torlarex.carlauncher.view.activity.set.item.IndexedItem;

import java.util.ArrayList;
import java.util.List;

//场景定义
public class SceneType implements IndexedItem {

    private final String name;
    private final int code;

    @Override
    public int getValue() {
        return this.code;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SceneType) {
            return this.code == ((SceneType) o).code;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }

    SceneType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public static List<SceneType> listAll() {
        // Lists every code handled by fromCode, once each, so the result has exactly three scenes.
        int[] codes = {ACTION_SCENE_NONE,
                ACTION_SCENE_EJECT, ACTION_SCENE_INSTRUMENT
        };
        List<SceneType> value = new ArrayList<>();
        for (int code : codes) {
            value.add(SceneType.fromCode(code));
        }
        return value;
    }

    public final static int ACTION_SCENE_NONE = 0x00;
    public static final int ACTION_SCENE_EJECT = 0x01;
    public static final int ACTION_SCENE_INSTRUMENT = 0x02;

    /**
     * Null and any code other than 0, 1 or 2 fall back to the default scene. For example,
     * fromCode(5) returns code 0 with the default name.
     */
    public static SceneType fromCode(Integer value) {
        if (value == null)
            value = ACTION_SCENE_NONE;
        switch (value) {
            case ACTION_SCENE_NONE:
                return new SceneType("基础场景(默认情况)", value);
            case ACTION_SCENE_EJECT:
                return new SceneType("弹出窗口(有弹出框弹出时)", value);
            case ACTION_SCENE_INSTRUMENT:
                return new SceneType("仪表(仪表盘界面)", value);
            default:
                return new SceneType("基础场景(默认情况)", ACTION_SCENE_NONE);
        }
    }
}
