package com.torlarex.carlauncher.ex.accesssibility;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.view.activity.set.item.NamedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Size level (1 smallest to 5 largest, 3 when nothing is stored) of the edge-gesture bars, kept
 * per edge and per dimension: the plain setters hold the extent along the edge (bottom width,
 * left and right height), the "2" setters the thickness (bottom height, left and right width).
 * The gesture windows read the levels again after the settings page posts its service command.
 */
public class EdgeGestureSize implements NamedItem {
    private final String name;
    private final int size;

    EdgeGestureSize(String name, int size) {
        this.name = name;
        this.size = size;
    }

    public static List<EdgeGestureSize> getAll() {
        List<EdgeGestureSize> list = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            list.add(of(i));
        }
        return list;
    }

    public static EdgeGestureSize of(int size) {
        switch (size) {
            case 1:
                return new EdgeGestureSize("很小", 1);
            case 2:
                return new EdgeGestureSize("小", 2);
            case 4:
                return new EdgeGestureSize("大", 4);
            case 5:
                return new EdgeGestureSize("很大", 5);
            default:
                return new EdgeGestureSize("正常", 3);
        }
    }

    public int getSize() {
        return size;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof EdgeGestureSize) {
            return size == ((EdgeGestureSize) o).size;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return size;
    }

    private static EdgeGestureSize load(String key) {
        return of(PrefUtils.getInt(key, 3));
    }

    public static EdgeGestureSize getBottomConfig() {
        return load("SDATA_EG_BOTTOM_SIZE");
    }

    public static EdgeGestureSize getBottomConfig2() {
        return load("SDATA_EG_BOTTOM_SIZE2");
    }

    public static EdgeGestureSize getLeftConfig() {
        return load("SDATA_EG_LEFT_SIZE");
    }

    public static EdgeGestureSize getLeftConfig2() {
        return load("SDATA_EG_LEFT_SIZE2");
    }

    public static EdgeGestureSize getRightConfig() {
        return load("SDATA_EG_RIGHT_SIZE");
    }

    public static EdgeGestureSize getRightConfig2() {
        return load("SDATA_EG_RIGHT_SIZE2");
    }

    public static void setBottomSize(int size) {
        PrefUtils.putInt("SDATA_EG_BOTTOM_SIZE", size);
    }

    public static void setBottomSize2(int size) {
        PrefUtils.putInt("SDATA_EG_BOTTOM_SIZE2", size);
    }

    public static void setLeftSize(int size) {
        PrefUtils.putInt("SDATA_EG_LEFT_SIZE", size);
    }

    public static void setLeftSize2(int size) {
        PrefUtils.putInt("SDATA_EG_LEFT_SIZE2", size);
    }

    public static void setRightSize(int size) {
        PrefUtils.putInt("SDATA_EG_RIGHT_SIZE", size);
    }

    public static void setRightSize2(int size) {
        PrefUtils.putInt("SDATA_EG_RIGHT_SIZE2", size);
    }
}
