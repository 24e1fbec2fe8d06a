/*
 * Reads the app's signature hash once and caches it, then ends the app's own process when the
 * lowercased hash contains neither of two fixed fragments.
 */
package com.torlarex.carlauncher.repertory.server;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class AppCheck12 {

    private static String cachedHash;

    public static void check() {
        if (cachedHash == null)
            cachedHash = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();

        // The process survives if either fragment matches.
        if (!cachedHash.contains("6bac0b9c4dc3c9a17") && !cachedHash.contains("c6cc54a6dd"))
            android.os.Process.killProcess(android.os.Process.myPid());
    }
}
