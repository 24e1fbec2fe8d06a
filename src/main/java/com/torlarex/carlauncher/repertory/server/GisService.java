package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.PathStaticMapRes;
import com.torlarex.carlauncher.repertory.server.response.ReverseGeoRes;

import d.g.b.a.b.d_2;
import d.g.b.a.b.g_2;

import f.e_2;

import java.util.HashMap;
import java.util.Map;

public class GisService {

    private static final String PATH_STATIC_MAP = "api/app/gis/pathStaticMap";

    /**
     * 获取静态地图
     */
    public static e_2 pathStaticMap(String lPath,
                                    Integer lW, Integer lH,
                                    d_2<PathStaticMapRes> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // Keys are h, w and path; a null width or height goes into the map unchanged.
        lMap.put("h", lH);
        lMap.put("w", lW);
        lMap.put("path", lPath);
        return g_2.a(PATH_STATIC_MAP, lMap, PathStaticMapRes.class, lCb);
    }

    private static final String REVERSE_GEO = "api/app/gis/reverseGeo/[LON]/[LAT]";

    private static final String REVERSE_GEO_LON = "[LON]";
    private static final String REVERSE_GEO_LAT = "[LAT]";

    /**
     * 地址反解析
     */
    public static e_2 reverseGeo(double lLon, double lLat, d_2<ReverseGeoRes> lCb) {
        // Longitude comes first in the path. 116.4 and 39.9 give reverseGeo/116.4/39.9.
        String lUrl = REVERSE_GEO.replace(REVERSE_GEO_LON, "" + lLon);
        // Double's toString prints very small values in exponent form, e.g. 1.0E-4.
        lUrl = lUrl.replace(REVERSE_GEO_LAT, "" + lLat);
        return g_2.a(lUrl, ReverseGeoRes.class, lCb);
    }


}
