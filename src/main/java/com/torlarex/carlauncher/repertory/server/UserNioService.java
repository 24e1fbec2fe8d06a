package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.repertory.server.response.NioServiceResponse;

import d.g.b.a.b.d_2;
import d.g.b.a.b.g_2;

import f.e_2;

/**
 * A single call with no parameter map; the result arrives through lCb.
 */
public class UserNioService {

    private static final String GET_SERVER_INFO = "api/app/nio/getServerInfo";

    /**
     * 获取NIO服务信息
     */
    public static e_2 getServerInfo(d_2<NioServiceResponse> lCb) {
        return g_2.a(GET_SERVER_INFO, null, NioServiceResponse.class, lCb);
    }
}
