/*
 * Sends ATRV and reads the reply as a number after every V is removed, so 12.6V gives 12.6; a
 * reply that cannot be parsed returns 0 and leaves success false.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 电压
 * 发送指令:ATRV
 */
public class VoltageCommand extends ObdCommand<Double> {
    @Override
    protected Double parse(String str) {
        double vol = 0;
        try {
            String value = str.replace("V", "").trim();
            vol = Double.parseDouble(value);
            markSuccess();
            return vol;
        } catch (Exception e) {
        }
        return vol;
    }

    @Override
    public Object getCommand() {
        return "ATRV\r\n";
    }
}
