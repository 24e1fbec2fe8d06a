/*
 * Asks for fuel level (mode 01, PID 2F), finds the 412F echo and scales the next byte to a
 * percentage; with no echo or bad hex it returns 0 and leaves success false.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 油量百分比
 * 发送指令:012F
 */
public class FuelLevelCommand extends ObdCommand<Integer> {
    @Override
    protected Integer parse(String str) {
        int fuelLevel = 0;
        try {
            int pos = str.indexOf("412F");
            if (pos >= 0) {
                pos = pos + 4;
                // Fewer than two characters after the echo make substring throw, and the catch
                // returns 0 with success false.
                int a = Integer.parseInt(str.substring(pos, pos + 2), 16);
                // Byte A is scaled to a percentage with integer division. Hex 80 is 128, and
                // 100*128/255 = 50.
                fuelLevel = 100 * a / 255;
                if (fuelLevel > 100) {
                    fuelLevel = 100;
                }
                markSuccess();
                return fuelLevel;
            }
        } catch (Exception e) {
        }
        return fuelLevel;
    }

    @Override
    public Object getCommand() {
        return "012F\r\n";
    }
}
