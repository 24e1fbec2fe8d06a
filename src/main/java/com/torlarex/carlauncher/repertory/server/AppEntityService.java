/*
 * Builds requests to the app-catalogue endpoints, such as types, paged listings, download counts
 * and version info. Each method fills an optional parameter map, adding the build edition code
 * where the server needs a channel. It hands the path, map, response class and callback to
 * ApiClient.request. Methods run independently and share no state beyond the constant paths.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.repertory.server.response.AppEntityInfoResponse;
import com.torlarex.carlauncher.repertory.server.response.AppEntityTypeResponse;
import com.torlarex.carlauncher.repertory.server.response.AppSimpleInfoResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

/**
 * Static wrappers around ApiClient.request; each returns the Call so the caller can cancel the request.
 */
public class AppEntityService {

    private static final String TYPES = "api/app/app_entity/types";

    /**
     * 获取类型
     */
    public static Call types(CommonCallback<AppEntityTypeResponse> lCb) {
        // A null map sends the request with no parameters.
        return ApiClient.request(TYPES, null, AppEntityTypeResponse.class, lCb);
    }

    private static final String GET_PAGE = "api/app/app_entity/page";

    /**
     * 获取应用列表
     */
    public static Call page(int lPage, int lRows, int lType, String lKeyWord, CommonCallback<AppSimpleInfoResponse> lCb) {
        // Paging values go through unchecked, so the server decides how to treat a zero or
        // negative page or row count.
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("page", lPage);
        lMap.put("rows", lRows);
        lMap.put("type", lType);
        lMap.put("keyWord", lKeyWord);
        // The channel comes from the build edition, so the same call can list different apps in
        // different builds.
        lMap.put("channel", BuildEdition.editionCode);
        return ApiClient.request(GET_PAGE, lMap, AppSimpleInfoResponse.class, lCb);
    }

    private static final String GET_URL = "api/app/app_entity/addDownCount/[ID]";

    private static final String GET_URL_ID = "[ID]";

    /**
     * 增加下载次数
     */
    public static Call addDownCount(long lId) {
        // Puts the id into the path: for an id of 42 the path becomes
        // api/app/app_entity/addDownCount/42.
        String lUrl = GET_URL.replace(GET_URL_ID, "" + lId);
        // This overload takes no parameter map. Passing a null callback makes this a
        // fire-and-forget call whose result the caller never sees.
        return ApiClient.request(lUrl, Object.class, null);
    }

    private static final String DUDU = "api/app/app_entity/dudu2";

    /**
     * 获取自己的版本信息
     */
    public static Call dudu(int lType, CommonCallback<AppEntityInfoResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("updateType", lType);
        lMap.put("channel", BuildEdition.editionCode);
        // Unlike getAppInfo, no id is sent, so the server picks the record from the update type
        // and channel alone.
        return ApiClient.request(DUDU, lMap, AppEntityInfoResponse.class, lCb);
    }

    private static final String GET_APP_INFO = "api/app/app_entity/getAppInfo";

    /**
     * 获取版本
     */
    public static Call getAppInfo(long lId, int lType, CommonCallback<AppEntityInfoResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("id", lId);
        lMap.put("updateType", lType);
        lMap.put("channel", BuildEdition.editionCode);
        return ApiClient.request(GET_APP_INFO, lMap, AppEntityInfoResponse.class, lCb);
    }

}
