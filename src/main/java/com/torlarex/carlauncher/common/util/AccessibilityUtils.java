package com.torlarex.carlauncher.common.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AccessibilityUtils {

    /**
     * Whether the user has turned on this app's accessibility service of the given class name, as
     * listed in Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES ("package/class" entries).
     */
    public static boolean isServiceEnabled(Context context, String serviceClassName) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        String pkg = context.getPackageName();
        for (String entry : enabled.split(":")) {
            if (entry.equalsIgnoreCase(pkg + "/" + serviceClassName)
                    || entry.equalsIgnoreCase(pkg + "/" + serviceClassName.replace(pkg, ""))) {
                return true;
            }
        }
        return false;
    }
}
