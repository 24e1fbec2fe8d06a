/*
 * Message with code "15" carrying two ints, n and t, each 0 until set. The setters return this, so
 * a sender can write setN(a).setT(b), and toString prints both.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MMusicProgress extends DWarp {

    public final static String CMD = "15";

    private int n;
    private int t;

    public D2MMusicProgress() {
        super(D2MMusicProgress.CMD);
    }

    public int getN() {
        return n;
    }

    public int getT() {
        return t;
    }

    public D2MMusicProgress setN(int n) {
        this.n = n;
        return this;
    }

    public D2MMusicProgress setT(int t) {
        this.t = t;
        return this;
    }

    @Override
    public String toString() {
        return "D2MMusicProgress(n=" + this.getN() + ", t=" + this.getT() + ")";
    }
}
