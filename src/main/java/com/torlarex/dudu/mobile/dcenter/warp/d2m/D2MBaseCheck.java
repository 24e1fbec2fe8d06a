/*
 * Message with code "00" carrying a version and a deviceTyoe, which a fresh instance sets to 1000
 * and 0. The chained setters replace them, and toString prints both.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MBaseCheck extends DWarp {
    public final static String CMD = "00";

    /**
     * These defaults hold until a setter runs, so a sender may set only what differs.
     */
    private int version = 1000;
    private int deviceTyoe = 0;

    public D2MBaseCheck() {
        super(D2MBaseCheck.CMD);
    }

    public int getDeviceTyoe() {
        return deviceTyoe;
    }

    public int getVersion() {
        return version;
    }

    public D2MBaseCheck setDeviceTyoe(int deviceTyoe) {
        this.deviceTyoe = deviceTyoe;
        return this;
    }

    public D2MBaseCheck setVersion(int version) {
        this.version = version;
        return this;
    }

    @Override
    public String toString() {
        return "D2MBaseCheck(version=" + this.getVersion() + ", deviceTyoe=" + this.getDeviceTyoe() + ")";
    }
}
