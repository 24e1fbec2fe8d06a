package com.torlarex.carlauncher.ex.obd.command;

public class DescribeProtocolCommand extends ObdCommand {
    @Override
    public void a(String d1) {
        // Only checks that the reply echoes "ATSP"; the request ignores crlf.
        if (d1.contains("ATSP")) {
            f();
        }
        e();
    }

    @Override
    public String b() {
        return "ATSP\r\n";
    }
}
