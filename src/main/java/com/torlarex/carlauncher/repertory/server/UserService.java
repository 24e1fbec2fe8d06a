/*
 * Wraps the user endpoints for binding checks, car-settings backup by login or by device id, mail
 * unbinding, and per-key user settings. checkBindWx and the no-argument getCarSet call
 * SignatureGuard.verifySignature before their request, and the other methods do not. Each method
 * returns the Call from ApiClient.request.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.ex.security.SignatureGuard;
import com.torlarex.carlauncher.repertory.server.response.UserSetResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class UserService {

    /**
     * Keys for updateUserSet's lParam. Each string becomes the single parameter name that call
     * sends.
     */
    public static final String UPDATE_USER_SET_PARAM_TRIP_START = "setReveiveTripStart";
    public static final String UPDATE_USER_SET_PARAM_TRIP_REPORT = "setReveiveTripReport";

    public static final String UPDATE_USER_SET_PARAM_USE_NIO = "canUseNio";

    public static final String UPDATE_USER_SET_PARAM_USE_SERVER_TIME = "setNioUseServerTime";

    private static final String GET_CHECK_BIND_WX = "api/app/user/checkBindWx";

    /**
     * 检查是否绑定微信
     */
    public static Call checkBindWx(CommonCallback<Integer> lCb) {
        // The guard runs before the Call is created, so the request is issued only after it
        // returns.
        SignatureGuard.verifySignature();
        return ApiClient.request(GET_CHECK_BIND_WX, null, Integer.class, lCb);
    }

    private static final String GET_OPEN_BIND = "api/app/user/wxOpenBind";

    /**
     * 微信绑定
     */
    public static Call wxOpenBind(String lCode, CommonCallback<String> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("code", lCode);
        return ApiClient.request(GET_OPEN_BIND, lMap, String.class, lCb);
    }

    private static final String GET_SET = "api/app/user/getCarSet";

    /**
     * Reads the settings backup tied to the logged-in user, with no parameters.
     */
    public static Call getCarSet(CommonCallback<String> lCb) {
        SignatureGuard.verifySignature();
        return ApiClient.request(GET_SET, null, String.class, lCb);
    }

    /**
     * The backup kept under a device id rather than under the login.
     */
    public static Call getCarSet(String lDeviceId, CommonCallback<String> lCb) {
        // Reaches the same path as the no-argument overload but adds a device id, and skips the
        // signature guard.
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("deviceId", lDeviceId);
        return ApiClient.request(GET_SET, lMap, String.class, lCb);
    }

    private static final String UPDATE_SET = "api/app/user/updateCarSet";

    public static Call updateCarSet(String lSet, CommonCallback<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("set", lSet);
        return ApiClient.request(UPDATE_SET, lMap, Object.class, lCb);
    }

    /**
     * The device id selects the device-keyed backup, as in the matching getCarSet overload.
     */
    public static Call updateCarSet(String lSet, String lDeviceId, CommonCallback<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("set", lSet);
        lMap.put("deviceId", lDeviceId);
        return ApiClient.request(UPDATE_SET, lMap, Object.class, lCb);
    }

    private static final String UNBIND_MAIL = "api/app/user/unbindMail";

    /**
     * 解绑邮箱
     */
    public static Call unbindMail(String lDeviceId, CommonCallback<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("deviceId", lDeviceId);
        return ApiClient.request(UNBIND_MAIL, lMap, Object.class, lCb);
    }

    private static final String GET_USER_SET = "api/app/user/getUserSet";

    /**
     * 获取用户设置
     */
    public static Call getUserSet(CommonCallback<UserSetResponse> lCb) {
        return ApiClient.request(GET_USER_SET, null, UserSetResponse.class, lCb);
    }

    private static final String UPDATE_USER_SET = "api/app/user/updateUserSet";

    /**
     * 修改用户设置
     */
    public static Call updateUserSet(String lParam, Integer lValue, CommonCallback<Object> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // The parameter name is supplied by the caller:
        // updateUserSet(UPDATE_USER_SET_PARAM_USE_NIO, 1, cb) sends {"canUseNio": 1}. A null
        // lValue is still stored.
        lMap.put(lParam, lValue);
        return ApiClient.request(UPDATE_USER_SET, lMap, Object.class, lCb);
    }
}
