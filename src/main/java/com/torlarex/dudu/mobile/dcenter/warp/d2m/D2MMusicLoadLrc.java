/*
 * Message with code "13" carrying one lrc string, null until setLrc runs; toString prints the
 * whole string, so a long value makes a long log line.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MMusicLoadLrc extends DWarp {
    public final static String CMD = "13";

    private String lrc;

    public D2MMusicLoadLrc() {
        super(D2MMusicLoadLrc.CMD);
    }

    public String getLrc() {
        return lrc;
    }

    public D2MMusicLoadLrc setLrc(String lrc) {
        this.lrc = lrc;
        return this;
    }

    @Override
    public String toString() {
        return "D2MMusicLoadLrc(lrc=" + this.getLrc() + ")";
    }
}
