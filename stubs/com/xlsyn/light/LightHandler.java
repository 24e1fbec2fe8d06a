// Stands in for the traffic-light SDK's native handler (com.xlsyn.light, a vendor library that no
// registry serves): it keeps the state a run sets and records the positions it is fed.
package com.xlsyn.light;

import com.xlsyn.light.bean.LightInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * nativeInit succeeds for a non-empty key, the one a run may require through acceptKey. Until
 * then, and after nativeDestroy, lookups answer status 3. Once inited, lookups answer what
 * setResult set (status 0 without crossings by default).
 */
public class LightHandler {
    private static final LightHandler INSTANCE = new LightHandler();

    public static LightHandler getInstance() {
        return INSTANCE;
    }

    private boolean inited = false;
    private String acceptedKey;
    private LightInfoResult result = new LightInfoResult();
    /** Each position fed in: time, lon*1e7, lat*1e7, bearing, speed, accuracy, altitude. */
    public final List<long[]> positions = new ArrayList<>();

    private LightHandler() {
    }

    public synchronized void acceptKey(String key) {
        acceptedKey = key;
    }

    public synchronized void setResult(LightInfoResult result) {
        this.result = result;
    }

    public synchronized boolean nativeInit(String systemKey, long deviceId, int mode, int interval, String logDir) {
        inited = systemKey != null && !systemKey.isEmpty() && (acceptedKey == null || acceptedKey.equals(systemKey));
        return inited;
    }

    public synchronized void nativeDestroy() {
        inited = false;
    }

    public synchronized void nativeUpdateGeoPos(long time, int lon, int lat, int bearing, int speed, int accuracy, int altitude) {
        positions.add(new long[]{time, lon, lat, bearing, speed, accuracy, altitude});
    }

    public synchronized LightInfoResult nativeGetLightInfo() {
        if (!inited) {
            LightInfoResult r = new LightInfoResult();
            r.status = 3;
            return r;
        }
        return result;
    }
}
