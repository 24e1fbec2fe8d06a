package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.ChDevResponse;
import com.torlarex.carlauncher.repertory.server.response.ChannelActivateResponse;

import d.g.b.a.b.d_2;
import d.g.b.a.b.g_2;

import f.e_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Channel activation and developer checks.
 */
public class ChannelService {

    private static final String ACTIVATE = "api/app/app_channel/activate";

    /**
     * 渠道激活
     *
     * @param lChannel  ： 激活渠道
     * @param lDeviceId ： 激活设备号
     * @param lWifiId   ： 激活WIFI
     */
    public static e_2 activate(Integer lChannel, String lDeviceId,
                               String lWifiId,
                               d_2<ChannelActivateResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // All values are boxed or String, so nulls go into the map as given.
        lMap.put("channel", lChannel);
        lMap.put("deviceId", lDeviceId);
        lMap.put("wifiId", lWifiId);
        return g_2.a(ACTIVATE, lMap, ChannelActivateResponse.class, lCb);
    }

    private static final String CHECK_DEVELOPER = "api/app/app_channel/checkDeveloper";

    /**
     * 校验是否为开发者
     */
    public static e_2 checkDeveloper(Integer lChannel, d_2<ChDevResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("channel", lChannel);
        return g_2.a(CHECK_DEVELOPER, lMap, ChDevResponse.class, lCb);
    }
}
