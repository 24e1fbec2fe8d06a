package com.torlarex.dudu.commonBridge.warp.dcmusic.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Loudness of the playing sound.
 */
public class S2CMusicWaveFormData extends BaseWarp {
    public static final short TYPE = 106;

    private int rms;

    public S2CMusicWaveFormData() {
        super(TYPE);
    }

    public int getRms() {
        return rms;
    }
}
