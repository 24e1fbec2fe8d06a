/*
 * Message with code "03" carrying two flags, run and progress, both false on a fresh instance;
 * chained setters change them, and toString prints both.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MMusicState extends DWarp {
    public final static String CMD = "03";

    private boolean run;
    /**
     * Nothing here ties this flag to run, so any of the four combinations can be sent.
     */
    private boolean progress;

    public D2MMusicState() {
        super(D2MMusicState.CMD);
    }

    public boolean isProgress() {
        return progress;
    }

    public boolean isRun() {
        return run;
    }

    public D2MMusicState setProgress(boolean progress) {
        this.progress = progress;
        return this;
    }

    public D2MMusicState setRun(boolean run) {
        this.run = run;
        return this;
    }

    @Override
    public String toString() {
        return "D2MMusicState(run=" + this.isRun() + ", progress=" + this.isProgress() + ")";
    }
}
