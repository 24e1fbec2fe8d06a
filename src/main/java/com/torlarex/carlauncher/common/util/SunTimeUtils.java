package com.torlarex.carlauncher.common.util;

import java.util.Date;

/**
 * Day or night at a place from the sun's height at that instant (low-precision solar position,
 * good to about a minute of the sunrise and sunset times).
 */
public class SunTimeUtils {

    /** Sun's centre at sunrise and sunset, allowing for refraction and the solar disc. */
    private static final double HORIZON = -0.833;

    /** True when the sun's centre is below the horizon at the place (degrees east, north). */
    public static boolean isNight(double longitude, double latitude, Date date) {
        return sunElevation(longitude, latitude, date) < HORIZON;
    }

    /** The sun's elevation above the horizon, in degrees. */
    private static double sunElevation(double longitude, double latitude, Date date) {
        double n = date.getTime() / 86400000.0 + 2440587.5 - 2451545.0;
        double meanLong = Math.toRadians(norm(280.460 + 0.9856474 * n));
        double anomaly = Math.toRadians(norm(357.528 + 0.9856003 * n));
        double eclLong = meanLong + Math.toRadians(1.915 * Math.sin(anomaly) + 0.020 * Math.sin(2 * anomaly));
        double obliquity = Math.toRadians(23.439 - 0.0000004 * n);
        double ra = Math.atan2(Math.cos(obliquity) * Math.sin(eclLong), Math.cos(eclLong));
        double dec = Math.asin(Math.sin(obliquity) * Math.sin(eclLong));
        double gmst = norm((18.697374558 + 24.06570982441908 * n) * 15);
        double hourAngle = Math.toRadians(gmst + longitude) - ra;
        double lat = Math.toRadians(latitude);
        double sinAlt = Math.sin(lat) * Math.sin(dec) + Math.cos(lat) * Math.cos(dec) * Math.cos(hourAngle);
        return Math.toDegrees(Math.asin(sinAlt));
    }

    private static double norm(double degrees) {
        double d = degrees % 360;
        return d < 0 ? d + 360 : d;
    }
}
