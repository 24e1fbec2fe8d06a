/*
 * Message with code "09" carrying one run flag, which is false until setRun changes it; toString
 * prints the flag.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MFmState extends DWarp {
    public final static String CMD = "09";

    private boolean run;

    public D2MFmState() {
        super(D2MFmState.CMD);
    }

    public boolean isRun() {
        return run;
    }

    public D2MFmState setRun(boolean run) {
        this.run = run;
        return this;
    }

    @Override
    public String toString() {
        return "D2MFmState(run=" + this.isRun() + ")";
    }
}
