/*
 * Fetches the NIO service information with a parameter-less request through ApiClient.request.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.NioServiceResponse;

import lib.shared.base.remote.api.ApiClient;

import okhttp3.Call;

public class UserNioService {

    private static final String GET_SERVER_INFO = "api/app/nio/getServerInfo";

    /**
     * 获取NIO服务信息
     */
    public static Call getServerInfo(CommonCallback<NioServiceResponse> lCb) {
        return ApiClient.request(GET_SERVER_INFO, null, NioServiceResponse.class, lCb);
    }
}
