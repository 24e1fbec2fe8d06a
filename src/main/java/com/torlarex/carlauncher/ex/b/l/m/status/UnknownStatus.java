/*
 * Literal substring status, not a regex: any reply containing a question mark matches.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class UnknownStatus extends StatusBase {
    public UnknownStatus() {
        super("?");
    }
}
