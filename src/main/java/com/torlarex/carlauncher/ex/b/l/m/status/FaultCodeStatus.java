/*
 * Regex status: the whole reply, with spaces removed and uppercased, must match, e.g. "7f 01 12"
 * becomes 7F0112.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class FaultCodeStatus extends StatusBase {
    public FaultCodeStatus() {
        super("7F 0[0-A] 1[1-2]", true);
    }
}
