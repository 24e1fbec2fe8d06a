package com.torlarex.dudu.commonBridge.warp.dcmusic.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Player command: 100 stop, 101 next, 102 play, 103 previous.
 */
public class C2SMusicCmd extends BaseWarp {
    public static final short TYPE = 1;

    private int musicCmd;

    public C2SMusicCmd() {
        super(TYPE);
    }

    public C2SMusicCmd setMusicCmd(int musicCmd) {
        this.musicCmd = musicCmd;
        return this;
    }
}
