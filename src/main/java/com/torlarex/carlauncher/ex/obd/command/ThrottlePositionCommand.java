/*
 * Requests 0145 and scales the byte after the 4145 header to a percentage. A reply without a
 * complete frame adds to the failure count.
 */
package com.torlarex.carlauncher.ex.obd.command;

public class ThrottlePositionCommand extends ObdCommand {
    private int value = -1;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("4145");
        if (pos >= 0 && d.length() - pos >= 6) {
            // The divisor is 256, so the largest byte gives 255/256*100 = 99.6, truncated to 99.
            value = (int) ((Integer.parseInt(d.substring(pos + 4, pos + 6), 16) / 256.0f) * 100);
            markDone();
        } else {
            recordFailure();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "0145\r";
        }
        return "0145\r\n";
    }

    public int getValue() {
        return value;
    }
}
