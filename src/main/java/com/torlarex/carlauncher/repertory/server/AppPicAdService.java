/*
 * Fetches the picture ad for one screen position, tagged with the build edition's channel, through
 * ApiClient.request.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.repertory.server.response.GetAppPicAdResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class AppPicAdService {

    /**
     * Position value for the About screen, to pass as lPlace.
     */
    public static final int AP_PLACE_APP_ABOUT = 1;

    private static final String GET_APP_PIC_AD = "api/app/pic_ad/getAppPicAd";

    /**
     * 获取指定位置的广告
     *
     * @param lPlace ： 1 : 关于界面中
     */
    public static Call getAppPicAd(Integer lPlace, CommonCallback<GetAppPicAdResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // A null lPlace is still stored under "place".
        lMap.put("place", lPlace);
        lMap.put("channel", BuildEdition.editionCode);
        return ApiClient.request(GET_APP_PIC_AD, lMap, GetAppPicAdResponse.class, lCb);
    }
}
