/*
 * Sends ATS0 so replies carry no spaces between bytes; parse marks success whenever a reply clears
 * the status check.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 取消空格
 * ATS0
 */
public class SpacesOffCommand extends ObdCommand<Object> {
    @Override
    protected Object parse(String str) {
        markSuccess();
        return null;
    }

    @Override
    public Object getCommand() {
        return "ATS0\r\n";
    }
}
