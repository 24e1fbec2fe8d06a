/*
 * Runs the membership purchase flow: list packages, create an order for a chosen package, then
 * query that order's payment state. Each step is a separate ApiClient.request, and the caller
 * carries the package id into the second call and the order id into the third.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.CheckOrderPayStateResponse;
import com.torlarex.carlauncher.repertory.server.response.CreateMemberOrderResponse;
import com.torlarex.carlauncher.repertory.server.response.MemberPackageResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

import java.util.HashMap;
import java.util.Map;

public class MemberService {

    private static final String GET_MEMBER_PACKAGE = "api/app/member/getMemberPackage";

    /**
     * 获取会员套餐
     */
    public static Call getMemberPackage(CommonCallback<MemberPackageResponse> lCb) {
        // Takes no parameters, so every caller gets the same package list.
        return ApiClient.request(GET_MEMBER_PACKAGE, null, MemberPackageResponse.class, lCb);
    }

    private static final String CREATE_MEMBER_ORDER = "api/app/member/createMemberOrder";

    /**
     * 创建会员订单
     *
     * @param lPid ： 套餐ID
     */
    public static Call createMemberOrder(Long lPid, CommonCallback<CreateMemberOrderResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        lMap.put("pid", lPid);
        // The channel is fixed at 10000 here instead of using BuildEdition.editionCode as the
        // other services do.
        lMap.put("channel", 10000);
        return ApiClient.request(CREATE_MEMBER_ORDER, lMap, CreateMemberOrderResponse.class, lCb);
    }

    private static final String CHECK_ORDER_PAY_STATE = "api/app/member/checkOrderPayState";

    /**
     * 校验订单是否支付
     * 1 : 支付成功
     * 0 : 未支付
     */
    public static Call checkOrderPayState(Long lOrderId, CommonCallback<CheckOrderPayStateResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // The order id comes from the createMemberOrder response. The resulting state matches
        // ServerConstant.OrderStatus, where 1 means paid.
        lMap.put("orderId", lOrderId);
        return ApiClient.request(CHECK_ORDER_PAY_STATE, lMap, CheckOrderPayStateResponse.class, lCb);
    }

}
