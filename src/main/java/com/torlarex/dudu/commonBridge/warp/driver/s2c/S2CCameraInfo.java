package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Speed camera ahead.
 */
public class S2CCameraInfo extends BaseWarp {
    public static final short TYPE = 106;

    private int cameraSpeed;
    private int cameraDist;

    public S2CCameraInfo() {
        super(TYPE);
    }

    public S2CCameraInfo setCameraSpeed(int cameraSpeed) {
        this.cameraSpeed = cameraSpeed;
        return this;
    }

    public S2CCameraInfo setCameraDist(int cameraDist) {
        this.cameraDist = cameraDist;
        return this;
    }
}
