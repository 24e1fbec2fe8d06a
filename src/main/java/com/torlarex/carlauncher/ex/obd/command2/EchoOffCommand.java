/*
 * Sends ATE0 so the adapter stops echoing commands; parse marks success whenever a reply clears
 * the status check.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 关闭回显
 * ATE0
 */
public class EchoOffCommand extends ObdCommand<Object> {
    @Override
    protected Object parse(String str) {
        markSuccess();
        return null;
    }

    @Override
    public Object getCommand() {
        return "ATE0\r\n";
    }
}
