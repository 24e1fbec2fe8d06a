/*
 * Base for the D2M messages, keeping the command code given to its constructor.
 */
package com.torlarex.dudu.mobile.dcenter.warp;

public class DWarp {
    private String cmd;

    public DWarp(final String cmd) {
        this.cmd = cmd;
    }

    public String cmd() {
        return cmd;
    }
}
