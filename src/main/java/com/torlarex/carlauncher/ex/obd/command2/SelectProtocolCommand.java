/*
 * Sends ATSP0 so the adapter picks the vehicle protocol automatically; parse marks success
 * whenever a reply clears the status check.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 自动选择协议
 * ATSP0
 */
public class SelectProtocolCommand extends ObdCommand<Object> {
    @Override
    protected Object parse(String str) {
        markSuccess();
        return null;
    }

    @Override
    public Object getCommand() {
        return "ATSP0\r\n";
    }
}
