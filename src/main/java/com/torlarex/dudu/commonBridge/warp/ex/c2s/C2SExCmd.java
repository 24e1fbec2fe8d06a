package com.torlarex.dudu.commonBridge.warp.ex.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Plain command code for the widget app.
 */
public class C2SExCmd extends BaseWarp {
    public static final short TYPE = 1;

    private int excmd;

    public C2SExCmd() {
        super(TYPE);
    }

    public C2SExCmd setExcmd(int excmd) {
        this.excmd = excmd;
        return this;
    }
}
