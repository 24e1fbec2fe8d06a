package com.torlarex.dudu.commonBridge.warp.ex.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Asks the widget app to close the app of the given class.
 */
public class C2SKillApp extends BaseWarp {
    public static final short TYPE = 2;

    private String clazz;

    public C2SKillApp() {
        super(TYPE);
    }

    public C2SKillApp setClazz(String clazz) {
        this.clazz = clazz;
        return this;
    }
}
