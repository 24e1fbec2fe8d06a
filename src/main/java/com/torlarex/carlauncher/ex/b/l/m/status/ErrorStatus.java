/*
 * Substring match on ERROR, so bus-init error replies match this status too.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class ErrorStatus extends StatusBase {
    public ErrorStatus() {
        super("ERROR");
    }
}
