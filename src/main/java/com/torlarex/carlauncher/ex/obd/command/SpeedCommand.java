/*
 * Requests 010D and reads the byte after the 410D header as a speed, keeping -1 until a complete
 * reply arrives.
 */
package com.torlarex.carlauncher.ex.obd.command;

public class SpeedCommand extends ObdCommand {
    private int value = -1;

    @Override
    public void onReply(String d) {
        int pos = d.indexOf("410D");
        if (pos >= 0 && d.length() - pos >= 6) {
            value = Integer.parseInt(d.substring(pos + 4, pos + 6), 16);
            // Readings above 200 are clamped, so "410DFF" (255) reports 200.
            if (value > 200) {
                value = 200;
            }
            markDone();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "010D\r";
        }
        return "010D\r\n";
    }

    public int getValue() {
        return value;
    }
}
