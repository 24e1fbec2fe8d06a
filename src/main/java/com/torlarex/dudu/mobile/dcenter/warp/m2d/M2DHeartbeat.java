/*
 * A heartbeat with no payload, only the code "A2", and no Lombok accessors.
 */
package com.torlarex.dudu.mobile.dcenter.warp.m2d;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class M2DHeartbeat extends DWarp {
    public static final String CMD = "A2";

    public M2DHeartbeat() {
        super(CMD);
    }
}
