package com.torlarex.dudu.commonBridge.warp.dcmusic.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Plays the track at index of the player's list.
 */
public class C2SPlayMusic extends BaseWarp {
    public static final short TYPE = 3;

    private int index;
    private String title;
    private String zuozhe;

    public C2SPlayMusic() {
        super(TYPE);
    }

    public C2SPlayMusic setIndex(int index) {
        this.index = index;
        return this;
    }

    public C2SPlayMusic setTitle(String title) {
        this.title = title;
        return this;
    }

    public C2SPlayMusic setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
        return this;
    }
}
