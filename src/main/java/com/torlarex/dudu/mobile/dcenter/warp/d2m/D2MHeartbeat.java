/*
 * Message with code "01" that carries nothing beyond its command code.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MHeartbeat extends DWarp {
    public final static String CMD = "01";

    public D2MHeartbeat() {
        super(D2MHeartbeat.CMD);
    }
}
