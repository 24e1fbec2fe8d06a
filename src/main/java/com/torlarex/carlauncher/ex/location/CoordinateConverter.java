/*
 * Converts WGS-84 longitude and latitude into the GCJ-02 system. It adds latitude and longitude
 * offsets, computed from polynomial and sine series of the position relative to (105, 35), then
 * scaled into degrees using the ellipsoid constants XYZ_A and XYZ_EE.
 */
package com.torlarex.carlauncher.ex.location;

public class CoordinateConverter {


    /**
     * 系统wgs84 转 高德地图gcj02
     */
    public static double[] wgs84ToGcj02(double wgLng, double wgLat) {
        // Offsets come from the point relative to (105, 35), e.g. (116.4, 39.9) gives a = 11.4, b
        // = 4.9.
        double a = (wgLng - 105.0);
        double b = (wgLat - 35.0);
        double dlat = transformLat(a, b);
        double dlng = transformLng(a, b);
        double radlat = wgLat / 180.0 * Math.PI;
        double magic = Math.sin(radlat);
        magic = 1 - XYZ_EE * magic * magic;
        double sqrtmagic = Math.sqrt(magic);
        // Scales the offset into degrees of latitude with the radius A(1-EE)/(1-EE·sin²φ)^1.5. The
        // next line uses A/sqrt(1-EE·sin²φ)·cosφ for longitude.
        dlat = (dlat * 180.0) / ((XYZ_A * (1 - XYZ_EE)) / (magic * sqrtmagic) * Math.PI);
        dlng = (dlng * 180.0) / (XYZ_A / sqrtmagic * Math.cos(radlat) * Math.PI);
        double mglat = wgLat + dlat;
        double mglng = wgLng + dlng;
        // Longitude comes first, matching the argument order; callers read a[1] as latitude.
        return new double[]{mglng, mglat};
    }

    private static double XYZ_A = 6378245.0;
    private static double XYZ_EE = 0.00669342162296594323;

    /**
     * Both arguments are offsets from (105, 35), not raw coordinates.
     */
    public static double transformLat(double lng, double lat) {
        double a = -100.0 + 2.0 * lng + 3.0 * lat + 0.2 * lat * lat + 0.1 * lng * lat + 0.2 * Math.sqrt(lng > 0 ? lng : -lng);
        a += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        a += (20.0 * Math.sin(lat * Math.PI) + 40.0 * Math.sin(lat / 3.0 * Math.PI)) * 2.0 / 3.0;
        a += (160.0 * Math.sin(lat / 12.0 * Math.PI) + 320 * Math.sin(lat * Math.PI / 30.0)) * 2.0 / 3.0;
        return a;
    }

    public static double transformLng(double lng, double lat) {
        double a = 300.0 + lng + 2.0 * lat + 0.1 * lng * lng + 0.1 * lng * lat + 0.1 * Math.sqrt(lng > 0 ? lng : -lng);
        a += (20.0 * Math.sin(6.0 * lng * Math.PI) + 20.0 * Math.sin(2.0 * lng * Math.PI)) * 2.0 / 3.0;
        a += (20.0 * Math.sin(lng * Math.PI) + 40.0 * Math.sin(lng / 3.0 * Math.PI)) * 2.0 / 3.0;
        a += (150.0 * Math.sin(lng / 12.0 * Math.PI) + 300.0 * Math.sin(lng / 30.0 * Math.PI)) * 2.0 / 3.0;
        return a;
    }
}
