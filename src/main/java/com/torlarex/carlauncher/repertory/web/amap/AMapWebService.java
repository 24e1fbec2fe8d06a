/*
 * Calls the Tencent Maps web service. It reverse-geocodes a coordinate into a LocationRegeoRes,
 * either blocking or on a ThreadManager worker that hands the result to a callback. It also builds
 * a static-map image URL from a path string. Both requests append the same class-wide key.
 */
package com.torlarex.carlauncher.repertory.web.amap;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.repertory.web.amap.res.BaseRes;
import com.torlarex.carlauncher.repertory.web.amap.res.LocationRegeoRes;

import lib.net.http.core.util.HttpUtils;

import okhttp3.Response;

public class AMapWebService {
    private static final String KEY2 = "YOUR_TENCENT_MAP_KEY";

    /**
     * The default callback does nothing. Subclasses override it to receive the parsed result,
     * which may be null, and it is called on the worker thread.
     */
    public static class CommonCallback<T extends BaseRes> {
        public void callback(T res) {

        }
    }

    public static void getLocationRegeo(double lon, double lat, final CommonCallback<LocationRegeoRes> response) {
        // The blocking request runs on a ThreadManager worker. With a null callback the request is
        // never made.
        ThreadManager.getInstance().execute(() -> {
            if (response != null) {
                response.callback(getLocationRegeoSyn(lon, lat));
            }
        });
    }

    public static LocationRegeoRes getLocationRegeoSyn(double lon, double lat) {
        // Coordinates go into the location parameter in lon, lat order, with a fixed 500 radius.
        Response sc = HttpUtils.get("https://apis.map.qq.com/ws/geocoder/v1/?" +
                "location=" + lon + "," + lat + "&key=" + KEY2 + "&radius=500");

        // Null is returned when there is no response, no body, or the body fails to read or parse.
        if (sc != null && sc.body() != null) {
            try {
                return GsonUtils.getGson().fromJson(sc.body().string(), LocationRegeoRes.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getOnlineMapUrl(String path) {
        try {
            // For example, "1,2;3,4" becomes "2,1|4,3". Segments without exactly one comma are
            // skipped.
            String[] split = path.split(";");
            StringBuilder stringBuilder = new StringBuilder();
            // swap the two values of each "a,b" pair and join the pairs with '|'
            for (String s1 : split) {
                String[] split1 = s1.split(",");
                if (split1.length == 2) {
                    stringBuilder.append(split1[1]).append(",").append(split1[0]).append("|");
                }
            }
            // This drops the trailing '|'. If no segment qualified, the builder is empty,
            // substring(0, -1) throws, and the catch makes the method return "".
            String p = stringBuilder.substring(0, stringBuilder.length() - 1);
            return "https://apis.map.qq.com/ws/staticmap/v2/?size=600*300&path=color:0xff000000|weight:2|" + p
                    + "&key=" + KEY2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
