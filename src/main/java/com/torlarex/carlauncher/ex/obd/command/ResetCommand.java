/*
 * Sends ATZ and marks itself done only when the reply contains the ">" prompt; finish() runs
 * either way.
 */
package com.torlarex.carlauncher.ex.obd.command;

public class ResetCommand extends ObdCommand {
    @Override
    public void onReply(String d) {
        if (d.contains(">")) {
            markDone();
        }
        finish();
    }

    @Override
    public String getCommand() {
        if (crlf) {
            return "ATZ\r";
        }
        return "ATZ\r\n";
    }
}
