/*
 * Sends ATZ to reset the adapter; parse marks success whenever a reply clears the status check.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 重置
 * ATZ
 */
public class ResetCommand extends ObdCommand<Object> {
    @Override
    protected Object parse(String str) {
        markSuccess();
        return null;
    }

    @Override
    public Object getCommand() {
        return "ATZ\r\n";
    }
}
