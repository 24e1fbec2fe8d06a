/*
 * Compares the app's signing hash against two fixed fragments and ends the process when neither is
 * contained. The hash is lowercased and cached after the first call, and a match on either
 * fragment lets execution continue.
 */
package com.torlarex.carlauncher.view.activity.downloadManager;

import android.os.Process;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class SignatureGuard {
    private static String cachedSignature = null;

    // Kills the process when the app signature hash matches neither expected fragment
    public static void verifySignature() {
        // The cache is a static field, so the hash is looked up once per process.
        if (cachedSignature == null) {
            cachedSignature = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }

        boolean containsFirst = cachedSignature.contains("b8b23e2eccc6bac0b9c");
        boolean containsSecond = cachedSignature.contains("c6cc54a6ddf53a3");

        if (!containsFirst && !containsSecond) {
            Process.killProcess(Process.myPid());
        }
    }
}
