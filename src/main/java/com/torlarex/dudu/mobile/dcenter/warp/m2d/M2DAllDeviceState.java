/*
 * Carries the hud, obd and fwd states together in one message under command code "A7"; each
 * chained Lombok setter returns the object.
 */
package com.torlarex.dudu.mobile.dcenter.warp.m2d;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@Getter
@Setter
@ToString
@Accessors(chain = true)
public class M2DAllDeviceState extends DWarp {

    public static final String CMD = "A7";
    private int hudstate;
    private int obdstate;
    private int fwdstate;

    public M2DAllDeviceState() {
        super(CMD);
    }
}
