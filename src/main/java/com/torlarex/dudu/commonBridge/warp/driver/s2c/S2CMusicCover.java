package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Cover: type 2 with a URL in msg, 3 with Base64 data in msg.
 */
public class S2CMusicCover extends BaseWarp {
    public static final short TYPE = 104;

    private int type;
    private String msg;

    public S2CMusicCover() {
        super(TYPE);
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public S2CMusicCover setType(int type) {
        this.type = type;
        return this;
    }

    public S2CMusicCover setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
