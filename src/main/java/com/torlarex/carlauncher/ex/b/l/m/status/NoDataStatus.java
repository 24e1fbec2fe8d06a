/*
 * Substring status for replies containing NO DATA; whitespace is dropped, so NODATA matches too.
 */
package com.torlarex.carlauncher.ex.b.l.m.status;

public class NoDataStatus extends StatusBase {
    public NoDataStatus() {
        super("NO DATA");
    }
}
