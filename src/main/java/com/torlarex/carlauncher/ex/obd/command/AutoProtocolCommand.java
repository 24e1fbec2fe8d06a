/*
 * Sends ATSP0 and marks itself done when the reply contains OK. When the SDATA_OBD_STRICT_MODE
 * preference (default true) is off, any reply counts; finish() runs in both cases.
 */
package com.torlarex.carlauncher.ex.obd.command;

import com.torlarex.carlauncher.common.util.PrefUtils;

public class AutoProtocolCommand extends ObdCommand {
    @Override
    public void onReply(String d) {
        if (PrefUtils.getBoolean("SDATA_OBD_STRICT_MODE", true)) {
            if (d.contains("OK")) {
                markDone();
            }
        } else {
            markDone();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "ATSP0\r";
        }
        return "ATSP0\r\n";
    }
}
