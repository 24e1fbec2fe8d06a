/*
 * Wraps the car-meter endpoints: paged listing, update checks for a set of packages, detail lookup
 * and URL lookup. Paged and update calls send a parameter map. Detail and URL calls put the id
 * into the path and use the request overload without a map. Every method returns the Call from
 * ApiClient.request.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.CarMeterDto;
import com.torlarex.carlauncher.repertory.server.response.CarMeterPageResponse;
import com.torlarex.carlauncher.repertory.server.response.MSUpdateResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarMeterService {

    private static final String GET_PAGE = "api/app/carMeter/getPage";

    /**
     * Values for the lOrder argument of getPage.
     */
    public static final int GET_PAGE_ORDER_DOWN = 0;
    public static final int GET_PAGE_ORDER_UPDATE = 1;

    /**
     * 分页
     */
    public static Call getPage(int lOrder, int lPage, int lRows, CommonCallback<CarMeterPageResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("order", lOrder);
        lMap.put("page", lPage);
        lMap.put("rows", lRows);
        return ApiClient.request(GET_PAGE, lMap, CarMeterPageResponse.class, lCb);
    }

    private static final String GET_THEME_UPDATE = "api/app/carMeter/getUpdates";

    /**
     * 获取更新专题
     */
    public static Call getUpdates(List<String> lPacks, CommonCallback<MSUpdateResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // With a null or empty list the "packets" key is left out, and the request goes with an
        // empty map.
        if (lPacks != null && lPacks.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String m : lPacks) {
                sb.append(m).append(";");
            }
            // Drops the separator added after the last entry: ["a", "b"] builds "a;b;" and sends
            // "a;b".
            lMap.put("packets", sb.substring(0, sb.length() - 1));
        }

        return ApiClient.request(GET_THEME_UPDATE, lMap, MSUpdateResponse.class, lCb);
    }

    private static final String GET_INFO = "api/app/carMeter/getInfo/[ID]";

    private static final String GET_INFO_ID = "[ID]";

    /**
     * 获取专题详情
     */
    public static Call getInfo(long lId, CommonCallback<CarMeterDto> lCb) {
        // The id becomes a path segment: 7 gives api/app/carMeter/getInfo/7.
        String lUrl = GET_INFO.replace(GET_INFO_ID, "" + lId);
        return ApiClient.request(lUrl, CarMeterDto.class, lCb);
    }

    private static final String GET_URL = "api/app/carMeter/getUrl/[ID]";

    private static final String GET_URL_ID = "[ID]";

    /**
     * GET url
     */
    public static Call getUrl(long lId, CommonCallback<String> lCb) {
        String lUrl = GET_URL.replace(GET_URL_ID, "" + lId);
        // The response is read as a plain String rather than a DTO.
        return ApiClient.request(lUrl, String.class, lCb);
    }
}
