/*
 * Requests 010C and turns the two bytes after the 410C header into a value divided by 4. The value
 * stays -1 until a full four-digit reply arrives.
 */
package com.torlarex.carlauncher.ex.obd.command;

import com.torlarex.carlauncher.base.ByteUtil;
import com.torlarex.carlauncher.ex.obd.ble.HexUtil;

public class RpmCommand extends ObdCommand {
    private int value = -1;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("410C");
        if (pos >= 0 && d.length() - pos >= 8) {
            // After this d holds only the four data digits, so the substrings below index from 0.
            d = d.substring(pos + 4, pos + 8);
            // Integer division by 4 drops the remainder, so a combined 1001 yields 250.
            value = ByteUtil.combineBytes(HexUtil.hexToByte(d.substring(0, 2)), HexUtil.hexToByte(d.substring(2, 4))) / 4;
            markDone();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "010C\r";
        }
        return "010C\r\n";
    }

    public int getValue() {
        return value;
    }
}
