/*
 * Requests 010F and reads the byte after the 410F header as a temperature offset by 40, recording
 * a failure when no complete frame is found.
 */
package com.torlarex.carlauncher.ex.obd.command;

public class IntakeAirTempCommand extends ObdCommand {
    private int value = -40;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("410F");
        if (pos >= 0 && d.length() - pos >= 6) {
            // "410F50" gives 0x50 = 80, minus 40 = 40.
            value = Integer.parseInt(d.substring(pos + 4, pos + 6), 16) - 40;
            markDone();
        } else {
            recordFailure();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "010F\r";
        }
        return "010F\r\n";
    }

    public int getValue() {
        return value;
    }
}
