package com.torlarex.carlauncher.service.module;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class SignatureGuard {

    private static String signature;

    /**
     * Kills the current process unless the app's signature hash contains one of the known fragments.
     */
    public static void verify() {
        // The hash is computed once and lowercased, so the fragment checks below match whatever
        // case the helper returns.
        if (null == signature) {
            signature = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }
        if (signature.contains("3e2eccc6bac0b9c4dc3") || signature.contains("a6ddf")) {
            // known signature, keep running
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
