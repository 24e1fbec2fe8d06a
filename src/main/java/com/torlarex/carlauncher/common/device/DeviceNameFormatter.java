/*
 * Builds a display label for a Bluetooth device by appending a bracketed suffix that gives the
 * Bluetooth version and, for a few listed device names, a brand label.
 */
package com.torlarex.carlauncher.common.device;

import com.torlarex.carlauncher.common.util.StringUtils;

public class DeviceNameFormatter {

    public static String formatDeviceName(String deviceName,boolean isVersion40) {
        // isVersion40 only picks the version text in each branch: true gives 4.0 and false gives
        // 2.0.
        if (StringUtils.objectEquals(deviceName, "gooddriver")) {
            if (isVersion40) {
                return deviceName + "(优驾OBD,蓝牙4.0)";
            } else {
                return deviceName + "(优驾OBD,蓝牙2.0)";
            }
        } else if (StringUtils.objectEquals(deviceName, "CMTHUD") || StringUtils.objectEquals(deviceName, "C2-BT1") || StringUtils.objectEquals(deviceName, "C2-BT1S")) {
            if (isVersion40) {
                return deviceName + "(车萝卜HUD,蓝牙4.0)";
            } else {
                return deviceName + "(车萝卜HUD,蓝牙2.0)";
            }
        } else {
            // Any name that matches no listed name keeps only the version suffix, with no brand
            // label.
            if (isVersion40) {
                return deviceName + "(蓝牙4.0)";
            } else {
                return deviceName + "(蓝牙2.0)";
            }
        }
    }

}
