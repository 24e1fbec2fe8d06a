/*
 * Asks for engine speed (mode 01, PID 0C), reads four hex digits after the first 410C echo as two
 * bytes, combines them and divides by 4.
 */
package com.torlarex.carlauncher.ex.obd.command2;

import com.torlarex.carlauncher.base.ByteUtil;
import com.torlarex.carlauncher.ex.obd.ble.HexUtil;

/**
 * @Description: 发动机转速
 * 发送指令:010C
 */
public class RpmCommand extends ObdCommand<Integer> {
    @Override
    protected Integer parse(String str) {
        int engineSpeed = 0;
        try {
            int pos = str.indexOf("410C");
            if (pos >= 0) {
                pos = pos + 4;
                // Fewer than four characters after the echo make substring throw, and the catch
                // returns 0 with success left false.
                String strSpeed = str.substring(pos, pos + 4);
                byte b1 = HexUtil.hexToByte(strSpeed.substring(0, 2));
                byte b2 = HexUtil.hexToByte(strSpeed.substring(2, 4));
                engineSpeed = ByteUtil.combineBytes(b1, b2) / 4;
                markSuccess();
                return engineSpeed;
            }
        } catch (Exception e) {
        }
        return engineSpeed;
    }

    @Override
    public Object getCommand() {
        return "010C\r\n";
    }
}
