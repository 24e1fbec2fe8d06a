/*
 * Message with code "12" carrying one lrc string. It has the same shape as D2MMusicLoadLrc, and
 * only the command code, "12" versus "13", tells them apart.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MMusicRefreshLrcLine extends DWarp {
    public final static String CMD = "12";

    private String lrc;

    public D2MMusicRefreshLrcLine() {
        super(D2MMusicRefreshLrcLine.CMD);
    }

    public String getLrc() {
        return lrc;
    }

    public D2MMusicRefreshLrcLine setLrc(String lrc) {
        this.lrc = lrc;
        return this;
    }

    @Override
    public String toString() {
        return "D2MMusicRefreshLrcLine(lrc=" + this.getLrc() + ")";
    }
}
