/*
 * Requests 012F and converts the byte after the 412F header into a truncated percentage, with -1
 * until a reading succeeds.
 */
package com.torlarex.carlauncher.ex.obd.command;

public class FuelLevelCommand extends ObdCommand {
    private int value = -1;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("412F");
        // Both hex digits after the header must be present: a reply ending in "412F8" is too short
        // and only counts a failure.
        if (pos >= 0 && d.length() - pos >= 6) {
            // A/255*100, truncated, so the range is 0..100: "412FFF" gives 100.
            value = (int) ((Integer.parseInt(d.substring(pos + 4, pos + 6), 16) / 255.0f) * 100);
            markDone();
        } else {
            recordFailure();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "012F\r";
        }
        return "012F\r\n";
    }

    public int getValue() {
        return value;
    }
}
