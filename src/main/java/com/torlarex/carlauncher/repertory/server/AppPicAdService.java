package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.common.BuildEdition;
import com.torlarex.carlauncher.repertory.server.response.GetAppPicAdResponse;

import d.g.b.a.b.d_2;
import d.g.b.a.b.g_2;

import f.e_2;

import java.util.HashMap;
import java.util.Map;

public class AppPicAdService {

    /**
     * Place value for the about screen; pass it as lPlace to getAppPicAd.
     */
    public static final int AP_PLACE_APP_ABOUT = 1;

    private static final String GET_APP_PIC_AD = "api/app/pic_ad/getAppPicAd";

    /**
     * 获取指定位置的广告
     *
     * @param lPlace ： 1 : 关于界面中
     */
    public static e_2 getAppPicAd(Integer lPlace, d_2<GetAppPicAdResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // The place is a boxed Integer, so a null goes into the map unchanged.
        lMap.put("place", lPlace);
        lMap.put("channel", BuildEdition.editionCode);
        return g_2.a(GET_APP_PIC_AD, lMap, GetAppPicAdResponse.class, lCb);
    }
}
