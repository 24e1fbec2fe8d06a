package com.torlarex.carlauncher.ex.obd.command;

public class ResetCommand extends ObdCommand {
    @Override
    public void a(String d) {
        // Only the ">" prompt is checked, not the reply text.
        if (d.contains(">")) {
            f();
        }
        e();
    }

    @Override
    public String b() {
        if (crlf) {
            return "ATZ\r";
        }
        return "ATZ\r\n";
    }
}
