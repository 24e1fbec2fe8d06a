/*
 * Requests 0105 and reads the byte after the 4105 reply header as a temperature offset by 40,
 * keeping -40 until a full reply arrives.
 */
package com.torlarex.carlauncher.ex.obd.command;

public class CoolantTempCommand extends ObdCommand {
    private int value = -40;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("4105");
        if (pos >= 0 && d.length() - pos >= 6) {
            // "410564" gives 0x64 = 100, minus 40 = 60.
            value = Integer.parseInt(d.substring(pos + 4, pos + 6), 16) - 40;
            markDone();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "0105\r";
        }
        return "0105\r\n";
    }

    public int getValue() {
        return value;
    }

}
