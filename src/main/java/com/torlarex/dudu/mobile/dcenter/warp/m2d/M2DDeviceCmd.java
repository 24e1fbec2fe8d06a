/*
 * Carries a single int device command, dcmd, under code "A5"; nothing here limits which int values
 * are accepted.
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
public class M2DDeviceCmd extends DWarp {
    public static final String CMD = "A5";
    private int dcmd;

    public M2DDeviceCmd() {
        super(CMD);
    }
}
