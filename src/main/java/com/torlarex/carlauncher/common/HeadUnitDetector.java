/*
 * Tells whether the device's Build.MODEL appears in fixed model lists. It wraps the model in
 * brackets and searches each bracketed list string with contains.
 */
package com.torlarex.carlauncher.common;

import android.os.Build;

import com.torlarex.carlauncher.common.util.StringUtils;

/**
 * 安卓车机设备型号检测工具类
 * 用于判断当前设备是否为特定型号的车机
 * 该类通过检查设备型号是否存在于预定义的车机型号列表中来进行判断
 * 支持检测多种车机，包括已知和遗留的设备型号
 */
public class HeadUnitDetector {

    /**
     * 判断当前设备是否为已知的车机设备
     * @return 当前设备是已知的任一车机设备型号返回true，否则返回false
     */
    public static boolean isKnownHeadUnit() {
        // The brackets force whole-entry matches. Model "AC822X" matches "[AC822X]", but "AC822"
        // would search for "[AC822]" and find nothing.
        return "[ums512_1h10_Natv]".contains("[" + Build.MODEL + "]")
                || "[SABRESD-MX6DQ][AVNTG2A39]".contains("[" + Build.MODEL + "]")
                || "[Car Navigation System]".contains("[" + Build.MODEL + "]")
                || "[ZOTYE-M12]".contains("[" + Build.MODEL + "]") || "[AC822X]".contains("[" + Build.MODEL + "]");
    }

    /**
     * 判断当前设备是否为遗留的车机设备
     * @return 当前设备是遗留车机设备返回true，否则返回false
     */
    public static boolean isLegacyHeadUnit() {
        // These are the same lists as isKnownHeadUnit minus its first one, so every legacy match
        // is also a known match.
        return "[SABRESD-MX6DQ][AVNTG2A39]".contains("[" + Build.MODEL + "]")
                || "[Car Navigation System]".contains("[" + Build.MODEL + "]")
                || "[ZOTYE-M12]".contains("[" + Build.MODEL + "]") || "[AC822X]".contains("[" + Build.MODEL + "]");
    }

    /**
     * 判断指定的型号列表字符串中是否包含当前设备型号
     * @param model 要比较的型号列表字符串
     * @return 包含当前设备型号返回true，否则返回false
     */
    public static boolean matchesModel(String model) {
        // Input that StringUtils.isEmpty reports as empty returns false without searching.
        if (StringUtils.isEmpty(model)) {
            return false;
        } else {
            // The caller's list must use the same bracket form, for example "[A][B]", or no model
            // will match.
            return model.contains("[" + Build.MODEL + "]");
        }
    }
}
