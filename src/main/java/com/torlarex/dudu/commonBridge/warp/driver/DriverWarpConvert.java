package com.torlarex.dudu.commonBridge.warp.driver;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.c2s.C2SGetTripTime;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CCameraInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CCarInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CCarTp;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CDn;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CDriverCmd;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CGetTripTimeRes;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CLocationInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicCover;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CMusicState;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CNavInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CTripInfo;
import com.torlarex.dudu.commonBridge.warp.driver.s2c.S2CWeatherInfo;

/**
 * Picks the class of a warp of this family by its type code and has the given parser read it.
 * An unknown type gives null.
 */
public class DriverWarpConvert {

    public static BaseWarp decodeJson(short type, String json, FromJsonInterface parser) {
        switch (type) {
            case C2SDriverCmd.TYPE:
                return parser.fromJson(json, C2SDriverCmd.class);
            case C2SGetTripTime.TYPE:
                return parser.fromJson(json, C2SGetTripTime.class);
            case S2CDriverCmd.TYPE:
                return parser.fromJson(json, S2CDriverCmd.class);
            case S2CMusicInfo.TYPE:
                return parser.fromJson(json, S2CMusicInfo.class);
            case S2CMusicState.TYPE:
                return parser.fromJson(json, S2CMusicState.class);
            case S2CMusicCover.TYPE:
                return parser.fromJson(json, S2CMusicCover.class);
            case S2CNavInfo.TYPE:
                return parser.fromJson(json, S2CNavInfo.class);
            case S2CCameraInfo.TYPE:
                return parser.fromJson(json, S2CCameraInfo.class);
            case S2CCarInfo.TYPE:
                return parser.fromJson(json, S2CCarInfo.class);
            case S2CCarTp.TYPE:
                return parser.fromJson(json, S2CCarTp.class);
            case S2CLocationInfo.TYPE:
                return parser.fromJson(json, S2CLocationInfo.class);
            case S2CWeatherInfo.TYPE:
                return parser.fromJson(json, S2CWeatherInfo.class);
            case S2CDn.TYPE:
                return parser.fromJson(json, S2CDn.class);
            case S2CTripInfo.TYPE:
                return parser.fromJson(json, S2CTripInfo.class);
            case S2CGetTripTimeRes.TYPE:
                return parser.fromJson(json, S2CGetTripTimeRes.class);
            default:
                return null;
        }
    }
}
