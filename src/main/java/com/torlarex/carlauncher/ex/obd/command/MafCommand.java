/*
 * Requests 0110 and combines the two bytes after the 4110 header into one value. A reply without
 * four data digits after the header adds to the failure count.
 */
package com.torlarex.carlauncher.ex.obd.command;

import com.torlarex.carlauncher.ex.obd.ble.HexUtil;

public class MafCommand extends ObdCommand {
    private int value = -1;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("4110");
        if (pos >= 0 && d.length() - pos >= 8) {
            // The first byte is weighted by 256 and the sum is integer-divided by 100, so a
            // combined 299 yields 2.
            value = (HexUtil.hexToByte(d.substring(pos + 4, pos + 6)) * 256 + HexUtil.hexToByte(d.substring(pos + 6, pos + 8))) / 100;
            markDone();
        } else {
            recordFailure();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "0110\r";
        }
        return "0110\r\n";
    }

    public int getValue() {
        return value;
    }
}
