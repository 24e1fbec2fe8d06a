/*
 * Sends ATRV and parses the reply as a battery voltage. The field stays 0.0 and the command is
 * left undone unless the stripped reply is numeric and lies strictly between 0 and 48.
 */
package com.torlarex.carlauncher.ex.obd.command;

import com.torlarex.carlauncher.common.util.StringUtils;

public class VoltageCommand extends ObdCommand {
    private double voltage = 0.0;

    @Override
    public void onReply(String d) {
        try {
            if (d.contains("ATRV")) {
                // Text before an echoed ATRV is cut off so it cannot end up in the number.
                d = d.substring(d.indexOf("ATRV"));
            }
            // "ATRV12.4V>" reduces to "12.4".
            d = d.replace("ATRV", "").replace(">", "").replace("V", "").trim();
            if (StringUtils.isNumeric(d)) {
                voltage = Double.parseDouble(d);
                if (voltage > 0 && voltage < 48) {
                    markDone();
                } else {
                    voltage = 0.0;
                }
            } else {
                voltage = 0.0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            voltage = 0.0;
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "ATRV\r";
        }
        return "ATRV\r\n";
    }

    public double getVoltage() {
        return voltage;
    }
}
