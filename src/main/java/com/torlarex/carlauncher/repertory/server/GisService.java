/*
 * Requests a static map image for a path and reverse geocoding for a point. The first sends a
 * parameter map. The second puts the coordinates into the path and uses the request overload
 * without a map.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.PathStaticMapRes;
import com.torlarex.carlauncher.repertory.server.response.ReverseGeoRes;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class GisService {

    private static final String PATH_STATIC_MAP = "api/app/gis/pathStaticMap";

    /**
     * 获取静态地图
     */
    public static Call pathStaticMap(String lPath,
                                    Integer lW, Integer lH,
                                    CommonCallback<PathStaticMapRes> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // Keys go into a HashMap, so the order in which they are put here has no effect on what is
        // sent.
        lMap.put("h", lH);
        lMap.put("w", lW);
        lMap.put("path", lPath);
        return ApiClient.request(PATH_STATIC_MAP, lMap, PathStaticMapRes.class, lCb);
    }

    private static final String REVERSE_GEO = "api/app/gis/reverseGeo/[LON]/[LAT]";

    private static final String REVERSE_GEO_LON = "[LON]";
    private static final String REVERSE_GEO_LAT = "[LAT]";

    /**
     * 地址反解析
     */
    public static Call reverseGeo(double lLon, double lLat, CommonCallback<ReverseGeoRes> lCb) {
        // Longitude is replaced first and latitude second. For example, 116.4 and 39.9 give
        // api/app/gis/reverseGeo/116.4/39.9. Very small magnitudes print in Java's exponent form,
        // such as 1.0E-4.
        String lUrl = REVERSE_GEO.replace(REVERSE_GEO_LON, "" + lLon);
        lUrl = lUrl.replace(REVERSE_GEO_LAT, "" + lLat);
        return ApiClient.request(lUrl, ReverseGeoRes.class, lCb);
    }


}
