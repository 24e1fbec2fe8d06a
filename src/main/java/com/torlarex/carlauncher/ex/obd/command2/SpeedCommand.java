/*
 * Asks for vehicle speed (mode 01, PID 0D) and returns the byte after the 410D echo unchanged, so
 * hex 3C gives 60. With no echo or bad hex it returns 0 and success stays false.
 */
package com.torlarex.carlauncher.ex.obd.command2;

/**
 * @Description: 车速
 * 发送指令:010D
 */
public class SpeedCommand extends ObdCommand<Integer> {
    @Override
    protected Integer parse(String str) {
        int speed = 0;
        try {
            int pos = str.indexOf("410D");
            if (pos >= 0) {
                pos = pos + 4;
                int byteSpeed = Integer.parseInt(str.substring(pos, pos + 2), 16);
                if (byteSpeed >= 300 || byteSpeed < 0) {
                    return speed;
                }
                markSuccess();
                return byteSpeed;
            }
        } catch (Exception e) {
        }
        return speed;
    }

    @Override
    public Object getCommand() {
        return "010D\r\n";
    }
}
