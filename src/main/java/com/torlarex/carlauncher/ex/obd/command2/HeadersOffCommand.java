/*
 * Sends ATH0 so replies carry no header bytes; parse marks success whenever a reply clears the
 * status check.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 关闭显示头
 * ATH0
 */
public class HeadersOffCommand extends ObdCommand<Object> {
    @Override
    protected Object parse(String str) {
        markSuccess();
        return null;
    }

    @Override
    public Object getCommand() {
        return "ATH0\r\n";
    }
}
