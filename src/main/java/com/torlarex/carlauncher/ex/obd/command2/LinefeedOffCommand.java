/*
 * Sends ATL0 to turn off linefeeds; parse marks success whenever a reply clears the status check.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 关闭换行
 * ATL0
 */
public class LinefeedOffCommand extends ObdCommand<Object> {
    @Override
    protected Object parse(String str) {
        markSuccess();
        return null;
    }

    @Override
    public Object getCommand() {
        return "ATL0\r\n";
    }
}
