/*
 * Message with code "07" carrying a running flag that is false until setRunning(true) is called;
 * the setter returns this, and toString prints the flag.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MNavState extends DWarp {
    public final static String CMD = "07";

    private boolean running;

    public D2MNavState() {
        super(D2MNavState.CMD);
    }

    public boolean isRunning() {
        return running;
    }

    public D2MNavState setRunning(boolean running) {
        this.running = running;
        return this;
    }

    @Override
    public String toString() {
        return "D2MNavState(running=" + this.isRunning() + ")";
    }
}
