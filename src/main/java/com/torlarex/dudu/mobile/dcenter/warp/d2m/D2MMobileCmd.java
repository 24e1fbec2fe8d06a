/*
 * Message with code "11" carrying one int, mcmd, which stays 0 until set; the setter returns this
 * for chaining, and toString prints it.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MMobileCmd extends DWarp {

    public final static String CMD = "11";

    private int mcmd;

    public D2MMobileCmd() {
        super(D2MMobileCmd.CMD);
    }

    public int getMcmd() {
        return mcmd;
    }

    public D2MMobileCmd setMcmd(int mcmd) {
        this.mcmd = mcmd;
        return this;
    }

    @Override
    public String toString() {
        return "D2MMobileCmd(mcmd=" + this.getMcmd() + ")";
    }
}
