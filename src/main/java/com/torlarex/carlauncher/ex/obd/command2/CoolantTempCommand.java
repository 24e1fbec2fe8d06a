/*
 * Asks for coolant temperature (mode 01, PID 05) and turns the byte after the first 4105 echo into
 * degrees by subtracting 40.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 冷却液温度
 * 发送指令:0105
 */
public class CoolantTempCommand extends ObdCommand<Integer> {
    @Override
    protected Integer parse(String str) {
        int engineCoolTemp = 0;
        try {
            int pos = str.indexOf("4105");
            if (pos >= 0) {
                pos = pos + 4;
                int byteCoolTemp = Integer.parseInt(str.substring(pos, pos + 2), 16);
                // Hex 5A is 90, so 90 - 40 gives 50; a result at or below -40 or at or above 150
                // returns 0 and success stays false.
                engineCoolTemp = byteCoolTemp - 40;
                if (engineCoolTemp <= -40 || engineCoolTemp >= 150) {
                    return 0;
                }
                markSuccess();
                return engineCoolTemp;
            }
        } catch (Exception e) {
        }

        return engineCoolTemp;
    }

    @Override
    public Object getCommand() {
        return "0105\r\n";
    }
}
