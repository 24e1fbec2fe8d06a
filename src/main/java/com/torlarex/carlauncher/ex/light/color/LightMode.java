/*
 * Light modes keyed by an int code, each with a display name and flags for whether speed and
 * colour settings apply. fromValue builds a fresh instance on each call, and values lists codes 0
 * to 21 and then 999. Equality and hashing use only the code. ForwarderLightDevice picks which
 * packets to send from getValue and treats 999 as off.
 */
package com.torlarex.carlauncher.ex.light.color;

import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class LightMode implements NamedItem {
    private final String name;
    private final int value;
    /**
     * Set only through the five-argument constructor; both default to false.
     */
    private final boolean speedFlag, colorFlag;

    LightMode(String name, int value) {
        this(name, value, false, false, false);
    }

    LightMode(String name, int value, boolean speedFlag) {
        this(name, value, false, speedFlag, false);
    }

    /**
     * The speed and colour flags map straight through. Mode 0 uses this form and is the only mode
     * with both flags true.
     */
    LightMode(String name, int value, boolean speedFlag, boolean colorFlag) {
        this(name, value, false, speedFlag, colorFlag);
    }

    /**
     * The third argument is not stored; speedFlag takes the fourth. So the three-argument form's
     * flag reaches speedFlag, and the two-argument form leaves both flags false.
     */
    LightMode(String name, int value, boolean speedFlag, boolean speedFlag1, boolean colorFlag) {
        this.name = name;
        this.value = value;
        this.speedFlag = speedFlag1;
        this.colorFlag = colorFlag;
    }

    public static List<LightMode> values() {
        int[] values = new int[]{
                0,
                1,
                2,
                3,
                4,
                5,
                6,
                7,
                8,
                9,
                10,
                11,
                12,
                13,
                14,
                15,
                16,
                17,
                18,
                19,
                20,
                21,
                999,
        };
        List<LightMode> types = new ArrayList<>();
        for (int i : values) {
            types.add(LightMode.fromValue(i));
        }
        return types;
    }

    /**
     * Null becomes 0. Any code outside 0 to 21 gets the off name and speedFlag true but keeps its
     * value, so fromValue(30).getValue() is 30, not 999. ForwarderLightDevice treats only 999
     * itself as off.
     */
    public static LightMode fromValue(Integer value) {
        if (value == null) {
            value = 0;
        }
        switch (value) {
            case 0:
                return new LightMode("单色", value, true, true);
            case 1:
                return new LightMode("自动", value, true);
            case 2:
                return new LightMode("呼吸(渐变)", value, true);
            case 3:
                return new LightMode("爆闪 ", value, true);
            case 4:
                return new LightMode("欢快律动", value, true);
            case 5:
                return new LightMode("舒缓律动", value, true);
            case 6:
                // Codes 6 to 8 and 10 to 18 have speedFlag false and colorFlag true. Codes 9, 19
                // and 20 have neither flag, and 1 to 5 and 21 have only speedFlag.
                return new LightMode("运动", value, false, true);
            case 7:
                return new LightMode("魔炫", value, false, true);
            case 8:
                return new LightMode("幻彩", value, false, true);
            case 9:
                return new LightMode("魔彩", value);
            case 10:
                return new LightMode("全彩飘动", value, false, true);
            case 11:
                return new LightMode("开幕滚动", value, false, true);
            case 12:
                return new LightMode("全彩滚动", value, false, true);
            case 13:
                return new LightMode("彩星拖尾", value, false, true);
            case 14:
                return new LightMode("七彩跳变", value, false, true);
            case 15:
                return new LightMode("春暖花开", value, false, true);
            case 16:
                return new LightMode("夏日海蓝", value, false, true);
            case 17:
                return new LightMode("秋天童话", value, false, true);
            case 18:
                return new LightMode("冬季恋歌", value, false, true);
            case 19:
                return new LightMode("音乐律动", value);
            case 20:
                return new LightMode("频谱律动", value);
            case 21:
                return new LightMode("子弹模式", value, true);
            default:
                return new LightMode("关闭", value, true);
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to another LightMode with the same code, so list lookups work on fresh
        // instances from fromValue.
        if (obj instanceof LightMode) {
            return value == ((LightMode) obj).value;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return value;
    }

    public boolean getSpeedFlag() {
        return speedFlag;
    }

    public boolean getColorFlag() {
        return colorFlag;
    }
}
