package com.torlarex.dudu.commonBridge.warp.dcmusic.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Asks the player for its list; the answer is ResMusicList.
 */
public class C2SGetMusicList extends BaseWarp {
    public static final short TYPE = 2;

    public C2SGetMusicList() {
        super(TYPE);
    }
}
