/*
 * Sends ATSP and marks itself done only when the reply echoes ATSP; the terminator is always
 * "\r\n".
 */
package com.torlarex.carlauncher.ex.obd.command;

public class DescribeProtocolCommand extends ObdCommand {
    @Override
    public void onReply(String d1) {
        if (d1.contains("ATSP")) {
            markDone();
        }
        finish();
    }

    @Override
    public String getCommand() {
        return "ATSP\r\n";
    }
}
