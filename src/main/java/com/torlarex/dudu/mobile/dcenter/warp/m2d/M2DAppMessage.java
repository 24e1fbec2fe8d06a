/*
 * Carries a text message alongside a pname under command code "A8".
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
public class M2DAppMessage extends DWarp {
    public static final String CMD = "A8";

    private String pname;
    private String message;

    public M2DAppMessage() {
        // The CMD constant is the only argument handed to the DWarp constructor.
        super(CMD);
    }
}
