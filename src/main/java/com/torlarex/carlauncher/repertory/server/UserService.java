package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.ex.security.SignatureGuard;
import com.torlarex.carlauncher.repertory.server.response.UserSetResponse;

import d.g.b.a.b.d_2;
import d.g.b.a.b.g_2;

import f.e_2;

import java.util.HashMap;
import java.util.Map;

public class UserService {

    /**
     * Names for lParam in updateUserSet. The spelling is sent verbatim as the map key, so it must
     * not be corrected.
     */
    public static final String UPDATE_USER_SET_PARAM_TRIP_START = "setReveiveTripStart";
    public static final String UPDATE_USER_SET_PARAM_TRIP_REPORT = "setReveiveTripReport";

    public static final String UPDATE_USER_SET_PARAM_USE_NIO = "canUseNio";

    public static final String UPDATE_USER_SET_PARAM_USE_SERVER_TIME = "setNioUseServerTime";

    private static final String GET_CHECK_BIND_WX = "api/app/user/checkBindWx";

    /**
     * 检查是否绑定微信
     */
    public static e_2 checkBindWx(d_2<Integer> lCb) {
        // Runs on every call, before the request is made.
        SignatureGuard.verifySignature();
        return g_2.a(GET_CHECK_BIND_WX, null, Integer.class, lCb);
    }

    private static final String GET_OPEN_BIND = "api/app/user/wxOpenBind";

    /**
     * 微信绑定
     */
    public static e_2 wxOpenBind(String lCode, d_2<String> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("code", lCode);
        return g_2.a(GET_OPEN_BIND, lMap, String.class, lCb);
    }

    private static final String GET_SET = "api/app/user/getCarSet";

    /**
     * The car set comes back as a raw String, and updateCarSet sends it under the key set.
     */
    public static e_2 getCarSet(d_2<String> lCb) {
        SignatureGuard.verifySignature();
        return g_2.a(GET_SET, null, String.class, lCb);
    }

    private static final String UPDATE_SET = "api/app/user/updateCarSet";

    public static e_2 updateCarSet(String lSet, d_2<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("set", lSet);
        return g_2.a(UPDATE_SET, lMap, Object.class, lCb);
    }

    private static final String GET_USER_SET = "api/app/user/getUserSet";

    /**
     * 获取用户设置
     */
    public static e_2 getUserSet(d_2<UserSetResponse> lCb) {
        return g_2.a(GET_USER_SET, null, UserSetResponse.class, lCb);
    }

    private static final String UPDATE_USER_SET = "api/app/user/updateUserSet";

    /**
     * 修改用户设置
     */
    public static e_2 updateUserSet(String lParam, Integer lValue, d_2<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // The key is whatever lParam holds, so each call changes one setting; pass one of the
        // UPDATE_USER_SET_PARAM_* names.
        lMap.put(lParam, lValue);
        return g_2.a(UPDATE_USER_SET, lMap, Object.class, lCb);
    }
}
