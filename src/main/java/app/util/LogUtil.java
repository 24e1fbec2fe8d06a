package app.util;

import com.torlarex.carlauncher.common.Logger;

/**
 * Logs through the app's Logger.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(Object tag, Object msg) {
        Logger.log(tag, msg);
    }
}
