package com.torlarex.dudu.commonBridge.warp.dcmusic.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Lyric text of a track.
 */
public class S2CMusicLrc extends BaseWarp {
    public static final short TYPE = 105;

    private String title;
    private String zuozhe;
    private String lrc;

    public S2CMusicLrc() {
        super(TYPE);
    }

    public String getTitle() {
        return title;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public String getLrc() {
        return lrc;
    }
}
