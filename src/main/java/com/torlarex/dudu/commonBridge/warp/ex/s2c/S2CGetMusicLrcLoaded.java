package com.torlarex.dudu.commonBridge.warp.ex.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * A lyric loaded for the track named by key.
 */
public class S2CGetMusicLrcLoaded extends BaseWarp {
    public static final short TYPE = 102;

    private String lrc;
    private String key;

    public S2CGetMusicLrcLoaded() {
        super(TYPE);
    }

    public String getLrc() {
        return lrc;
    }

    public String getKey() {
        return key;
    }
}
