package com.torlarex.dudu.commonBridge.warp.ex;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SExCmd;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SKillApp;
import com.torlarex.dudu.commonBridge.warp.ex.c2s.C2SLedSpaceTransform;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CGetMusicLrcLoaded;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CLedSpaceTransformRes;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CMusicWaveFormData;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CObdInfo;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CObdState;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CTirePressureInfo;
import com.torlarex.dudu.commonBridge.warp.ex.s2c.S2CTirePressureState;

/**
 * Picks the class of a warp of this family by its type code and has the given parser read it.
 * An unknown type gives null.
 */
public class ExWarpConvert {

    public static BaseWarp decodeJson(short type, String json, FromJsonInterface parser) {
        switch (type) {
            case C2SExCmd.TYPE:
                return parser.fromJson(json, C2SExCmd.class);
            case C2SKillApp.TYPE:
                return parser.fromJson(json, C2SKillApp.class);
            case C2SLedSpaceTransform.TYPE:
                return parser.fromJson(json, C2SLedSpaceTransform.class);
            case S2CLedSpaceTransformRes.TYPE:
                return parser.fromJson(json, S2CLedSpaceTransformRes.class);
            case S2CGetMusicLrcLoaded.TYPE:
                return parser.fromJson(json, S2CGetMusicLrcLoaded.class);
            case S2CTirePressureState.TYPE:
                return parser.fromJson(json, S2CTirePressureState.class);
            case S2CTirePressureInfo.TYPE:
                return parser.fromJson(json, S2CTirePressureInfo.class);
            case S2CObdState.TYPE:
                return parser.fromJson(json, S2CObdState.class);
            case S2CObdInfo.TYPE:
                return parser.fromJson(json, S2CObdInfo.class);
            case S2CMusicWaveFormData.TYPE:
                return parser.fromJson(json, S2CMusicWaveFormData.class);
            default:
                return null;
        }
    }
}
