package com.torlarex.carlauncher.ex.nio.client;

import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.LauncherAppController;

public class IntegrityGuard {
    private static String signature;

    // Kills the process unless the app's signature hash contains one of the expected fragments.
    public static void checkSignature() {
        // Cached after the first call and lowercased, so each later check reuses one hash string
        // for the fragment match.
        if (signature == null) {
            signature = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }
        if (!signature.contains("ccc6bac0") && !signature.contains("a3f44a15")) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
