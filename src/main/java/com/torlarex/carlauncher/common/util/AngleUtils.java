package com.torlarex.carlauncher.common.util;

/** Compass names for a heading in degrees clockwise from north. */
public class AngleUtils {

    private static final String[] NAMES = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    /** One of the eight points, each covering 45 degrees centred on it: 22 gives 北, 23 gives 东北. */
    public static String toDirection(double bearing) {
        double b = bearing % 360;
        if (b < 0) {
            b += 360;
        }
        return NAMES[(int) ((b + 22.5) / 45) % 8];
    }
}
