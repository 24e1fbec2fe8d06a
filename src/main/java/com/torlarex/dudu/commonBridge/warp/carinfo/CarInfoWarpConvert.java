package com.torlarex.dudu.commonBridge.warp.carinfo;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarDoor;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarKey;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarState;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarTirePressure;
import com.torlarex.dudu.commonBridge.warp.carinfo.s2c.S2CCarType;

/**
 * Picks the class of a warp of this family by its type code and has the given parser read it.
 * An unknown type gives null.
 */
public class CarInfoWarpConvert {

    public static BaseWarp decodeJson(short type, String json, FromJsonInterface parser) {
        switch (type) {
            case S2CCarType.TYPE:
                return parser.fromJson(json, S2CCarType.class);
            case S2CCarState.TYPE:
                return parser.fromJson(json, S2CCarState.class);
            case S2CCarInfo.TYPE:
                return parser.fromJson(json, S2CCarInfo.class);
            case S2CCarTirePressure.TYPE:
                return parser.fromJson(json, S2CCarTirePressure.class);
            case S2CCarKey.TYPE:
                return parser.fromJson(json, S2CCarKey.class);
            case S2CCarDoor.TYPE:
                return parser.fromJson(json, S2CCarDoor.class);
            default:
                return null;
        }
    }
}
