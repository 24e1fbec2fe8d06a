package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.CheckOrderPayStateResponse;
import com.torlarex.carlauncher.repertory.server.response.CreateMemberOrderResponse;
import com.torlarex.carlauncher.repertory.server.response.MemberPackageResponse;

import d.g.b.a.b.d_2;
import d.g.b.a.b.g_2;

import f.e_2;

import java.util.HashMap;
import java.util.Map;

public class MemberService {

    private static final String GET_MEMBER_PACKAGE = "api/app/member/getMemberPackage";

    /**
     * 获取会员套餐
     */
    public static e_2 getMemberPackage(d_2<MemberPackageResponse> lCb) {
        return g_2.a(GET_MEMBER_PACKAGE, null, MemberPackageResponse.class, lCb);
    }

    private static final String CREATE_MEMBER_ORDER = "api/app/member/createMemberOrder";

    /**
     * 创建会员订单
     *
     * @param lPid ： 套餐ID
     */
    public static e_2 createMemberOrder(Long lPid, d_2<CreateMemberOrderResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // The pid is a boxed Long, so a null goes into the map unchanged.
        lMap.put("pid", lPid);
        // The channel here is the fixed 10000, not BuildEdition.editionCode as in the other
        // services.
        lMap.put("channel", 10000);
        return g_2.a(CREATE_MEMBER_ORDER, lMap, CreateMemberOrderResponse.class, lCb);
    }

    private static final String CHECK_ORDER_PAY_STATE = "api/app/member/checkOrderPayState";

    /**
     * 校验订单是否支付
     * 1 : 支付成功
     * 0 : 未支付
     */
    public static e_2 checkOrderPayState(Long lOrderId, d_2<CheckOrderPayStateResponse> lCb) {
        Map<String, Object> lMap = new HashMap<>();
        // The order id is sent as given; the pay state comes back through lCb.
        lMap.put("orderId", lOrderId);
        return g_2.a(CHECK_ORDER_PAY_STATE, lMap, CheckOrderPayStateResponse.class, lCb);
    }

}
