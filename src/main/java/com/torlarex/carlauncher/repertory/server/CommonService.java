/*
 * Wraps the shared endpoints for login, update lookup, device ranking and traffic-signal service.
 * Most methods pass a parameter map to ApiClient.request. The two traffic-signal methods instead
 * append a fixed query string to a path ending in '?'. loginByToken runs CheckXX.ccc before
 * issuing its request, so a failed check ends the process and no request is made.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.AppUpdateRes;
import com.torlarex.carlauncher.repertory.server.response.CheckHldResponse;
import com.torlarex.carlauncher.repertory.server.response.GetDeviceRankingRsponse;
import com.torlarex.carlauncher.repertory.server.response.LoginResponse;
import com.torlarex.carlauncher.repertory.server.response.LoginSignResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class CommonService {

    private static final String GET_OPEN_BIND_INFO = "api/app/common/wxOpenBindInfo";

    /**
     * 服务端获取微信开放平台用户授权信息示例
     */
    public static Call wxOpenBindInfo(CommonCallback<LoginSignResponse> lCb) {
        // A null map means the request carries no parameters.
        return ApiClient.request(GET_OPEN_BIND_INFO, null, LoginSignResponse.class, lCb);
    }

    private static final String GET_LOGIN = "api/app/common/login";

    /**
     * 微信登录
     */
    public static Call login(String lAccessToken, String lNickname, String lUserPic, CommonCallback<LoginResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("accessToken", lAccessToken);
        lMap.put("nickname", lNickname);
        lMap.put("userPic", lUserPic);
        return ApiClient.request(GET_LOGIN, lMap, LoginResponse.class, lCb);
    }

    private static final String GET_LOGIN_BY_TOKEN = "api/app/common/loginByToken";

    /**
     * Token 登陆
     */
    public static Call loginByToken(String lToken, CommonCallback<LoginResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("token", lToken);
        // The check runs after the map is built but before the request. If it kills the process,
        // the Call is never created.
        CheckXX.ccc();
        return ApiClient.request(GET_LOGIN_BY_TOKEN, lMap, LoginResponse.class, lCb);
    }

    private static final String GET_LOGIN_BY_WX = "api/app/common/loginByWxNew";

    /**
     * 微信登陆
     */
    public static Call loginByWx(String lCode, CommonCallback<LoginResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("code", lCode);
        // lCode is a one-time authorization code, unlike the long-lived token of loginByToken.
        return ApiClient.request(GET_LOGIN_BY_WX, lMap, LoginResponse.class, lCb);
    }

    private static final String GET_LOGIN_DUDUID = "api/app/common/loginDuduId";

    /**
     * ID 登陆
     */
    public static Call loginDuduId(long lDuduId, String lPass, CommonCallback<LoginResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("duduId", lDuduId);
        lMap.put("pass", lPass);
        return ApiClient.request(GET_LOGIN_DUDUID, lMap, LoginResponse.class, lCb);
    }

    /**
     * The trailing '?' lets the fixed query string be appended directly to form a full URL.
     */
    private static final String GET_SHENQING_HLD = "api/app/trafficSignal/xingLuSynApply?";


    /**
     * 申请红绿灯服务
     */
    public static Call shenqingHld(CommonCallback<Object> lCb) {
        String lConst = "channel=0&sdkVer=1001";
        // Yields api/app/trafficSignal/xingLuSynApply?channel=0&sdkVer=1001. Channel and SDK
        // version are fixed here rather than taken from the build edition.
        return ApiClient.request(GET_SHENQING_HLD + lConst, Object.class, lCb);
    }


    private static final String GET_CHECK_HLD = "api/app/trafficSignal/xingLuSyn?";

    /**
     * 检查红绿灯服务
     */
    public static Call checkHld(CommonCallback<CheckHldResponse> lCb) {
        String lConst = "channel=0&sdkVer=1001";
        // Sends the same fixed query as shenqingHld, but to the check path.
        return ApiClient.request(GET_CHECK_HLD + lConst, CheckHldResponse.class, lCb);
    }

    private static final String GET_UPDATE = "api/app/common/getUpdate";

    /**
     * 获取应用更新
     */
    public static Call getUpdate(int lType, int lAppId, CommonCallback<AppUpdateRes> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("type", lType);
        // The update type and app id are sent as-is. Which update is returned is decided by the
        // server.
        lMap.put("appId", lAppId);
        return ApiClient.request(GET_UPDATE, lMap, AppUpdateRes.class, lCb);
    }

    private static final String GET_DEVICE_RANKING = "api/app/common/getDeviceRanking";

    /**
     * 获取排名信息
     */
    public static Call getDeviceRanking(String lDevice, CommonCallback<GetDeviceRankingRsponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("device", lDevice);
        return ApiClient.request(GET_DEVICE_RANKING, lMap, GetDeviceRankingRsponse.class, lCb);
    }
}
