package com.torlarex.dudu.commonBridge.warp.dcmusic;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.C2SGetMusicList;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.C2SMusicCmd;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.C2SPlayMusic;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.ResMusicList;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicCover;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicInfo;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicLrc;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicProgress;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicState;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicWaveFormData;

/**
 * Picks the class of a warp of this family by its type code and has the given parser read it.
 * An unknown type gives null.
 */
public class DcWarpConvert {

    public static BaseWarp decodeJson(short type, String json, FromJsonInterface parser) {
        switch (type) {
            case C2SMusicCmd.TYPE:
                return parser.fromJson(json, C2SMusicCmd.class);
            case C2SGetMusicList.TYPE:
                return parser.fromJson(json, C2SGetMusicList.class);
            case C2SPlayMusic.TYPE:
                return parser.fromJson(json, C2SPlayMusic.class);
            case ResMusicList.TYPE:
                return parser.fromJson(json, ResMusicList.class);
            case S2CMusicState.TYPE:
                return parser.fromJson(json, S2CMusicState.class);
            case S2CMusicInfo.TYPE:
                return parser.fromJson(json, S2CMusicInfo.class);
            case S2CMusicProgress.TYPE:
                return parser.fromJson(json, S2CMusicProgress.class);
            case S2CMusicCover.TYPE:
                return parser.fromJson(json, S2CMusicCover.class);
            case S2CMusicLrc.TYPE:
                return parser.fromJson(json, S2CMusicLrc.class);
            case S2CMusicWaveFormData.TYPE:
                return parser.fromJson(json, S2CMusicWaveFormData.class);
            default:
                return null;
        }
    }
}
