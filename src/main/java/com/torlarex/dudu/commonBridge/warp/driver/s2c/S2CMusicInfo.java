package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Current track: title and artist (zuozhe).
 */
public class S2CMusicInfo extends BaseWarp {
    public static final short TYPE = 102;

    private String title;
    private String zuozhe;

    public S2CMusicInfo() {
        super(TYPE);
    }

    public String getTitle() {
        return title;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public S2CMusicInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public S2CMusicInfo setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
        return this;
    }
}
