/*
 * Broadcast message with code "00" carrying a pass string and a port. The setters return this, so
 * both values can be set in one chain.
 */
package com.torlarex.dudu.mobile.dcenter.broadcastWarp;

public class MobileServerOnline extends BWarp {

    /**
     * BConverter switches on this value when decoding.
     */
    public static final String CMD = "00";

    private String pass;
    private int port;

    public MobileServerOnline() {
        super(MobileServerOnline.CMD);
    }

    public String getPass() {
        return pass;
    }

    public int getPort() {
        return port;
    }

    public MobileServerOnline setPass(String pass) {
        this.pass = pass;
        return this;
    }

    public MobileServerOnline setPort(int port) {
        this.port = port;
        return this;
    }
}
