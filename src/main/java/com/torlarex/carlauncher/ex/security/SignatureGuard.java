/*
 * Reads the app's signing hash once, caches it in lowercase, and ends the current process when the
 * hash contains neither of two expected fragments.
 */
package com.torlarex.carlauncher.ex.security;

import android.os.Process;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class SignatureGuard {
    private static String signatureHash;

    public static void verifySignature() {
        if (signatureHash == null) {
            // Cached after the first call, so later checks skip the lookup.
            signatureHash = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }
        if (!signatureHash.contains("3e2eccc6bac0b9c4dc3")
                && !signatureHash.contains("a6ddf")) {
            Process.killProcess(Process.myPid());
        }
    }
}
