package app.util;

import com.torlarex.carlauncher.common.util.StringUtils;

/**
 * The string checks the BLE code uses, as done by the app's StringUtils.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean equalsSafe(Object a, Object b) {
        return StringUtils.objectEquals(a, b);
    }
}
