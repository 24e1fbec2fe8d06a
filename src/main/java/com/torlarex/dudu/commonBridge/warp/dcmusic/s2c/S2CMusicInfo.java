package com.torlarex.dudu.commonBridge.warp.dcmusic.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Current track: title, artist (zuozhe) and length.
 */
public class S2CMusicInfo extends BaseWarp {
    public static final short TYPE = 102;

    private String title;
    private String zuozhe;
    private int total;

    public S2CMusicInfo() {
        super(TYPE);
    }

    public String getTitle() {
        return title;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public int getTotal() {
        return total;
    }
}
