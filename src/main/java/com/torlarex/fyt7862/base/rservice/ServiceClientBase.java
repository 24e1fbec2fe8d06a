package com.torlarex.fyt7862.base.rservice;

import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CBNoticeArea;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CBNoticeCanInfoSupport;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CBNoticeLocation;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CCarUiAirConStateSyn;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CCarUiAirConTempSyn;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CCarUiConfigSyn;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CGetConfigRes;
import com.torlarex.fyt7862.base.rservice.warp.s2c.S2CReceiveWarpFromCan;

/**
 * Text form of the commands a client gets from the service: the wcmd() code followed directly by
 * the JSON body of ServiceHolder.codec.
 */
public abstract class ServiceClientBase {

    /**
     * Splits at the first '{' and decodes the body by its S2C code. Returns null when no codec is
     * set or the code is not one of them; a message without '{' or with a broken body throws.
     */
    protected RemoteCommand parse(String msg) {
        if (ServiceHolder.codec == null) {
            return null;
        }
        int position = msg.indexOf("{");
        String cmd = msg.substring(0, position);
        String body = msg.substring(position);
        switch (cmd) {
            case S2CGetConfigRes.CMD:
                return ServiceHolder.codec.fromJson(body, S2CGetConfigRes.class);
            case S2CBNoticeCanInfoSupport.CMD:
                return ServiceHolder.codec.fromJson(body, S2CBNoticeCanInfoSupport.class);
            case S2CBNoticeLocation.CMD:
                return ServiceHolder.codec.fromJson(body, S2CBNoticeLocation.class);
            case S2CBNoticeArea.CMD:
                return ServiceHolder.codec.fromJson(body, S2CBNoticeArea.class);
            case S2CCarUiConfigSyn.CMD:
                return ServiceHolder.codec.fromJson(body, S2CCarUiConfigSyn.class);
            case S2CCarUiAirConStateSyn.CMD:
                return ServiceHolder.codec.fromJson(body, S2CCarUiAirConStateSyn.class);
            case S2CCarUiAirConTempSyn.CMD:
                return ServiceHolder.codec.fromJson(body, S2CCarUiAirConTempSyn.class);
            case S2CReceiveWarpFromCan.CMD:
                return ServiceHolder.codec.fromJson(body, S2CReceiveWarpFromCan.class);
            default:
                return null;
        }
    }

    /**
     * The reverse of parse: the wcmd() code followed by the codec's JSON.
     */
    protected String format(RemoteCommand cmd) {
        return cmd.wcmd() + ServiceHolder.codec.toJson(cmd);
    }
}
