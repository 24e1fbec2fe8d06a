/*
 * Uploads trips, fetches recommended trips for a position, marks a recommendation as unused, and
 * reads this month's trips. Each method builds its parameters and returns the Call from
 * ApiClient.request.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.RecommendTripResponse;
import com.torlarex.carlauncher.repertory.server.response.ThisMonthTripResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class TripService {

    private static final String TRIP_UPLOAD = "api/app/trip/tripUpload";

    /**
     * Sent with every upload so the server can tell which trip format the content uses.
     */
    private static final int TRIP_VERSION = 10000;

    /**
     * 上传行程
     *
     * @param createTime 行程创建时间
     * @param content    行程内容
     * @param modifyTime 修改时间
     */
    public static Call tripUpload(Long createTime, String content, Long modifyTime, CommonCallback<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // The version is added before the caller's fields and cannot be overridden by them.
        lMap.put("tripVersion", TRIP_VERSION);
        lMap.put("createTime", createTime);
        lMap.put("content", content);
        lMap.put("modifyTime", modifyTime);
        return ApiClient.request(TRIP_UPLOAD, lMap, Object.class, lCb);
    }


    private static final String RECOMMEND_TRIP = "api/app/trip/recommendTrip";

    /**
     * 推荐行程
     */
    public static Call recommendTrip(Double lat, Double lon, CommonCallback<RecommendTripResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // Coordinates are boxed Doubles, so a null lat or lon is stored in the map unchanged.
        lMap.put("lat", lat);
        lMap.put("lon", lon);
        return ApiClient.request(RECOMMEND_TRIP, lMap, RecommendTripResponse.class, lCb);
    }


    private static final String MAKE_RECOMMEND_TRIP_NOT_USE = "api/app/trip/makeRecommendTripNotUse";

    /**
     * 废弃推荐行程
     */
    public static Call makeRecommendTripNotUse(Long id) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("id", id);
        // A null callback means the caller gets no result. The returned Call is the only handle
        // for cancelling it.
        return ApiClient.request(MAKE_RECOMMEND_TRIP_NOT_USE, lMap, Object.class, null);
    }

    private static final String GET_THIS_MONTH_TRIP = "api/app/trip/getThisMonthTrip";

    /**
     * 本月行程
     */
    public static Call getThisMonthTrip(CommonCallback<ThisMonthTripResponse> lCb) {
        // A null map means this request sends no filter, so the month is decided by the server.
        return ApiClient.request(GET_THIS_MONTH_TRIP, null, ThisMonthTripResponse.class, lCb);
    }
}
