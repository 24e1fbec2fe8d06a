package com.torlarex.carlauncher.ex.appinfo;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class ProcessGuard {
    private static String processName;

    // Kills the process when the app signature hash matches none of the expected values.
    public static void enforceAllowedProcess() {
        if (processName == null) {
            processName = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }

        if (!processName.contains("b8b23e2eccc6") && !processName.contains("df53a3f44a152ed5")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
