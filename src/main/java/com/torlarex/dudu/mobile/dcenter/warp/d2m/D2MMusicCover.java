/*
 * Message with code "16" carrying a string c and an int t, set through chained setters and printed
 * by toString.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MMusicCover extends DWarp {

    public final static String CMD = "16";

    /**
     * Three fixed int values, 1 to 3; none of them is 0, which is the value t holds before setT
     * runs.
     */
    public final static int TYPE_NONE = 1;
    public final static int TYPE_URL = 2;
    public final static int TYPE_BASE64 = 3;

    private String c;
    private int t;

    public D2MMusicCover() {
        super(D2MMusicCover.CMD);
    }

    public String getC() {
        return c;
    }

    public int getT() {
        return t;
    }

    public D2MMusicCover setC(String c) {
        this.c = c;
        return this;
    }

    public D2MMusicCover setT(int t) {
        this.t = t;
        return this;
    }

    @Override
    public String toString() {
        return "D2MMusicCover(c=" + this.getC() + ", t=" + this.getT() + ")";
    }
}
