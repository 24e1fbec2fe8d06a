package com.torlarex.carlauncher.common.util;

/** Great-circle distance on a sphere of the earth's mean radius. */
public class DistanceUtils {

    private static final double EARTH_RADIUS = 6371008.8;

    /** Metres between two points given as longitude and latitude in degrees. */
    public static double calculateDistance(double lon1, double lat1, double lon2, double lat2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
