/*
 * Compares the app's signing hash against two fixed fragments and ends the running process when
 * neither fragment matches.
 */
package com.torlarex.carlauncher.view.activity.set.support;

import android.os.Process;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.common.util.AppUtils;

public class SignatureChecker {
    /**
     * The hash is computed on the first call and reused by every later check.
     */
    private static String cachedSignature;

    // Kills the process unless the app signature hash contains one of the known fragments.
    public static void verifySignature() {
        if (cachedSignature == null) {
            // Lowercasing makes the substring test match the lowercase fragments whatever case the
            // hash is returned in.
            cachedSignature = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }
        if (!cachedSignature.contains("23e2eccc6bac0b9c4dc3c9a") &&
                !cachedSignature.contains("c54a6ddf53a3f44a1")) {
            Process.killProcess(Process.myPid());
        }
    }
}
