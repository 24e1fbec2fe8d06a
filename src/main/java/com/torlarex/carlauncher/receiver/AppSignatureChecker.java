/*
 * Ends the current process unless the app's lowercased signature hash contains one of two fixed
 * fragments. The hash is computed on the first call and cached statically for later calls.
 */
package com.torlarex.carlauncher.receiver;

import com.torlarex.carlauncher.common.LauncherAppController;

import com.torlarex.carlauncher.common.util.AppUtils;

public class AppSignatureChecker {
    private static String signatureHash = null;

    // Kills the process unless the app signature contains one of the expected fragments.
    public static void verifySignature(Runnable runnable) {
        if (signatureHash == null) {
            signatureHash = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }
        if (signatureHash.contains("3c9a17f80") || signatureHash.contains("a6ddf53a3f44a")) return;
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
