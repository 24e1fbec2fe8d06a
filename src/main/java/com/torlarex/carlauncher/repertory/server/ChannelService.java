/*
 * Sends channel activation and developer-check requests, each built as a parameter map passed with
 * its response type to ApiClient.request.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.ChDevResponse;
import com.torlarex.carlauncher.repertory.server.response.ChannelActivateResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class ChannelService {

    private static final String ACTIVATE = "api/app/app_channel/activate";

    /**
     * 渠道激活
     *
     * @param lChannel  ： 激活渠道
     * @param lDeviceId ： 激活设备号
     * @param lWifiId   ： 激活WIFI
     */
    public static Call activate(Integer lChannel, String lDeviceId,
                               String lWifiId,
                               CommonCallback<ChannelActivateResponse> lCb) {
        // Every argument is put into the map even when null, so it is up to ApiClient.request
        // whether null values reach the server.
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("channel", lChannel);
        lMap.put("deviceId", lDeviceId);
        lMap.put("wifiId", lWifiId);
        return ApiClient.request(ACTIVATE, lMap, ChannelActivateResponse.class, lCb);
    }

    private static final String CHECK_DEVELOPER = "api/app/app_channel/checkDeveloper";

    /**
     * 校验是否为开发者
     */
    public static Call checkDeveloper(Integer lChannel, CommonCallback<ChDevResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // Only the channel is sent, so the answer does not depend on the device.
        lMap.put("channel", lChannel);
        return ApiClient.request(CHECK_DEVELOPER, lMap, ChDevResponse.class, lCb);
    }
}
