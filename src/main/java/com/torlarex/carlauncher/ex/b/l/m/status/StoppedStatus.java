/*
 * Substring status; whitespace is dropped on both sides, so "STOP PED" also matches.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class StoppedStatus extends StatusBase {
    public StoppedStatus() {
        super("STOPPED");
    }
}
