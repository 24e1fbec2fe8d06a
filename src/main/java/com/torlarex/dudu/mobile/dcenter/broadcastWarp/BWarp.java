/*
 * Base for broadcast messages, holding the command code fixed at construction.
 */
package com.torlarex.dudu.mobile.dcenter.broadcastWarp;

public abstract class BWarp {
    private String cmd;

    public BWarp(String cmd) {
        this.cmd = cmd;
    }

    public String cmd() {
        return cmd;
    }
}
