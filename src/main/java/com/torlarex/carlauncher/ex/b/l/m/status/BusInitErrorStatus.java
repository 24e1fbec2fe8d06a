/*
 * Substring status for replies containing the bus-init error text, matched ignoring case and
 * whitespace.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class BusInitErrorStatus extends StatusBase {
    public BusInitErrorStatus() {
        super("BUS INIT... ERROR");
    }
}
