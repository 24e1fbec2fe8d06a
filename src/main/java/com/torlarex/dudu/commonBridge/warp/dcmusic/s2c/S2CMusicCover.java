package com.torlarex.dudu.commonBridge.warp.dcmusic.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Cover of a track: a URL ("http...") or image data in msg.
 */
public class S2CMusicCover extends BaseWarp {
    public static final short TYPE = 104;

    private String title;
    private String zuozhe;
    private String msg;

    public S2CMusicCover() {
        super(TYPE);
    }

    public String getTitle() {
        return title;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public String getMsg() {
        return msg;
    }
}
