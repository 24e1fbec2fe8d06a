/*
 * Sends an AT command built from the header number and turns a reply of at least ten characters
 * into a pressure and a temperature. The fields keep their defaults of -1 and -40 until a reply
 * long enough to parse arrives.
 */
package com.torlarex.carlauncher.ex.obd.command;

public class AdaptiveTimingCommand extends ObdCommand {
    private final int header;
    private float pressure = -1F;
    private int temperature = -40;

    public AdaptiveTimingCommand(int header) {
        this.header = header;
    }

    @Override
    public void onReply(String d) {
        // A null or short reply skips parsing, keeps the previous values and never marks the
        // command done, but finish() still runs.
        if (d != null && d.length() >= 10) {
            byte[] bytes = d.getBytes();
            // Characters 3..5 hold the pressure (tenths digit and whole part), 6..7 the temperature offset by 40
            pressure = (float) ((Integer.parseInt(new String(new byte[]{bytes[3]}), 16) / 10f + Integer.parseInt(new String(new byte[]{bytes[4], bytes[5]}), 16)) / 14.5);
            temperature = Integer.parseInt(new String(new byte[]{bytes[6], bytes[7]}), 16) - 40;
            markDone();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            // The header is appended in decimal, so header 2 sends "ATT2\r".
            return "ATT" + header + "\r";
        }
        return "ATT" + header + "\r\n";
    }

    public int getHeader() {
        return header;
    }

    public Integer getTemperature() {
        return temperature;
    }

    public Float getPressure() {
        return pressure;
    }
}
