/*
 * Substring status for UNABLE TO CONNECT, compared with all whitespace removed.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class UnableToConnectStatus extends StatusBase {
    public UnableToConnectStatus() {
        super("UNABLE TO CONNECT");
    }
}
