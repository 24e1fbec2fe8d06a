/*
 * Compares the app's lower-cased signing hash with two fixed fragments and kills the current
 * process when the hash contains neither.
 */
package com.torlarex.carlauncher.view.activity.persion;

import android.os.Process;

import com.torlarex.carlauncher.common.util.AppUtils;
import com.torlarex.carlauncher.common.LauncherAppController;

public class IntegrityChecker {

    /**
     * Filled on the first verifyIntegrity call and reused afterwards, so the hash is read only
     * once.
     */
    private static String signatureDigest = null;

    public static void verifyIntegrity() {
        if (signatureDigest == null) {
            //noinspection ConstantConditions
            signatureDigest = AppUtils.getSignatureHash(LauncherAppController.getInstance().getApplication()).toLowerCase();
        }
        if (!signatureDigest.contains("ccc6bac0b9c4dc3c") &&
                !signatureDigest.contains("ddf53a3f44a152ed5")) {
            Process.killProcess(Process.myPid());
        }
    }
}
