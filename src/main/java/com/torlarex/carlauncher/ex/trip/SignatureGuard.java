package com.torlarex.carlauncher.ex.trip;

import android.os.Process;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class SignatureGuard {

    /**
     * Kills the whole process unless the app's signing hash contains one of two expected
     * fragments.
     */
    public static void verifySignature() {
        // The hash is computed once and cached in lowercase, so the lowercase substring checks
        // below match it.
        if (signatureHash == null) {
            signatureHash = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }
        // Terminate the process when the signing hash is not one of the expected ones
        boolean official = signatureHash.contains("c3c9a17f80") || signatureHash.contains("ecb89c6cc54a6");
        if (!official) {
            Process.killProcess(Process.myPid());
        }
    }

    private static String signatureHash;
}
