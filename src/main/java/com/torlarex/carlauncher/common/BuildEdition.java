/*
 * Exposes a compile-time edition code with predicates over it, and a separate edition read at
 * runtime from preferences.
 */
package com.torlarex.carlauncher.common;

import android.util.Base64;

import com.torlarex.carlauncher.common.util.PrefUtils;

public class BuildEdition {

    /**
     * 构建版本类型代码
     */
    public static final int editionCode = Integer.parseInt("0");

    /**
     * This is decoded once at class load from a Base64 literal with the platform decoder.
     */
    public static final String buildKey = new String(Base64.decode("d3hjMDI2YjRhNTc0NWIxNmRj".getBytes(), Base64.DEFAULT));

    public static int getEdition() {
        // This ignores editionCode. It returns 1 when the preference flag is set and 2 otherwise,
        // including when the key is absent.
        return PrefUtils.getBoolean("SDATA_ALLOW_DEBUG_APP_MARK_1", false) ? 1 : 2;
    }

    public static boolean isEditionTwo() {
        return editionCode == 2;
    }

    public static boolean isEditionZero() {
        return editionCode == 0;
    }

    public static boolean isTrialEdition() {
        // Codes 1 and 3 both count as trial. With editionCode parsed as 0, every predicate except
        // isEditionZero returns false.
        return editionCode == 1 || editionCode == 3;
    }

    public static boolean isEditionOne() {
        return editionCode == 1;
    }

    public static boolean isEditionThree() {
        return editionCode == 3;
    }
}
