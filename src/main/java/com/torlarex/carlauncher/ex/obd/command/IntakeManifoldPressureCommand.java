/*
 * Requests 010B and stores the two hex digits after the 410B header, as converted by
 * HexUtil.hexToByte. The value stays -1 until a complete frame arrives, and each reply without one
 * adds to the failure count.
 */
package com.torlarex.carlauncher.ex.obd.command;

import com.torlarex.carlauncher.ex.obd.ble.HexUtil;

public class IntakeManifoldPressureCommand extends ObdCommand {
    private int value = -1;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("410B");
        if (pos >= 0 && d.length() - pos >= 6) {
            value = HexUtil.hexToByte(d.substring(pos + 4, pos + 6));
            markDone();
        } else {
            recordFailure();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "010B\r";
        }
        return "010B\r\n";
    }

    public int getValue() {
        return value;
    }
}
